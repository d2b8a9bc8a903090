/*
 * Carries the answer fields of UserAnswer without an id, under the same JSON keys.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Unlike UserAnswer, attemptRef defaults to "1", not an empty string. Callers that leave it unset
 * therefore name attempt "1".
 */
data class UserAnswerCRURequest(
    @SerializedName("user_ref") val userRef: String = "",
    @SerializedName("quiz_ref") val quizRef: String = "",
    @SerializedName("attempt_ref") val attemptRef: String = "1",
    @SerializedName("question_ref") val questionRef: String = "",
    @SerializedName("answer_ref") val answerRef: String? = null,
    @SerializedName("user_text_answer") val userTextAnswer: String? = null,
    @SerializedName("is_correct") val isCorrect: Boolean = false,
    @SerializedName("is_graded") val isGraded: Boolean = false,
    @SerializedName("score") val score: Float = 0f
)
