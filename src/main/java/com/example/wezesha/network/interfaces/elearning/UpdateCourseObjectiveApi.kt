/*
 * Declares a Retrofit suspend call that PUTs a CourseObjectiveCRURequest to one objective by id,
 * on the same path that the single-objective fetch reads, and returns the objective.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseObjectiveCRURequest
import com.example.wezesha.models.CourseObjectiveResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface UpdateCourseObjectiveApi{
    @PUT("courses/objectives/{id}/")
    suspend fun updateCourseObjective(
        @Path("id") id: String,
        @Body request: CourseObjectiveCRURequest
        ): Response<CourseObjectiveResponse>
}
