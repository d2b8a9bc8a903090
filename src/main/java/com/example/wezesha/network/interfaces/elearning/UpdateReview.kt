/*
 * Patches a review on courses/enrollments/ with no path id; the course and user ids go as the
 * course_enrolled and user_enrolled query parameters, and the body carries the review.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Review
import com.example.wezesha.models.ReviewRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Query

interface UpdateReview {

    @PATCH("courses/enrollments/")
    suspend fun updateReviewApi(
        @Query("course_enrolled") courseId: String,
        @Query("user_enrolled") userId: String,
        @Body request: ReviewRequest
    ) : Response<Review>
}
