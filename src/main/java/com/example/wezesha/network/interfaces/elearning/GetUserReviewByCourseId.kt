/*
 * Declares a Retrofit suspend call that looks up an enrollment by the course_enrolled and
 * user_enrolled query parameters and reads the body as one Review.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Review
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetUserReviewByCourseId{

    @GET("courses/enrollments/")
    suspend fun getUserReviewByCourseIdApi(
        @Query("course_enrolled") courseId : String,
        @Query("user_enrolled") userId : String,
    ): Response<Review>
}
