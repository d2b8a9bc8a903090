/*
 * Carries the attempt fields sent as a request body, written by Gson under the snake_case keys
 * shown, with quizRef as a plain string.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * endTime alone is nullable and defaults to null; Gson skips null fields by default, so an unset
 * end_time is left out of the JSON.
 */
data class QuizAttemptCRURequest(
    @SerializedName("user_ref")
    val userRef: String = "",
    @SerializedName("quiz_ref")
    val quizRef: String = "",
    @SerializedName("start_time")
    val startTime: String = "",
    @SerializedName("end_time")
    val endTime: String? = null,
    @SerializedName("score")
    val score: Float = 0f,
    @SerializedName("is_completed")
    val isCompleted: Boolean = false,
    @SerializedName("is_passed")
    val isPassed: Boolean = false
)
