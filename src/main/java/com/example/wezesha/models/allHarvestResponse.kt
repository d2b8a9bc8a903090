/*
 * Holds a list of harvest responses with loading, error and message state.
 */
package com.example.wezesha.models

data class allHarvestResponse(
    val harvest: List<HarvestResponse>,
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val message: String = ""
)
