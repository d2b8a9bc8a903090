/*
 * Mirrors a stored chapter: ChapterRequest's fields plus id and created/updated timestamps kept as
 * raw strings, with chapter_course read into courseId.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class ChapterResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("chapter_course")
    val courseId: String,

    @SerializedName("order")
    val order: Int,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("updated_at")
    val updatedAt: String
)
