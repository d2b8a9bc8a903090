/*
 * Course list state that adds a page count, starting idle with zero pages and no courses.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.CourseResponse

data class AllCoursesState(
    val isLoading: Boolean = false,
    val courses: List<CourseResponse> = emptyList(),
    val pages:Int = 0,
    val error: String = ""
)
