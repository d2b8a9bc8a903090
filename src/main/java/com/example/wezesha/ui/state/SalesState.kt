/*
 * Holds one sale as immutable UI state, with loading and error fields; since every property has a
 * default, SalesState() is a blank state.
 */
package com.example.wezesha.ui.state

/**
 * Nothing here keeps isMainProduct, isByProduct and isOther mutually exclusive.
 */
data class SalesState(
    val id: String = "",
    val projectSold: String = "",
    val categoryOfRevenue: String = "",
    val harvest: String = "",
    val revenueObject: String = "",
    val name: String = "",
    val unitsSold: Float = 0f,
    val costPerUnit: Float = 0f,
    val isMainProduct: Boolean = false,
    val isByProduct: Boolean = false,
    val isOther: Boolean = false,
    val dateSold: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String ="",
    )
