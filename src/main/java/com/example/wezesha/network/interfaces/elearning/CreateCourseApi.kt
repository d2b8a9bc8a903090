/*
 * Creates a course from the request body; the CourseResponse arrives in a Response, so callers
 * check the status before reading it.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseRequest
import com.example.wezesha.models.CourseResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateCourseApi {
    @POST("courses/courses/")
    suspend fun createCourse(@Body request: CourseRequest): Response<CourseResponse>
}
