/*
 * Mirrors CourseObjective field for field, except that "objective_course" maps to
 * CourseWithAuthorObject instead of Course.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class CourseObjectiveResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("objective_course")
    val objectiveCourse: CourseWithAuthorObject,

    @SerializedName("objective_title")
    val objectiveTitle: String,

    @SerializedName("objective_description")
    val objectiveDescription: String? = null,


    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("updated_at")
    val updatedAt: String? = null,

    val errorMessage: String? = null,
    val isLoading: Boolean = false
)
