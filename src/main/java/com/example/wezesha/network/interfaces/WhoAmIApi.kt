/*
 * Fetches the user behind the current token, with no parameters.
 */
package com.example.wezesha.network.interfaces

import com.example.wezesha.models.UserResponse

import retrofit2.Response
import retrofit2.http.GET

// Interface for who am I
interface WhoAmIApi {
    /**
     * This call sends no user id, so it returns whichever user the server ties to the request.
     */
    @GET("users/api/token/whoami/")
    suspend fun whoAmI(): Response<UserResponse>
}
