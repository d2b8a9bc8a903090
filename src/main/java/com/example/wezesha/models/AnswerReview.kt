package com.example.wezesha.models

/**
 * One answer option as shown in a quiz review.
 */
data class AnswerReview(
    val answerId: String,
    val answerText: String
)
