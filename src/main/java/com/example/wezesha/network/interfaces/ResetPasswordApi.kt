/*
 * Posts a password change to users/users/change-password/, a fixed path that carries no user id,
 * and reads a ResetPasswordResponse.
 */
package com.example.wezesha.network.interfaces

import com.example.wezesha.models.ResetPasswordRequest
import com.example.wezesha.models.ResetPasswordResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The endpoint path says change-password even though the interface and method are named reset.
 */
interface ResetPasswordApi {
    @POST("users/users/change-password/")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): Response<ResetPasswordResponse>
}
