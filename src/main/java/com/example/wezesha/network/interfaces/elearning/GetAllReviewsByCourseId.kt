/*
 * Reads the enrollments endpoint filtered by course_enrolled and parses each record as Review, the
 * same request that GetAllCourseUsersByCourseIdApi parses as CourseUser.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Review
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllReviewsByCourseId {
    @GET("courses/enrollments/")
    suspend fun getAllReviewsByCourseIdApi(
        @Query ("course_enrolled") courseId: String
    ): Response<List<Review>>

}
