/*
 * Category as sent back in a response; id and both timestamps are non-null, while name and type
 * may be null as in CategoryRequest.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class CategoryResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("type_of_category")
    val typeOfCategory: String? = null,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("updated_at")
    val updatedAt: String
)
