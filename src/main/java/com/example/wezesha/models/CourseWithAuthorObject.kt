/*
 * A course as Gson maps it, with its author object and list of students embedded.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class CourseWithAuthorObject(
    val title: String,
    val description: String,
    @SerializedName("level_of_difficulty") val levelOfDifficulty: String?,
    val type: String?,
    val duration: Float,
    @SerializedName("is_mandatory") val isMandatory: Boolean,
    @SerializedName("is_active") val isActive: Boolean,
    val author: Author,
    val students: List<User>
)
