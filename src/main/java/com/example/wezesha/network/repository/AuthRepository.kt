/*
 * Holds no state: each method makes one call and maps it to a Result, so the caller must save any
 * tokens that login or refresh return.
 */
package com.example.wezesha.network.repository

import com.example.wezesha.models.LoginRequest
import com.example.wezesha.models.LoginResponse
import com.example.wezesha.models.RefreshTokenRequest
import com.example.wezesha.models.RefreshTokenResponse
import com.example.wezesha.models.ResetPasswordRequest
import com.example.wezesha.models.ResetPasswordResponse
import com.example.wezesha.models.UserResponse
import com.example.wezesha.network.interfaces.LoginApi
import com.example.wezesha.network.interfaces.RefreshAccessTokenApi
import com.example.wezesha.network.interfaces.ResetPasswordApi
import com.example.wezesha.network.interfaces.WhoAmIApi
import javax.inject.Inject

/**
 * Login, token refresh, whoami and change of password. Every method returns a Result: an error
 * reply fails with the error body as its message, and any exception of the call is returned as is.
 */
class AuthRepository @Inject constructor(
    private val loginApi: LoginApi,
    private val resetPasswordApi: ResetPasswordApi,
    private val refreshAccessTokenApi: RefreshAccessTokenApi,
    private val whoAmIApi: WhoAmIApi
) {

    // Log in with email (or phone number) and password
    suspend fun login(email: String, password: String): Result<LoginResponse> {
        return try {
            // The same string goes in as the email argument whether the user typed an email or a
            // phone number.
            val response = loginApi.login(LoginRequest(email, password))
            if (response.isSuccessful) {
                // The throw lands in the catch below, so a 2xx reply with no body ends as a
                // failure with the message "Empty Response".
                Result.success(response.body() ?: throw Exception("Empty Response"))
            } else {
                // string() reads the whole raw error body as the message text. The body can be
                // read only once, so it is not kept for later.
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception(errorMsg))
            }
        } catch (e: Exception) {
            // An exception from building the request, from the network or from Gson parsing ends
            // here and is returned unchanged as the failure.
            Result.failure(e)
        }
    }

    // Exchange a refresh token for a new access token
    suspend fun generateAccessToken(refreshToken: String): Result<RefreshTokenResponse> {
        return try {
            val response = refreshAccessTokenApi.refreshToken(RefreshTokenRequest(refreshToken))
            if (response.isSuccessful) {
                // A success may still hold a null access token, since RefreshTokenResponse.access
                // is nullable, so callers must check it.
                Result.success(response.body() ?: throw Exception("Empty Response"))
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception(errorMsg))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // The user the current access token belongs to
    suspend fun whoAmI(): Result<UserResponse> {
        return try {
            // No argument picks the user; the reply depends on the credentials sent with the
            // request.
            val response = whoAmIApi.whoAmI()
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Empty Response"))
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception(errorMsg))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Change the password of a user
    suspend fun resetPassword(request: ResetPasswordRequest): Result<ResetPasswordResponse> {
        return try {
            // The request is sent as given, with no check here that the new and confirmation
            // passwords match.
            val response = resetPasswordApi.resetPassword(request)
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Empty Response"))
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception(errorMsg))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
