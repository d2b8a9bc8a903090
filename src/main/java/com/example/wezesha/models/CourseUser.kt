/*
 * Gson-mapped record tying a course to a user, with completion flag, rating, review and
 * timestamps.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class can be built from partial JSON; created_at maps to
 * enrolledAt.
 */
data class CourseUser(
    @SerializedName("id")val id: String? = null,
    @SerializedName("course_enrolled")val courseEnrolled: String?= null,
    @SerializedName("user_enrolled")val userEnrolled: String?= null,
    @SerializedName("is_completed")val isCompleted: Boolean = false,
    @SerializedName("rating")val rating: Float? = 0f,
    @SerializedName("review")val review: String? = "",
    @SerializedName("created_at")val enrolledAt: String? = "",
    @SerializedName("updated_at")val updatedAt: String? = "",
)
