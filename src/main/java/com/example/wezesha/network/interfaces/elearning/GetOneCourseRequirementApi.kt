/*
 * Declares a Retrofit suspend call that fetches one course requirement by id, on the same path
 * that the requirement update call writes to.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseRequirementResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneCourseRequirementApi{
    @GET("courses/requirements/{id}/")
    suspend fun getOneCourseRequirement(
        @Path("id") id: String,
        ): Response<CourseRequirementResponse>
}
