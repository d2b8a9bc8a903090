/*
 * Carries the fields for creating or editing a lesson under the server's snake_case keys, with
 * chapterId sent as chapter_ref.
 */
package com.example.wezesha.models

import android.net.Uri
import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Order, title and chapterId have no defaults and must always be given; every visibility flag
 * starts false, and estimatedTime is nullable but starts at 0.
 */
data class LessonRequest(
    @SerializedName("order") val order: Int,
    @SerializedName("title") val title: String,
    @SerializedName("document") val document: File? = null,
    @SerializedName("video") val video: Uri? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("is_published") val isPublished: Boolean = false,
    @SerializedName("is_free") val isFree: Boolean = false,
    @SerializedName("is_preview") val isPreview: Boolean = false,
    @SerializedName("is_locked") val isLocked: Boolean = false,
    @SerializedName("is_hidden") val isHidden: Boolean = false,
    @SerializedName("chapter_ref") val chapterId: String,
    @SerializedName("estimated_time") val estimatedTime: Int? = 0
)
