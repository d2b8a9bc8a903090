/*
 * Tracks loading, a total expense amount starting at zero, and a nullable error.
 */
package com.example.wezesha.ui.state

data class ExpenseState(
    val isLoading: Boolean = false,
    val totalExpenses: Double = 0.0,
    val error: String? = null
)
