/*
 * Holds a nullable lesson progress response with loading and error fields, updated by copy().
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.LessonProgressResponse

data class LessonProgressState(
    val progress: LessonProgressResponse? = null,
    val isLoading: Boolean = false,
    val error: String = ""
)
