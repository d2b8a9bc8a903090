/*
 * Quiz answer model: Gson maps is_correct and question_ref, and it also carries local loading and
 * error fields.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class Answer(
    val id: String? = null,
    val text: String? = "",
    @SerializedName("is_correct") val isCorrect: Boolean = false,
    @SerializedName("question_ref") val questionRef: String? = null,
    val isLoading: Boolean = false,
    val error: String? = null
)
