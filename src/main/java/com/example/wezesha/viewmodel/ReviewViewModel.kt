/*
 * Holds review data for Compose screens in two observable states: one for a single review and one
 * for a course's review list. Each public method launches a coroutine in viewModelScope, gets the
 * repository, calls it and replaces the whole state object with a loading, success or error value.
 * The three loaders set a loading state first; create, update and delete do not. Every
 * single-review method writes the same state, so whichever call finishes last decides what is
 * shown.
 */
package com.example.wezesha.viewmodel

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.ReviewRequest
import com.example.wezesha.network.repository.elearning.ReviewRepository
import com.example.wezesha.ui.state.AllReviewState
import com.example.wezesha.ui.state.ReviewState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The repository arrives wrapped in Dagger's Lazy, so it is built on the first get() inside a
 * coroutine rather than when the ViewModel is created; later get() calls return that same
 * instance.
 */
@HiltViewModel
class ReviewViewModel @Inject constructor(
    private val reviewRepository: Lazy<ReviewRepository>
) : ViewModel() {

    /**
     * Each write replaces the whole ReviewState, so any field not passed falls back to its
     * default. A success therefore clears an earlier error, and a loading value clears the
     * previous rating and review.
     */
    private val _reviewState = mutableStateOf(ReviewState())
    val reviewState: State<ReviewState> get() = _reviewState

    /**
     * Only getAllReviewsByCourseId writes this state, so it is independent of the single-review
     * calls.
     */
    private val _allReviewsState = mutableStateOf(AllReviewState())
    val allReviewsState: State<AllReviewState> get() = _allReviewsState

    // Loads the user's review for a course
    fun getUserReviewByCourseId(courseId: String, userId: String) {
        viewModelScope.launch {
            _reviewState.value = ReviewState(isLoading = true)

            val user = reviewRepository.get()
            val result = user.getUserReviewByCourseId(courseId, userId)

            // A Result holds either a value or an exception, so only one of the two branches runs,
            // and getOrThrow cannot throw here.
            if (result.isSuccess) {
                val res = result.getOrThrow()
                _reviewState.value = ReviewState(
                    userRating = res.rating,
                    userReview = res.review,
                    isLoading = false
                )
            }

            // If the exception has no message, toString on the null message stores the text "null"
            // as the error.
            result.exceptionOrNull()?.let { error ->
                _reviewState.value = ReviewState(
                    isLoading = false,
                    error = error.message.toString()
                )
            }
        }
    }

    // Loads all reviews for a course
    fun getAllReviewsByCourseId(courseId: String) {
        viewModelScope.launch {
            _allReviewsState.value = AllReviewState(isLoading = true)

            val user = reviewRepository.get()
            val result = user.getAllReviewsByCourseId(courseId)

            if (result.isSuccess) {
                val res = result.getOrThrow()
                _allReviewsState.value = AllReviewState(
                    reviews = res,
                    isLoading = false
                )
            }

            result.exceptionOrNull()?.let { error ->
                _allReviewsState.value = AllReviewState(
                    isLoading = false,
                    error = error.message.toString()
                )
            }
        }
    }

    // Loads a single review by its id
    fun getOneReviewById(reviewId: String){
        viewModelScope.launch {
            // This writes the same state as the user's own review, so loading a review by id
            // replaces whatever getUserReviewByCourseId showed.
            _reviewState.value = ReviewState(isLoading = true)

            val user = reviewRepository.get()
            val result = user.getOneReviewById(reviewId)

            if(result.isSuccess){
                val res = result.getOrThrow()
                _reviewState.value = ReviewState(
                    userRating = res.rating,
                    userReview = res.review,
                    isLoading = false
                )
            }

            result.exceptionOrNull()?.let { error ->
                _reviewState.value = ReviewState(
                    isLoading = false,
                    error = error.message.toString()
                )
            }
        }
    }

    // Creates a review for a course
    fun createReview(courseId: String, userId: String, review: String, rating: Float) =
        // No loading state is set first, so the previous review stays visible until the repository
        // returns. The returned job lets the caller wait for the review to be saved.
        viewModelScope.launch {
            // Only the rating and text go in the request body; the course and user ids are passed
            // to the repository separately.
            val reviewRequest = ReviewRequest(
                rating = rating,
                review = review
            )

            val reviewRepo = reviewRepository.get()
            val result = reviewRepo.createReview(courseId, userId, reviewRequest)

            // These logs run after the repository returns, so the request and its outcome are
            // logged together.
            Log.d("ReviewViewModel", "createReview request: $reviewRequest")
            Log.d("ReviewViewModel", "createReview result: $result")

            if (result.isSuccess) {
                val res = result.getOrThrow()
                _reviewState.value = ReviewState(
                    userRating = res.rating,
                    userReview = res.review,
                    isLoading = false
                )
            }

            result.exceptionOrNull()?.let { error ->
                _reviewState.value = ReviewState(
                    isLoading = false,
                    error = error.message.toString()
                )
            }
        }

    // Updates the user's review for a course
    fun updateReview(courseId: String, userId: String, request: ReviewRequest) =
        viewModelScope.launch {
            val reviewRepo = reviewRepository.get()
            val result = reviewRepo.updateReview(courseId, userId, request)

            if (result.isSuccess) {
                val res = result.getOrThrow()
                _reviewState.value = ReviewState(
                    userRating = res.rating,
                    userReview = res.review,
                    isLoading = false
                )
            }

            result.exceptionOrNull()?.let { error ->
                _reviewState.value = ReviewState(
                    isLoading = false,
                    error = error.message.toString()
                )
            }
        }

    // Deletes the user's review for a course
    fun deleteReview(courseId: String, userId: String) {
        // Unlike create and update, this returns Unit, so a caller cannot wait for the delete to
        // finish.
        viewModelScope.launch {
            val reviewRepo = reviewRepository.get()
            val result = reviewRepo.deleteReview(courseId, userId)

            if (result.isSuccess) {
                // After a successful delete, rating and review are set to null, so the screen
                // shows that the user has no review.
                _reviewState.value = ReviewState(
                    userRating = null,
                    userReview = null,
                    isLoading = false
                )
            }

            result.exceptionOrNull()?.let { error ->
                _reviewState.value = ReviewState(
                    isLoading = false,
                    error = error.message.toString()
                )
            }
        }
    }
}
