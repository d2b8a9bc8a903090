package com.example.wezesha.models

/**
 * The next item a student has to do: a lesson or a quiz, named by its 1-based position; the other
 * one is null.
 */
data class NextPendingLessonOrQuiz(
    val lesson: String?,
    val quiz: String?
)
