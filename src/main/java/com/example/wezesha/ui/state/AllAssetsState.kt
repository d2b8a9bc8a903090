/*
 * Holds asset list state with an optional error message and a loading flag.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.AssetResponse

/**
 * isLoading defaults to true and errorMessage to null.
 */
data class AllAssetsState(
    val assets: List<AssetResponse> = emptyList(),
    val errorMessage: String? = null,
    val isLoading: Boolean = true
)
