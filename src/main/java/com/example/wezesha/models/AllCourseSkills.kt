package com.example.wezesha.models

/**
 * Every course skill with its load and error flags; a null error means the list loaded cleanly.
 */
data class AllCourseSkills(
    val skills: List<CourseSkillResponse>,
    val error: String?,
    val isLoading: Boolean
)
