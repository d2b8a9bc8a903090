/*
 * Holds a harvest list with a loading flag and error text, starting not loading.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.HarvestResponse

data class AllHarvestState(
    val isLoading: Boolean = false,
    val harvests: List<HarvestResponse> = emptyList(),
    val error:String = ""
)
