/*
 * Records one user's progress through one lesson. Gson maps the user_ref, lesson_ref, time_spent,
 * is_completed and completed_at keys onto these properties.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * completedAt stays a nullable String, so no date parsing happens here.
 */
data class LessonProgress(
    @SerializedName("id")
    val id: String,
    @SerializedName("user_ref")
    val userId: String,
    @SerializedName("lesson_ref")
    val lessonId: String,
    @SerializedName("time_spent")
    val timeSpent: Float = 0f,
    @SerializedName("is_completed")
    val isCompleted: Boolean = false,
    @SerializedName("completed_at")
    val completedAt: String? = null,
)
