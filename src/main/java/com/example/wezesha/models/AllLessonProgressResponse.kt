/*
 * Lesson progress state; the progress list is required, while the other fields default to idle
 * values.
 */
package com.example.wezesha.models

data class AllLessonProgressResponse(
    val progress: List<LessonProgressResponse>,
    val isLoading: Boolean = false,
    val error: String = "",
    val totalCount: Int = 0
)
