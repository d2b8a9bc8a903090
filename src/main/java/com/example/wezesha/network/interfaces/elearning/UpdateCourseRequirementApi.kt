/*
 * Declares a Retrofit suspend call that PUTs a CourseRequirementCRURequest to one requirement by
 * id, on the path that the single-requirement fetch reads; HTTP failures arrive as a
 * non-successful Response.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseRequirementCRURequest
import com.example.wezesha.models.CourseRequirementResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface UpdateCourseRequirementApi{
    @PUT("courses/requirements/{id}/")
    suspend fun updateCourseRequirement(
        @Path("id") id: String,
        @Body request: CourseRequirementCRURequest
        ): Response<CourseRequirementResponse>
}
