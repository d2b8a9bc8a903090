package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * A lesson under the server's snake_case keys, as in Lesson; the video is a link string.
 */
data class LessonResponse(
    val id: String,
    @SerializedName("chapter_ref") val chapterId: String,
    val order: Int,
    val title: String,
    val document: String? = null,
    val video: String? = null,
    val text: String? = null,
    @SerializedName("is_published") val isPublished: Boolean = false,
    @SerializedName("is_free") val isFree: Boolean = false,
    @SerializedName("is_preview") val isPreview: Boolean = false,
    @SerializedName("is_locked") val isLocked: Boolean = false,
    @SerializedName("is_hidden") val isHidden: Boolean = false,
    @SerializedName("estimated_time") val estimatedTime: Int? = 0,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String
    )
