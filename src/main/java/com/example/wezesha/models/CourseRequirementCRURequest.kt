package com.example.wezesha.models

/**
 * Without SerializedName, Gson sends these under their camelCase names. The courses go by string
 * only, and requirementCourse may be left null.
 */
data class CourseRequirementCRURequest(
    val dependencyCourse: String,
    val requirementCourse: String? = null,
)
