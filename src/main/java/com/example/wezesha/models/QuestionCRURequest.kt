package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Body for creating or updating a question; type is the wire string of a QuestionType. A null
 * chapterId is left out of the JSON, so an update keeps the question's chapter.
 */
data class QuestionCRURequest(
    @SerializedName("text") val text: String = "",
    @SerializedName("question_type") val type: String = QuestionType.SINGLE_CHOICE.value,
    @SerializedName("answers") val answers: List<Answer> = emptyList(),
    @SerializedName("chapter_ref") val chapterId: String? = null
)
