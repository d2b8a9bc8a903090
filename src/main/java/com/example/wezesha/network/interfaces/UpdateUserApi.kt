/*
 * Replaces a user with PUT, reusing the create request type as the body.
 */
package com.example.wezesha.network.interfaces

import com.example.wezesha.models.UserCreateRequest
import com.example.wezesha.models.UserResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface UpdateUserApi {
    /**
     * The id goes into the path and the whole request object is sent as the body.
     */
    @PUT("users/users/{id}/")
    suspend fun updateUser(@Path("id") id: String, @Body request: UserCreateRequest): Response<UserResponse>
}
