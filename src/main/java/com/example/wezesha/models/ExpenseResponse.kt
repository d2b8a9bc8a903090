/*
 * Reads one expense from JSON through Gson, using the same keys as ExpenseRequest plus an id.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * id is non-null in Kotlin, but Gson does not call this class's constructor, so JSON without an id
 * still leaves id null at runtime.
 */
data class ExpenseResponse(
    @SerializedName("id")
    val id: String,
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
