/*
 * Holds a chapter's title, description, course and order; Gson maps course to and from the JSON
 * key chapter_course.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class ChapterRequest(
    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("chapter_course")
    val course: String,

    @SerializedName("order")
    val order: Int
)
