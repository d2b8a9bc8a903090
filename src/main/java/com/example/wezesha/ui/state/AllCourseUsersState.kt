/*
 * Course user list state that starts out loading and empty, with a null error.
 */
package com.example.wezesha.ui.state

data class AllCourseUsersState(
    val courseUsers: List<CourseUserState> = listOf(),
    val errorMessage: String? = null,
    val isLoading: Boolean = true
)
