/*
 * Pairs a question's correct answer ids with the user's picks and the score given.
 */
package com.example.wezesha.models

data class QuestionReview(
    val id: String,
    val text: String,
    val type: QuestionType,
    val maxScore: Float,
    val answers: List<AnswerReview>,
    val correctAnswerIds: List<String>,
    val userAnswerIds: List<String>,
    val userAnswer: UserAnswerResponse?,
    val score: Float
)
