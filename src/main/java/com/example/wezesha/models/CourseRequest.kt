/*
 * Holds a course's fields for Gson under snake_case JSON keys, with students nested as whole User
 * objects.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Only levelOfDifficulty and type may be null; every other field must be given.
 */
data class CourseRequest(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("level_of_difficulty") val levelOfDifficulty: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("duration") val duration: Float,
    @SerializedName("is_mandatory") val isMandatory: Boolean,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("author") val author: String,
    @SerializedName("students") val students: List<User>,
)
