/*
 * Sends a POST, not a DELETE, to users/users/{id}, which has no trailing slash, and expects a
 * message body back.
 */
package com.example.wezesha.network.interfaces

import com.example.wezesha.models.MessageResponse

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path

interface DeleteUserApi {
    @POST("users/users/{id}")
    suspend fun deleteUser(@Path("id") id: String): Response<MessageResponse>
}
