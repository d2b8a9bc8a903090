/*
 * Posts a refresh-token request to the token refresh path to get new access credentials.
 */
package com.example.wezesha.network.interfaces

import com.example.wezesha.models.RefreshTokenRequest
import com.example.wezesha.models.RefreshTokenResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

// Interface for refresh access token
interface RefreshAccessTokenApi {
    /**
     * Callers inspect the Response status, because a rejected refresh token returns an error code
     * instead of throwing.
     */
    @POST("users/api/token/refresh/")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): Response<RefreshTokenResponse>
}
