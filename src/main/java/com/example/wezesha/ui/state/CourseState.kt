/*
 * Immutable snapshot of course loading, the fetched course, and error text.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.CourseResponse

data class CourseState(
    val isLoading: Boolean = false,
    val course: CourseResponse? = null,
    val error: String = ""
)
