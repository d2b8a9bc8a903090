/*
 * Sends a new user as a JSON-style body by POST to the users collection and returns the created
 * user.
 */
package com.example.wezesha.network.interfaces

import com.example.wezesha.models.UserCreateRequest
import com.example.wezesha.models.UserResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateUserApi {
    /**
     * Returning Response means HTTP error codes do not throw, so callers check isSuccessful.
     */
    @POST("users/users/")
    suspend fun createUser(@Body request: UserCreateRequest): Response<UserResponse>
}
