/*
 * Pairs a question_ref with an optional answer_text and answer_ref; both answer fields default to
 * null, so either may be sent alone.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class CorrectAnswerCRURequest(
    @SerializedName("question_ref")
    val questionRef: String = "",

    @SerializedName("answer_text")
    val answerText: String? = null,

    @SerializedName("answer_ref")
    val answerRef: String? = null
)
