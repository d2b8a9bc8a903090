package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Body for creating or updating a quiz. A null chapterRef is left out of the JSON, so an update
 * keeps the quiz's chapter.
 */
data class QuizCRURequest(
    @SerializedName("chapter_ref") val chapterRef: String? = null,
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("passing_score") val passingScore: Int = 0,
    @SerializedName("number_of_questions") val numberOfQuestions: Int = 0,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("is_active") val isActive: Boolean = true
)
