package com.example.wezesha.ui.state

import com.example.wezesha.models.QuestionType

/**
 * One question being loaded, created, updated or deleted; a blank id means none has arrived and
 * an empty errorMessage means no error.
 */
data class QuestionState(
    val id: String = "",
    val chapterRef: String = "",
    val text: String = "",
    val type: QuestionType = QuestionType.SINGLE_CHOICE,
    val isLoading: Boolean = false,
    val errorMessage: String = ""
)
