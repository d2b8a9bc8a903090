/*
 * Creates a project by POSTing the serialized request to projects/projects/, returning the created
 * project or an HTTP error inside a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.ProjectCreateRequest
import com.example.wezesha.models.ProjectResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateProjectApi {

    @POST("projects/projects/")
    suspend fun createProject(@Body request: ProjectCreateRequest) : Response<ProjectResponse>
}
