/*
 * Issues a GET to the users collection and parses the body as a plain list.
 */
package com.example.wezesha.network.interfaces

import com.example.wezesha.models.UserResponse

import retrofit2.Response
import retrofit2.http.GET

interface GetAllUsersApi {
    @GET("users/users/")
    suspend fun getAllUsers(): Response<List<UserResponse>>
}
