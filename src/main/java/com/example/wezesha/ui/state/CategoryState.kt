/*
 * Category fields that Gson maps from the JSON keys id, type and name; each may be null.
 */
package com.example.wezesha.ui.state

import com.google.gson.annotations.SerializedName

data class CategoryState(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("name") val name: String? = null
)
