/*
 * Loads all course skills in one unpaged list from the skills endpoint, sending no query
 * parameters.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseSkillResponse
import retrofit2.Response
import retrofit2.http.GET

interface GetAllCourseSkillsApi {
    @GET("courses/skills/")

    suspend fun getAllCourseSkills(): Response<List<CourseSkillResponse>>

}
