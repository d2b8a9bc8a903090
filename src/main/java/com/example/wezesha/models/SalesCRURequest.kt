/*
 * Sale record that Gson serializes, naming the project, revenue category, harvest, object sold,
 * units and price per unit.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * The three is_ flags are independent booleans, so nothing here requires exactly one of them to be
 * true.
 */
data class SalesCRURequest(
    @SerializedName("project_sold") val projectSold: String,
    @SerializedName("category_of_revenue") val categoryOfRevenue: String,
    @SerializedName("harvest") val harvest: String,
    @SerializedName("revenue_object") val revenueObject: String,
    @SerializedName("name") val name: String,
    @SerializedName("units_sold") val unitsSold: Float,
    @SerializedName("cost_per_unit") val costPerUnit: Float,
    @SerializedName("is_main_product") val isMainProduct: Boolean,
    @SerializedName("is_by_product") val isByProduct: Boolean,
    @SerializedName("is_other") val isOther: Boolean
)
