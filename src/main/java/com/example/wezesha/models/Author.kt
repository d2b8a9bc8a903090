package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * The course author, nested in a course as the author's user record; photo is that user's
 * profile picture.
 */
data class Author(
    @SerializedName("id") val id: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("profile_picture") val photo: String?,
    @SerializedName("profession") val profession: String?
)
