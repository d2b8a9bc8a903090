/*
 * Describes one quiz question as read from JSON through Gson's field names, with its type kept as
 * a raw string.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Missing keys keep these defaults, so marks fall back to 1 and the type to single choice.
 */
data class QuestionResponse(
    @SerializedName("id")
    val id: String = "",
    
    @SerializedName("chapter_ref")
    val chapterRef: String = "",
    
    @SerializedName("quiz_ref")
    val quizRef: String = "",
    
    @SerializedName("text")
    val text: String = "",
    
    @SerializedName("marks")
    val marks: Int = 1,
    
    @SerializedName("question_type")
    val questionType: String = QuestionType.SINGLE_CHOICE.value,
    
    @SerializedName("answers")
    val answers: List<Answer> = emptyList()
)
