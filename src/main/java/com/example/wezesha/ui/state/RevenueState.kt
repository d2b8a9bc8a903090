/*
 * Carries one revenue total with its loading and error status.
 */
package com.example.wezesha.ui.state

/**
 * The total defaults to 0.0 and the error to null.
 */
data class RevenueState(
    val isLoading: Boolean = false,
    val totalRevenue: Double = 0.0,
    val error: String? = null
)
