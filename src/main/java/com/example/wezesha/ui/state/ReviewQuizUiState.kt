package com.example.wezesha.ui.state

import com.example.wezesha.models.QuestionReview

/**
 * UI state for the Review Quiz screen
 */
data class ReviewQuizUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val isSubmitting: Boolean = false,
    val isSubmitted: Boolean = false,
    val attemptId: String? = null,
    val quizId: String? = null,
    val courseId: String? = null,
    val attemptNumber: Int = 0,
    val timeTaken: Int = 0,
    val passmark: Float? = null,
    val questions: List<QuestionReview> = emptyList(),
    val totalScore: Float = 0f,
    val totalPossible: Float = 0f,
    val isCourseAuthor: Boolean = false
)
