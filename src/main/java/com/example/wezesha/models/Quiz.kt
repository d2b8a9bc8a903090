/*
 * Carries one quiz's settings as Gson reads them, plus two fields for loading and error state.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * isLoading and error carry no SerializedName, so Gson matches them by field name; an absent
 * is_active leaves the quiz active.
 */
data class Quiz(
    @SerializedName("id") val id: String = "",
    @SerializedName("chapter_ref") val chapterRef: String = "",
    @SerializedName("chapter") val chapter: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("passing_score") val passingScore: Int = 0,
    @SerializedName("number_of_questions") val numberOfQuestions: Int = 0,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("is_active") val isActive: Boolean = true,
    val isLoading: Boolean = false,
    val error: String = ""
)
