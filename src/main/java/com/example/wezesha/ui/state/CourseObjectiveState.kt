/*
 * Immutable objective snapshot whose id, title, description and course have no defaults and must
 * be given.
 */
package com.example.wezesha.ui.state

data class CourseObjectiveState(
    val id: String,
    val title: String,
    val description: String,
    val courseObjectiveCourse: String,
    val errorMessage: String? = null,
    val isLoading: Boolean = false
)
