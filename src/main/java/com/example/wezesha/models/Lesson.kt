/*
 * Holds one lesson as Gson maps it from JSON. Snake_case keys such as chapter_ref, document and
 * is_published are renamed onto Kotlin properties.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Every media, text and access-flag field is nullable, so a key missing from the JSON leaves it
 * null. errorMessage and isLoading are var and have no SerializedName, so Gson matches them by
 * their own names.
 */
data class Lesson(
    val id: String,
    @SerializedName("chapter_ref")
    val chapterId: String,
    val order: Int,
    val title: String,
    @SerializedName("document")
    val documentUri: String? = null,
    @SerializedName("video")
    val videoUri: String? = null,
    @SerializedName("text")
    val content: String? = null,
    @SerializedName("is_published")
    val isPublished: Boolean? = null,
    @SerializedName("is_free")
    val isFree: Boolean? = null,
    @SerializedName("is_preview")
    val isPreview: Boolean? = null,
    @SerializedName("is_locked")
    val isLocked: Boolean? = null,
    @SerializedName("is_hidden")
    val isHidden: Boolean? = null,
    @SerializedName("estimated_time")
    val estimatedTime: Int? = 0,

    var errorMessage: String? = null,
    var isLoading: Boolean? = null,
)
