/*
 * Posts a review body to the enrollments path, picking the enrollment by course and user query
 * filters; the declared body type allows null.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Review
import com.example.wezesha.models.ReviewRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface CreateReview {
    @POST("courses/enrollments/")
    suspend fun createReviewApi(
        @Query("course_enrolled") courseId: String,
        @Query("user_enrolled") userId: String,
        @Body request: ReviewRequest,
    ): Response<Review?>
}
