/*
 * Immutable snapshot of a harvest request: a loading flag, a nullable result and error text.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.HarvestResponse

data class HarvestState(
    val isLoading: Boolean = false,
    val harvest: HarvestResponse? = null,
    val error: String = "",
)
