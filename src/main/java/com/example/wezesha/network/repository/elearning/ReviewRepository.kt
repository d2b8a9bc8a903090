/*
 * Wraps six injected review endpoints so that each call returns a Kotlin Result instead of
 * throwing. Each method calls its endpoint once and maps a successful response to a success. A
 * non-successful response becomes a failure carrying the response message, and any Exception
 * raised by the call is caught into a failure. The methods share no state and need no call order.
 */
package com.example.wezesha.network.repository.elearning

import android.util.Log
import com.example.wezesha.models.Review
import com.example.wezesha.models.ReviewRequest
import com.example.wezesha.network.interfaces.elearning.CreateReview
import com.example.wezesha.network.interfaces.elearning.DeleteReview
import com.example.wezesha.network.interfaces.elearning.GetAllReviewsByCourseId
import com.example.wezesha.network.interfaces.elearning.GetOneReviewById
import com.example.wezesha.network.interfaces.elearning.GetUserReviewByCourseId
import com.example.wezesha.network.interfaces.elearning.UpdateReview
import javax.inject.Inject

/**
 * The class keeps only these injected endpoint references, one for each public method of the same
 * name.
 */
class ReviewRepository @Inject constructor(
    private val getUserReviewByCourseId: GetUserReviewByCourseId,
    private val getAllReviewsByCourseId: GetAllReviewsByCourseId,
    private val getOneReviewById: GetOneReviewById,
    private val createReview: CreateReview,
    private val updateReview: UpdateReview,
    private val deleteReview: DeleteReview
) {

    suspend fun getUserReviewByCourseId(courseId: String, userId: String): Result<Review> {
        return try {
            // Inside the method, this name refers to the constructor property, not to the method
            // itself, because the call is made on it with a receiver.
            val response = getUserReviewByCourseId.getUserReviewByCourseIdApi(courseId, userId)
            if (response.isSuccessful) {
                // A successful response with a null body is thrown here and caught below. The
                // caller then gets a failure saying "Failed to fetch review" rather than a null
                // review.
                val review = response.body() ?: throw Exception("Failed to fetch review")
                Result.success(review)
            } else {
                // Only the response message is kept. The status code and error body are not part
                // of the failure.
                Result.failure(Exception("Error fetching review: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getAllReviewsByCourseId(courseId: String): Result<List<Review>> {
        return try {
            val response = getAllReviewsByCourseId.getAllReviewsByCourseIdApi(courseId)
            if (response.isSuccessful) {
                // A null body becomes an empty list, so a course with no reviews and a success
                // with no body look the same to the caller.
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching reviews: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getOneReviewById(reviewId: String): Result<Review> {
        return try {
            val response = getOneReviewById.getOneReviewByIdApi(reviewId)
            if (response.isSuccessful) {
                // This uses the same null-body-to-failure path as getUserReviewByCourseId.
                val review = response.body() ?: throw Exception("Failed to fetch review")
                Result.success(review)
            } else {
                Result.failure(Exception("Error fetching review: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createReview(courseId: String, userId: String, request: ReviewRequest): Result<Review> {
        return try {
            val response = createReview.createReviewApi(courseId, userId, request)
            // These logs run after the call returns and before the status check. They cover both
            // success and HTTP error, but not a thrown call.
            Log.d("ReviewRepository", "createReview response: $response" )
            Log.d("ReviewRepository", "createReview request: $request" )
            if (response.isSuccessful) {
                val review = response.body() ?: throw Exception("Failed to create review")
                Result.success(review)
            } else {
                Result.failure(Exception("Error creating review: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * As with create, the review is addressed by course and user, not by review id.
     */
    suspend fun updateReview(courseId: String, userId: String, request: ReviewRequest): Result<Review> {
        return try {
            val response = updateReview.updateReviewApi(courseId, userId, request)
            if (response.isSuccessful) {
                val review = response.body() ?: throw Exception("Failed to update review")
                Result.success(review)
            } else {
                Result.failure(Exception("Error updating review: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteReview(courseId: String, userId: String): Result<String> {
        return try {
            val response = deleteReview.deleteReviewApi(courseId, userId)
            if (response.isSuccessful) {
                // The body's message is used when both it and the body are non-null. Otherwise the
                // fixed text is used, so a successful delete always yields a success.
                Result.success(response.body()?.message ?: "Review deleted successfully")
            } else {
                Result.failure(Exception("Error deleting review: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
