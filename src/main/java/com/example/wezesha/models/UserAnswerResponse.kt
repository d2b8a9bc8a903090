package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * A user answer as the server returns it; the same keys as UserAnswer.
 */
data class UserAnswerResponse(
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
