/*
 * Lists users from the same collection path, turning each map entry into a query parameter.
 */
package com.example.wezesha.network.interfaces

import com.example.wezesha.models.UserResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface GetSomeUsersApi {
    @GET("users/users/")
    suspend fun getSomeUsers(@QueryMap filters: Map<String, String>): Response<List<UserResponse>>
}
