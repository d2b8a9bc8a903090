/*
 * Holds a course's progress value alongside its completed and total lesson and quiz counts.
 */
package com.example.wezesha.models

data class CourseProgress(
    val courseId: String,
    val progress: Float,
    val completedLessons: Int,
    val totalLessons: Int,
    val completedQuizzes: Int,
    val totalQuizzes: Int
)
