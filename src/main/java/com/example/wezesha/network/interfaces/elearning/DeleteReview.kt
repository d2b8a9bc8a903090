/*
 * Deletes through the enrollments path, choosing the target by course and user query filters
 * instead of an id in the path.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.MessageResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Query

interface DeleteReview {
    @DELETE("courses/enrollments/")
    suspend fun deleteReviewApi(
        @Query("course_enrolled") courseId: String,
        @Query("user_enrolled") userId: String,
    ): Response<MessageResponse>
}
