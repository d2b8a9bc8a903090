/*
 * Correct-answer view state, with no answer and an empty error until they are set.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.CorrectAnswerResponse

data class CorrectAnswerState(
    val isLoading: Boolean = false,
    val correctAnswer: CorrectAnswerResponse? = null,
    val error: String = ""
)
