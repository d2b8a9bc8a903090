/*
 * Describes a course, mapping snake_case JSON keys for difficulty and flags; since every field has
 * a default, missing keys yield null, isMandatory false, isActive true and no students.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class Course(
    val title: String?=null,
    val description: String?=null,
    @SerializedName("level_of_difficulty")
    val levelOfDifficulty: String?=null,
    val type: String?=null,
    val duration: Float?=null,
    @SerializedName("is_mandatory")
    val isMandatory: Boolean = false,
    @SerializedName("is_active")
    val isActive: Boolean = true,
    @SerializedName("author")
    val author: String?=null,
    @SerializedName("students")
    val students: List<User> = emptyList()
)
