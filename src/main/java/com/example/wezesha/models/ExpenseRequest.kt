/*
 * Carries one expense's fields as JSON through Gson, with each property bound to a snake_case key
 * by @SerializedName.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so callers can set only some of them; Gson's default settings leave
 * null fields out of its JSON output.
 */
data class ExpenseRequest(
    @SerializedName("expense_project")
    val expenseProject: String? = null,
    @SerializedName("category_of_expense")
    val categoryOfExpense: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("units")
    val units: Double? = null,
    @SerializedName("cost")
    val cost: Double? = null,
    @SerializedName("amount")
    val amount: Double? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
)
