/*
 * Holds state for a paged list of applications, tracking the current page and the total number of
 * pages.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.ApplicationResponse

/**
 * Both page counters default to 1, so a fresh instance describes a single page that is still
 * loading.
 */
data class AllApplicationsState(
    val applications: List<ApplicationResponse> = emptyList(),
    val currentPage: Int = 1,
    val totalPages: Int = 1,
    val errorMessage: String? = null,
    val isLoading: Boolean = true
)
