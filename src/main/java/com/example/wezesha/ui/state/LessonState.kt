/*
 * Holds one nullable lesson with loading and error fields for display.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.Lesson

data class LessonState(
    val lesson: Lesson? = null,
    val isLoading: Boolean = false,
    val error: String = ""
)
