/*
 * Holds a user's progress on one lesson as read from JSON, with each property bound to its
 * snake_case key by SerializedName.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Only id lacks a default, so it is the one argument a caller must pass; time spent starts at zero
 * and completion at false.
 */
data class LessonProgressResponse(
    @SerializedName("id") val id: String,
    @SerializedName("user_ref") val userId: String? = null,
    @SerializedName("lesson_ref") val lessonId: String? = null,
    @SerializedName("time_spent") val timeSpent: Float = 0f,
    @SerializedName("is_completed") val isCompleted: Boolean = false,
    @SerializedName("completed_at") val completedAt: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
)
