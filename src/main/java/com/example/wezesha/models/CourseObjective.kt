/*
 * Holds one course objective as mapped by Gson, with the full Course nested under
 * "objective_course"; the description and both timestamps are optional and default to null.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class CourseObjective(
    @SerializedName("id")
    val id: String,

    @SerializedName("objective_course")
    val objectiveCourse: Course,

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
