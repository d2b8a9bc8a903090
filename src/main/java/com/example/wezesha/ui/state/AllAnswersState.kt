/*
 * Holds screen state for a list of answers, with a loading flag and error text.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.AnswerResponse

/**
 * Defaults give an instance that is not loading and has no answers.
 */
data class AllAnswersState(
    val isLoading: Boolean = false,
    val answers: List<AnswerResponse> = emptyList(),
    val error: String = ""
)
