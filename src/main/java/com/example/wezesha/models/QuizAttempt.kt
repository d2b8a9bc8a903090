/*
 * Describes one quiz attempt as Gson reads it from JSON, with each SerializedName key giving the
 * snake_case field name.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor; a JSON key that is
 * missing then keeps its default, for example attemptNumber stays 1.
 */
data class QuizAttempt(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("user_ref")
    val userRef: String = "",
    @SerializedName("quiz_ref")
    val quizRef: String = "",
    @SerializedName("attempt_number")
    val attemptNumber: Int = 1,
    @SerializedName("score")
    val score: Float = 0F,
    @SerializedName("time_taken")
    val timeTaken: Int = 0,
    @SerializedName("is_reviewed")
    val isReviewed: Boolean = false,
    @SerializedName("is_passed")
    val isPassed: Boolean = false,
    @SerializedName("is_cheated")
    val isCheated: Boolean = false,
    @SerializedName("is_run_out_of_time")
    val isRunOutOfTime: Boolean = false,
    @SerializedName("is_page_reloaded")
    val isPageReloaded: Boolean = false
)
