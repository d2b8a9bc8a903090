/*
 * Fetches one page of applications narrowed by the required type query value, from the same
 * endpoint as GetAllApplicationsApi; a null page or page_size is left out of the URL.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.ApplicationResponse
import com.example.wezesha.network.interfaces.PaginatedResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllApplicationsByTypeApi {
    @GET("applications/applications/")
    suspend fun getAllApplicationsByTypeApi(
        @Query("type") applicationType: String,
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null
    ): Response<PaginatedResponse<ApplicationResponse>>
}
