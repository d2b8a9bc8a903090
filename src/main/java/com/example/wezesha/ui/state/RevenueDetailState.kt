/*
 * Tracks loading, a list of RevenueResponse entries and an optional error.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.RevenueResponse

/**
 * The defaults give an idle state with no entries.
 */
data class RevenueDetailState(
    val isLoading: Boolean = false,
    val revenueDetail: List<RevenueResponse> = emptyList(),
    val errorMessage: String? = null
)
