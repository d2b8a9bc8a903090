package com.example.wezesha.ui.state

import com.example.wezesha.models.UserAnswerResponse

/**
 * error defaults to empty and response to an empty response, so the initial state needs no
 * arguments.
 */
data class UserAnswerState(
    val response: UserAnswerResponse = UserAnswerResponse(),
    val isLoading: Boolean = false,
    val error: String =""
)
