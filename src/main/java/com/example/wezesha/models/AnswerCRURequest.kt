/*
 * Answer payload whose fields Gson maps to text, is_correct and question_ref, defaulting to empty
 * or false.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class AnswerCRURequest(
    @SerializedName("text") val text: String = "",
    @SerializedName("is_correct") val isCorrect: Boolean = false,
    @SerializedName("question_ref") val questionRef: String = ""
)
