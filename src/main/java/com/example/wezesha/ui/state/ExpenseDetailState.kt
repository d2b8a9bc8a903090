/*
 * Holds loading status, the list of expense records and an optional error message.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.ExpenseResponse

/**
 * The list starts empty and the message starts null.
 */
data class ExpenseDetailState(
    val isLoading: Boolean = false,
    val expenseDetail: List<ExpenseResponse> = emptyList(),
    val errorMessage: String? = null
)
