/*
 * Declares a Retrofit suspend call that PATCHes one application by id, sending a full Application
 * model as the body and returning an ApplicationResponse.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Application
import com.example.wezesha.models.ApplicationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface UpdateApplicationApi{
    @PATCH("applications/applications/{id}/")
    suspend fun updateApplicationApi(
        @Path("id") id : String,
        @Body request: Application
    ): Response<ApplicationResponse>
}
