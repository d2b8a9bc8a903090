/*
 * Declares a Retrofit suspend call that PUTs a CourseSkillCRURequest to one course skill by id,
 * sharing its path with the single-skill fetch.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseSkillCRURequest
import com.example.wezesha.models.CourseSkillResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface UpdateCourseSkillApi{
    @PUT("courses/skills/{id}/")
    suspend fun updateCourseSkill(
        @Path("id") id: String,
        @Body request: CourseSkillCRURequest
    ): Response<CourseSkillResponse>
}
