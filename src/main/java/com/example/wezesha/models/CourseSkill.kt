/*
 * Pairs a skill string with the full course it belongs to, nested as a CourseResponse.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * errorMessage and isLoading have no SerializedName and default to null and false.
 */
data class CourseSkill(
    @SerializedName("id")
    val id: String,
    @SerializedName("skill_course")
    val skillCourse: CourseResponse,
    @SerializedName("skill")
    val skill: String,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    val errorMessage: String? = null,
    val isLoading: Boolean = false
)
