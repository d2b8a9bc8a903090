/*
 * Describes a course as Gson reads it from JSON. SerializedName binds each snake_case key to a
 * camelCase property, and the course nests its author and enrolled students.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Only levelOfDifficulty and type accept null. The timestamps stay as raw strings.
 */
data class CourseResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("level_of_difficulty")
    val levelOfDifficulty: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("duration")
    val duration: Float,
    @SerializedName("is_mandatory")
    val isMandatory: Boolean,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("author")
    val author: Author,
    @SerializedName("students")
    val students: List<User>,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String
)
