/*
 * Revenue record read by Gson: the request fields plus an id, an amount and timestamps kept as
 * strings.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-nullable; amount is taken as sent and is not computed here from units and cost.
 */
data class RevenueResponse(
    @SerializedName("id") val id: String,
    @SerializedName("revenue_project") val revenueProject: String? = null,
    @SerializedName("category_of_revenue") val categoryOfRevenue: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("units") val units: Double? = null,
    @SerializedName("cost") val cost: Double? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
)
