/*
 * Holds a list of QuizAttemptState entries; count is not derived from it.
 */
package com.example.wezesha.ui.state

data class AllQuizAttemptState(
    val count: Int = 0,
    val data: List<QuizAttemptState> = emptyList(),
    var isLoading: Boolean = true,
    val error: String = "",
)
