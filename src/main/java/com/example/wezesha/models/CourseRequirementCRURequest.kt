package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * The courses go by string only, and requirementCourse may be left null.
 */
data class CourseRequirementCRURequest(
    @SerializedName("dependency_course") val dependencyCourse: String,
    @SerializedName("requirement_course") val requirementCourse: String? = null,
)
