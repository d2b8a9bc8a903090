/*
 * Same fields as CorrectAnswerCRURequest plus id, every one nullable and defaulting to null, so
 * JSON lacking any key still deserializes.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class CorrectAnswerResponse(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("question_ref")
    val questionRef: String? = null,

    @SerializedName("answer_text")
    val answerText: String? = null,

    @SerializedName("answer_ref")
    val answerRef: String? = null
)
