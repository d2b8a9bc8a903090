package com.example.wezesha.ui.state

import com.example.wezesha.models.UserAnswerResponse

/**
 * errorMessage defaults to empty and userAnswer to an empty response, so the initial state needs
 * no arguments.
 */
data class UserAnswerState(
    val userAnswer: UserAnswerResponse = UserAnswerResponse(),
    val isLoading: Boolean = false,
    val errorMessage: String =""
)
