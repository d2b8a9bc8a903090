/*
 * Pairs a dependency course with a requirement course, both nested as whole Course objects, with
 * optional timestamps.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * errorMessage and isLoading have no SerializedName, so Gson keys them by field name; they default
 * to null and false.
 */
data class CourseRequirement (
    @SerializedName("id") val id: String,
    @SerializedName("dependency_course") val dependencyCourse: Course,
    @SerializedName("requirement_course") val requirementCourse: Course,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    val errorMessage: String? = null,
    val isLoading: Boolean = false
)
