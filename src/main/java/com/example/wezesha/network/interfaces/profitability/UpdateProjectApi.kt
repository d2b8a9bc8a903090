/*
 * ProjectCreateRequest's fields all default to null, and Gson omits null fields by default. A
 * request built with few fields therefore sends only those fields, even on this PUT.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.ProjectCreateRequest
import com.example.wezesha.models.ProjectResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * PUT replaces the project chosen by the path id with the request's fields.
 */
interface UpdateProjectApi {
    @PUT("projects/projects/{id}/")
    suspend fun updateProject(
        @Path("id") id: String,
        @Body request: ProjectCreateRequest
    ): Response<ProjectResponse>
}
