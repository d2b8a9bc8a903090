/*
 * Pairs a quiz's fields with loading and error status.
 */
package com.example.wezesha.ui.state

/**
 * Only isLoading is a var; every other field changes only through copy().
 */
data class QuizState(
    val id: String,
    val chapterRef: String,
    val chapter: String,
    val title: String,
    val description: String,
    val duration: Int,
    val passingScore: Int,
    val numberOfQuestions: Int,
    val isActive: Boolean,
    var isLoading: Boolean = false,
    val errorMessage:String = ""
)
