/*
 * Reads one user: the id string is placed into the path, which ends with a slash.
 */
package com.example.wezesha.network.interfaces

import com.example.wezesha.models.UserResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneUserApi {
    @GET("users/users/{id}/")
    suspend fun getOneUser(@Path("id") id: String): Response<UserResponse>
}
