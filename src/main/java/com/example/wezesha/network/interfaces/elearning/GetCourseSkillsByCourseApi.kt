/*
 * Declares a Retrofit suspend call that lists a course's skills, with the course id sent as the
 * skill_course query parameter.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseSkillResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetCourseSkillsByCourseApi{
    @GET("courses/skills/")
    suspend fun getCourseSkillsByCourse(
        @Query("skill_course") courseId: String
    ): Response<List<CourseSkillResponse>>
}
