package com.example.wezesha.models

/**
 * Author and students are plain objects; duration is a Float with no unit stated.
 */
data class CourseWithAuthorObject(
    val title: String,
    val description: String,
    val levelOfDifficulty: String?,
    val type: String?,
    val duration: Float,
    val isMandatory: Boolean,
    val isActive: Boolean,
    val author: Author,
    val students: List<User>
)
