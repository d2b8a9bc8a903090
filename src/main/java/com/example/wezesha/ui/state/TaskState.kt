package com.example.wezesha.ui.state

/**
 * All fields default to empty or false, so TaskState() is a valid starting state before any task
 * loads.
 */
data class TaskState(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val project: String = "",
    val status: String = "",
    val startDate: String = "",
    val endDate: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val isLoading: Boolean = false,
    val error: String=""
)
