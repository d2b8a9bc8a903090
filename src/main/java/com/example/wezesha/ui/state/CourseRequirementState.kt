/*
 * Immutable requirement snapshot whose defaults start in loading, with no course and no error
 * message.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.CourseWithAuthorObject

data class CourseRequirementState(
    val id: String = "",
    val requirementCourse: CourseWithAuthorObject? = null,
    val errorMessage: String? = null,
    val isLoading: Boolean = true
)
