/*
 * Declares a Retrofit suspend call that fetches one course skill by id, on the same path that the
 * skill update call writes to.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseSkillResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneCourseSkillApi{
    @GET("courses/skills/{id}/")
    suspend fun getOneCourseSkill(
        @Path("id") id: String
    ): Response<CourseSkillResponse>
}
