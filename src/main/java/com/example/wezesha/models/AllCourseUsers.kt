/*
 * Screen state for course users: the list, an optional error, and a loading flag.
 */
package com.example.wezesha.models

data class AllCourseUsers(
    val courseUsers : List<CourseUser> = emptyList(),
    val errorMessage: String? = null,
    val isLoading : Boolean = false
)
