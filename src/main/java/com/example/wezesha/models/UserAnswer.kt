/*
 * Represents one answer to a quiz question. It links a user, quiz, attempt and question by their
 * reference ids, and stores the result.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class can be built with no arguments. In that case the ids
 * are empty strings, both answer fields are null, and the answer is ungraded and incorrect with
 * score 0.
 */
data class UserAnswer(
    @SerializedName("id") val id: String = "",
    @SerializedName("user_ref") val userRef: String = "",
    @SerializedName("quiz_ref") val quizRef: String = "",
    @SerializedName("attempt_ref") val attemptRef: String = "",
    @SerializedName("question_ref") val questionRef: String = "",
    @SerializedName("answer_ref") val answerRef: String? = null,
    @SerializedName("user_text_answer") val userTextAnswer: String? = null,
    @SerializedName("is_correct") val isCorrect: Boolean = false,
    @SerializedName("is_graded") val isGraded: Boolean = false,
    @SerializedName("score") val score: Float = 0f
)
