/*
 * Quiz list state that starts loading; isLoading is a var, unlike the other fields.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.QuizResponse

data class AllQuizState(
    val quizCount: Int = 0,
    val quizzes: List<QuizResponse> = emptyList(),
    var isLoading: Boolean = true,
    val errorMessage: String = "",
)
