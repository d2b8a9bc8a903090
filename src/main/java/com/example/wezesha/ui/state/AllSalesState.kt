/*
 * Sales list state holding a loading flag, sales records and error text, starting not loading.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.SalesResponse

data class AllSalesState(
    val isLoading: Boolean = false,
    val salesList: List<SalesResponse> = emptyList(),
    val errorMessage:String = ""
)
