/*
 * Revenue entry that Gson serializes under the snake_case keys named by each SerializedName.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a caller can set any subset of them.
 */
data class RevenueRequest(
    @SerializedName("revenue_project") val revenueProject: String? = null,
    @SerializedName("category_of_revenue") val categoryOfRevenue: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("units") val units: Double? = null,
    @SerializedName("cost") val cost: Double? = null
)
