/*
 * Gson body sent under snake_case keys to record a user's tie to a course.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Only courseEnrolled must be given; userEnrolled may stay null.
 */
data class CourseUserCRURequest(
    @SerializedName("course_enrolled")val courseEnrolled: String,
    @SerializedName("user_enrolled")val userEnrolled: String? = null,
    @SerializedName("is_completed")val isCompleted: Boolean = false,
    @SerializedName("rating")val rating: Float? = 0f,
    @SerializedName("review")val review: String? = "",
)
