/*
 * Declares a Retrofit suspend call that POSTs to one application's URL with no request body and
 * reads the reply as an ApplicationResponse.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.ApplicationResponse
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path

interface MarkApplicationAsRejectedApi{
    @POST("applications/applications/{id}/")
    suspend fun markApplicationAsRejectedApi(
        @Path("id") id: String
    ): Response<ApplicationResponse>
}
