/*
 * Fetches a single application by putting its id into the path; Retrofit URL-encodes the id, so a
 * slash in it cannot add path segments.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.ApplicationResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetApplicationByIdApi {
    @GET("applications/applications/{id}/")
    suspend fun getApplicationByIdApi(
        @Path("id") id: String
    ): Response<ApplicationResponse>
}
