/*
 * Immutable skill snapshot where id, skill and course response are required, loading defaults to
 * true and timestamps default empty.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.CourseResponse

data class CourseSkillState(
    val id: String,
    val skill: String,
    val skillCourse: CourseResponse,
    val errorMessage: String? = null,
    val isLoading: Boolean = true,
    val createdAt: String = "",
    val updatedAt: String = ""
)
