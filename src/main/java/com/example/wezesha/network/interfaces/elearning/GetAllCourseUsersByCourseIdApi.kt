/*
 * Lists the enrollments of one course by sending its id as course_enrolled and parsing each record
 * as CourseUser; GetAllReviewsByCourseId parses the same request as Review.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseUser
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllCourseUsersByCourseIdApi {
    @GET("courses/enrollments/")
    suspend fun getAllCourseUsersByCourseId(
        @Query ("course_enrolled")courseId: String
    ): Response<List<CourseUser>>

}
