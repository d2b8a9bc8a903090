/*
 * Declares a Retrofit suspend call that PATCHes one course by id with a CourseRequest body, on the
 * path that the single-course fetch reads.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseRequest
import com.example.wezesha.models.CourseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface UpdateCourseApi{
    @PATCH("courses/courses/{id}/")
    suspend fun updateCourse(
        @Path("id") id: String,
        @Body request: CourseRequest
    ): Response<CourseResponse>
}
