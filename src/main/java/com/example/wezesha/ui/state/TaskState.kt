/*
 * Holds one task as immutable UI state, with loading and error fields; all defaults make
 * TaskState() a blank state.
 */
package com.example.wezesha.ui.state

/**
 * taskCompleted and the dates are plain strings, so no format is checked.
 */
data class TaskState(
    val id: String = "",
    val taskName: String = "",
    val taskDescription: String = "",
    val taskProject: String = "",
    val taskCompleted: String = "",
    val taskStartDate: String = "",
    val taskEndDate: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val isLoading: Boolean = false,
    val error: String=""
)
