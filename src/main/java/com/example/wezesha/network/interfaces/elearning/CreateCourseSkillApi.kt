/*
 * Adds a skill to a course by posting the request body to the skills collection;
 * DeleteCourseSkillApi removes one by id.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseSkillCRURequest
import com.example.wezesha.models.CourseSkillResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateCourseSkillApi {
    @POST("courses/skills/")
    suspend fun createCourseSkill(@Body request: CourseSkillCRURequest): Response<CourseSkillResponse>
}
