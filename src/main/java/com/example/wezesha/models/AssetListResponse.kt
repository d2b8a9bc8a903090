/*
 * Wraps assets under the "assets" key, empty by default, plus loading and error fields.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class AssetListResponse(
    @SerializedName("assets") val assets: List<AssetResponse> = emptyList(),
    val isLoading: Boolean = false,
    val error: String = ""
)
