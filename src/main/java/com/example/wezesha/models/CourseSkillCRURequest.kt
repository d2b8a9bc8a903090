package com.example.wezesha.models

data class CourseSkillCRURequest(
    val skillCourse: String? = null,
    val skill: String
)
