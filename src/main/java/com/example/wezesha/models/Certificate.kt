/*
 * Certificate record mapped from JSON, linking a course and a user by string keys.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so each must be supplied; certificateUrl and certificateFile are the
 * only nullable ones, and id is an Int where other models use String.
 */
data class Certificate(
    @SerializedName("id")
    val id: Int,

    @SerializedName("certificate_course")
    val certificateCourse: String,

    @SerializedName("certificate_user")
    val certificateUser: String,

    @SerializedName("date_issued")
    val dateIssued: String,

    @SerializedName("certificate_url")
    val certificateUrl: String?,

    @SerializedName("certificate_file")
    val certificateFile: String?,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("updated_at")
    val updatedAt: String
)
