/*
 * Quiz attempt view state; starts as loading, with no attempt and an empty error.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.QuizAttempt

data class AttemptState(
    val attemptCount: Int = 0,
    val attempt: QuizAttempt? = null,
    val isLoading: Boolean = true,
    val errorMessage: String = ""
)
