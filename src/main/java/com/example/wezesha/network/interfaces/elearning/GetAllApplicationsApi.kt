/*
 * Fetches one page of applications as a suspend call; Retrofit drops a null page or page_size from
 * the query, leaving paging to the server.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.ApplicationResponse
import com.example.wezesha.network.interfaces.PaginatedResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllApplicationsApi {
    @GET("applications/applications/")
    suspend fun getAllApplicationsApi(
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null
    ): Response<PaginatedResponse<ApplicationResponse>>
}
