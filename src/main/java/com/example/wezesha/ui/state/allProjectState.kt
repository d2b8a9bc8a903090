/*
 * Keeps the project list with a separately stored count, a loading flag and a nullable error.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.ProjectResponse

data class allProjectState(
    val projectCount: Int = 0,
    val projects: List<ProjectResponse> = emptyList(),
    val loading: Boolean = false,
    val errorMessage: String? = null
)
