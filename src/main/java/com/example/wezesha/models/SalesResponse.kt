/*
 * Holds one sale record that Gson fills from JSON, matching each snake_case key to a property
 * through @SerializedName. Dates and timestamps stay raw Strings and are not parsed here.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * The three Booleans isMainProduct, isByProduct and isOther are independent fields, so nothing
 * here keeps exactly one of them true. Units and price are Floats, and no total is computed from
 * them.
 */
data class SalesResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("project_sold")
    val projectSold: String,

    @SerializedName("category_of_revenue")
    val categoryOfRevenue: String,

    @SerializedName("harvest")
    val harvest: String,

    @SerializedName("revenue_object")
    val revenueObject: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("units_sold")
    val unitsSold: Float,

    @SerializedName("cost_per_unit")
    val costPerUnit: Float,

    @SerializedName("is_main_product")
    val isMainProduct: Boolean,

    @SerializedName("is_by_product")
    val isByProduct: Boolean,

    @SerializedName("is_other")
    val isOther: Boolean,

    @SerializedName("date_sold")
    val dateSold: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
)
