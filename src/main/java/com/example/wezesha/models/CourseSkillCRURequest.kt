/*
 * Request body giving a skill and, optionally, the course id it attaches to.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class CourseSkillCRURequest(
    @SerializedName("skill_course") val skillCourse: String? = null,
    val skill: String
)
