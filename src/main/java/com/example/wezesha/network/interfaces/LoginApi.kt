/*
 * Posts login credentials to the token endpoint and returns the LoginResponse body.
 */
package com.example.wezesha.network.interfaces

import com.example.wezesha.models.LoginRequest
import com.example.wezesha.models.LoginResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

// Interface for login
interface LoginApi {
    /**
     * A wrong password usually arrives as a non-success Response, not an exception.
     */
    @POST("users/api/token/")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>
}
