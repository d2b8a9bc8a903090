/*
 * Declares a Retrofit suspend call that fetches one course objective by id; the caller checks the
 * Response for success.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseObjectiveResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneCourseObjectiveApi{
    @GET("courses/objectives/{id}/")
    suspend fun getOneCourseObjective(
        @Path("id") id: String,
        ): Response<CourseObjectiveResponse>
}
