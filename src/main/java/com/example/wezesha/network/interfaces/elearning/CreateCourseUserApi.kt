/*
 * Enrolls a user in a course by posting to the enrollments collection and reads the created
 * enrollment back as a CourseUser.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseUser
import com.example.wezesha.models.CourseUserCRURequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateCourseUserApi {
    @POST("courses/enrollments/")
    suspend fun createCourseUser(@Body request: CourseUserCRURequest): Response<CourseUser>
}
