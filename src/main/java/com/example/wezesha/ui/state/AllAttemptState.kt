/*
 * Holds quiz attempt state: an attempt count, the attempt list, a loading flag and error text.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.QuizAttempt

/**
 * attemptCount is stored on its own and is not computed from attempts.size.
 */
data class AllAttemptState(
    val attemptCount: Int = 0,
    val attempts: List<QuizAttempt> = emptyList(),
    val isLoading: Boolean = true,
    val errorMessage: String = ""
)
