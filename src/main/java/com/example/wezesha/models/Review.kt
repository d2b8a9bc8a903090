/*
 * Review of a course enrollment, mapped by Gson from snake_case keys.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * All five fields are non-nullable and have no defaults.
 */
data class Review(
    @SerializedName("course_enrolled")
    val courseEnrolled: String,
    @SerializedName("user_enrolled")
    val userEnrolled: String,
    @SerializedName("is_completed")
    val isCompleted: Boolean,
    @SerializedName("rating")
    val rating: Float,
    @SerializedName("review")
    val review: String
)
