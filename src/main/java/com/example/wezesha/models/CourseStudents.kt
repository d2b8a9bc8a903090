/*
 * Lists one course's students under course_id, with error and loading fields defaulting to null
 * and false.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class CourseStudents(
    @SerializedName("course_id")
    val courseId: String,
    @SerializedName("students")
    val students: List<User>,
    val errorMessage: String? = null,
    val isLoading: Boolean = false
)
