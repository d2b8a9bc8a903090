/*
 * Expense list state that keeps its own count apart from the list, starting idle at zero with a
 * null error.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.ExpenseResponse

data class AllExpenseState(
    val expenseCount: Int = 0,
    val expenses: List<ExpenseResponse> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
