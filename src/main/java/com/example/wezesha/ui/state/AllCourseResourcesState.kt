/*
 * Course resource list state that starts out loading, with a null error message.
 */
package com.example.wezesha.ui.state

data class AllCourseResourcesState(
    val courseResources: List<CourseResourceState> = listOf(),
    val errorMessage: String? = null,
    val isLoading: Boolean = true
)
