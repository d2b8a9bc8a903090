/*
 * Loads every enrollment record as a CourseUser list; GetAllCourseUsersByCourseIdApi filters the
 * same endpoint by course.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseUser
import retrofit2.Response
import retrofit2.http.GET

interface GetAllCourseUsersApi {
    @GET("courses/enrollments/")
    suspend fun getAllCourseUsers(): Response<List<CourseUser>>

}
