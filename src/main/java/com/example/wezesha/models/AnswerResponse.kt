/*
 * Answer including its id, with Gson mapping the keys id, text, is_correct and question_ref.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class AnswerResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("text") val text: String = "",
    @SerializedName("is_correct") val isCorrect: Boolean = false,
    @SerializedName("question_ref") val questionRef: String = ""
)
