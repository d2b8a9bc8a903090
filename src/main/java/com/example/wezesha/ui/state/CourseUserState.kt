/*
 * Maps an enrollment record's JSON keys to Kotlin properties through Gson names, plus two
 * properties for loading and error display.
 */
package com.example.wezesha.ui.state

import com.google.gson.annotations.SerializedName

/**
 * The last two properties carry no SerializedName, so Gson uses their property names; the
 * constructor defaults most strings to empty but id and errorMessage to null.
 */
data class CourseUserState(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("course_enrolled")
    val courseEnrolled: String? = "",

    @SerializedName("user_enrolled")
    val userEnrolled: String? = "",

    @SerializedName("is_completed")
    val isCompleted: Boolean = false,

    @SerializedName("rating")
    val rating: Float? = 0.0f,

    @SerializedName("review")
    val review: String? = "",

    @SerializedName("created_at")
    val enrolledAt: String? = "",

    @SerializedName("updated_at")
    val updatedAt: String? = "",

    // UI specific fields
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
