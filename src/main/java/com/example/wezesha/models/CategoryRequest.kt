/*
 * Category request body whose two fields are both optional and default to null.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class CategoryRequest(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("type_of_category")
    val typeOfCategory: String? = null
)
