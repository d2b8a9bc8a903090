/*
 * Fetches the project list from projects/projects/ with no filter, parsed as a list of
 * ProjectResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.ProjectResponse

import retrofit2.Response
import retrofit2.http.GET

interface GetAllProjectsApi {

    @GET("projects/projects/")
    suspend fun getAllProjects() : Response<List<ProjectResponse>>
}
