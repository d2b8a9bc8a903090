package com.example.wezesha.ui.state

import com.google.gson.annotations.SerializedName

/**
 * Data class to hold review state information
 */
data class ReviewState(
    @SerializedName("course_enrolled")
    val courseEnrolled: String? = null,
    @SerializedName("user_enrolled")
    val userEnrolled: String? = null,
    @SerializedName("is_completed")
    val isCompleted: Boolean? = null,
    @SerializedName("rating") val userRating: Float? = null,
    @SerializedName("review") val userReview: String? = null,
    val isLoading: Boolean = false,
    val error: String? = null
)
