package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * A quiz as the server returns it; the same keys as Quiz, without the screen flags.
 */
data class QuizResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("chapter_ref") val chapterRef: String = "",
    @SerializedName("chapter") val chapter: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("passing_score") val passingScore: Int = 0,
    @SerializedName("number_of_questions") val numberOfQuestions: Int = 0,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("is_active") val isActive: Boolean = true
)
