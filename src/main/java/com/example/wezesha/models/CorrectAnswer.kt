package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Represents a correct answer in the system.
 * This class supports both referenced answers and direct text answers.
 */
data class CorrectAnswer(
    @SerializedName("question_ref")
    val questionRef: String? = null,

    @SerializedName("answer_text")
    val answerText: String? = null,

    @SerializedName("answer_ref")
    val answerRef: String? = null
)
