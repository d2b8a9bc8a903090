package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Links a dependency course to a requirement course, both nested as courses with their author
 * object, like the other nested courses; the timestamps stay plain strings and may be absent.
 */
data class CourseRequirementResponse(
    @SerializedName("id") val id: String,
    @SerializedName("dependency_course") val dependencyCourse: CourseWithAuthorObject,
    @SerializedName("requirement_course") val requirementCourse: CourseWithAuthorObject,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
)
