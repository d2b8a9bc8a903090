/*
 * Request body giving an asset's course as a string and an optional file.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class AssetCRURequest(
    @SerializedName("asset_course") val assetCourse: String = "",
    @SerializedName("file") val file: String? = null
)
