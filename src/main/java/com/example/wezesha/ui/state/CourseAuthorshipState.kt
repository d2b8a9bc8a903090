/*
 * Immutable authorship snapshot, defaulting to not author, not loading and an empty error.
 */
package com.example.wezesha.ui.state

data class CourseAuthorshipState(
    val isAuthor: Boolean = false,
    val isLoading: Boolean = false,
    val error: String = ""
)
