/*
 * Immutable enrollment snapshot, defaulting to not enrolled, not loading and an empty error.
 */
package com.example.wezesha.ui.state

data class CourseEnrollmentState(
    val isEnrolled: Boolean = false,
    val isLoading: Boolean = false,
    val error: String = ""
)
