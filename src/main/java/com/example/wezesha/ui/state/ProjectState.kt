package com.example.wezesha.ui.state

/**
 * The project last fetched by id; every field starts empty, and an empty errorMessage means no
 * error.
 */
data class ProjectState(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val location: String = "",
    val status: String = "",
    val type: String = "",
    val client: String = "",
    val startDate: String = "",
    val endDate: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val loading: Boolean = false,
    val errorMessage: String = ""
)
