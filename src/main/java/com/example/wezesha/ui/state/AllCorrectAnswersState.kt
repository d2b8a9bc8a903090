/*
 * Immutable snapshot of correct-answer loading, results and error text, starting idle with an
 * empty list.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.CorrectAnswerResponse

data class AllCorrectAnswersState(
    val isLoading: Boolean = false,
    val correctAnswers: List<CorrectAnswerResponse> = emptyList(),
    val error: String = ""
)
