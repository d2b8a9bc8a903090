package com.example.wezesha.models

import android.net.Uri
import com.google.gson.annotations.SerializedName

/**
 * Only the flags have snake_case names. Other properties, such as chapterId and createdAt, match
 * only JSON keys spelled exactly like the property.
 */
data class LessonResponse(
    val id: String,
    val chapterId: String,
    val order: Int,
    val title: String,
    val document: String? = null,
    val video: Uri? = null,
    val text: String? = null,
    @SerializedName("is_published") val isPublished: Boolean = false,
    @SerializedName("is_free") val isFree: Boolean = false,
    @SerializedName("is_preview") val isPreview: Boolean = false,
    @SerializedName("is_locked") val isLocked: Boolean = false,
    @SerializedName("is_hidden") val isHidden: Boolean = false,
    val estimatedTime: Int? = 0,
    val createdAt: String,
    val updatedAt: String
    )
