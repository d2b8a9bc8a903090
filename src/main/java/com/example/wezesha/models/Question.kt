package com.example.wezesha.models

/**
 * UI model for a question being written, with its answer options; it is sent as a
 * QuestionCRURequest.
 */
data class Question(
    val text: String = "",
    val type: QuestionType = QuestionType.SINGLE_CHOICE,
    val answers: List<Answer> = emptyList()
)
