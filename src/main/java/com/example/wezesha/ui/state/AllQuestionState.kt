/*
 * Question list state that starts loading; questionCount is stored apart from the list's size.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.QuestionResponse

data class AllQuestionState(
    val questionCount: Int = 0,
    val questions: List<QuestionResponse> = emptyList(),
    var isLoading: Boolean = true,
    val errorMessage: String = "",
)
