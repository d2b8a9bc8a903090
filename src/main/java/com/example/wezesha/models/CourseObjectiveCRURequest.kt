/*
 * Carries the objective fields to be sent, mapped by Gson; only the title is required.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * The course is given here as a String, not as a nested course object.
 */
data class CourseObjectiveCRURequest(
    @SerializedName("objective_course")
    val objectiveCourse: String? = null,

    @SerializedName("objective_title")
    val objectiveTitle: String,

    @SerializedName("objective_description")
    val objectiveDescription: String? = null
)
