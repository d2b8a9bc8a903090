/*
 * Holds one asset as Gson reads it: an id, its full course, an optional file, plus loading and
 * error fields.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class Asset(
    @SerializedName("id") val id: String = "",
    @SerializedName("asset_course") val assetCourse: CourseResponse = CourseResponse("", "", "", "", "", 0f, false, false, Author("", "", "", "", ""), emptyList(), "", ""),
    @SerializedName("file") val file: String? = "",
    val isLoading: Boolean = false,
    val error: String = ""
)
