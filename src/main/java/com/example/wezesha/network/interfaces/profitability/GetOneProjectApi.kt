/*
 * Retrofit builds this interface's implementation. The id is URL-encoded into the path, and the
 * suspend call does not block the calling thread.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.ProjectResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneProjectApi {

    /**
     * Fetches one project by id; the body is null for error statuses such as 404.
     */
    @GET("projects/projects/{id}/")
    suspend fun getOneProject(@Path("id") id: String) : Response<ProjectResponse>
}
