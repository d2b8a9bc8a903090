/*
 * Models an attempt read back from JSON with the request's keys plus id, where quiz_ref is decoded
 * as a nested Quiz object rather than a string.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Defaults, including an empty Quiz() for quizRef, fill in any key the JSON leaves out.
 */
data class QuizAttemptResponse(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("user_ref")
    val userRef: String = "",
    @SerializedName("quiz_ref")
    val quizRef: Quiz = Quiz(),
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
