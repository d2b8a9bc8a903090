/*
 * Carries the same progress fields as LessonProgress but has no id. Gson serializes them under the
 * same snake_case keys.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * isLoading and error have no SerializedName, so Gson writes them under their own names whenever
 * this object is serialized.
 */
data class LessonProgressCRURequest(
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

    val isLoading: Boolean = false,
    val error: String = ""
)
