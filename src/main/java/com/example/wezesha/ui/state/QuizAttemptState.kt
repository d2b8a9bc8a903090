package com.example.wezesha.ui.state

/**
 * One quiz attempt; the defaults describe no attempt yet, and an empty error means no error.
 */
data class QuizAttemptState(
    val id: String = "",
    val userRef: String = "",
    val quizRef: String = "",
    val attemptNumber: Int = 0,
    val score: Float = 0f,
    val reviewed: Boolean = false,
    val passed: Boolean = false,
    val cheated: Boolean = false,
    val runOutOfTime: Boolean = false,
    val pageReloaded: Boolean = false,
    val error: String = ""
)
