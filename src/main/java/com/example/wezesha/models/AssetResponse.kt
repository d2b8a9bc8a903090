/*
 * Same shape as Asset, but file defaults to null rather than empty; the course defaults to a blank
 * placeholder.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class AssetResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("asset_course") val assetCourse: CourseResponse = CourseResponse("", "", "", "", "", 0f, false, false, Author("", "", "", "", ""), emptyList(), "", ""),
    @SerializedName("file") val file: String? = null,
    val isLoading: Boolean = false,
    val error: String = ""
)
