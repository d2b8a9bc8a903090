package com.example.wezesha.models

/**
 * UI model for an answer; text defaults to empty and id stays null until saved.
 */
data class Answer(
    val id: String? = null,
    val text: String? = "",
    val isCorrect: Boolean = false,
    val questionRef: String? = null,
    val isLoading: Boolean = false,
    val error: String? = null
)
