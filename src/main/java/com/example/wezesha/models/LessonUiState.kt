/*
 * Holds one immutable snapshot of a lesson screen's state: loading, errors, lesson list, progress
 * and completion flags.
 */
package com.example.wezesha.models

/**
 * Defaults describe the first, loading state: no lessons, index 0, no current lesson, nothing
 * completed.
 */
data class LessonUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val courseId: String? = null,
    val lessons: List<Lesson> = emptyList(),
    val currentLessonIndex: Int = 0,
    val currentLesson: Lesson? = null,
    val isCourseAuthor: Boolean = false,
    val isLessonCompleted: Boolean = false,
    val timeSpentMinutes: Float = 0f,
    val showTimeWarning: Boolean = false,
    val allLessonsCompleted: Boolean = false,
    val lessonDeleted: Boolean = false
)
