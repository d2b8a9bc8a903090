/*
 * Immutable resource snapshot whose defaults start in loading, with description, URL and file null
 * and title and course empty.
 */
package com.example.wezesha.ui.state

data class CourseResourceState(
    val id: String = "",
    val resourceTitle: String = "",
    val resourceDescription: String? = null,
    val resourceUrl: String? = null,
    val resourceFile: String? = null,
    val resourceCourse: String = "",
    val errorMessage: String? = null,
    val isLoading: Boolean = true
)
