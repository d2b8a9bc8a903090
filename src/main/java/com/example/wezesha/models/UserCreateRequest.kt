package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/** Body of creating or updating a user (POST users/users/, PUT users/users/{id}/). */
data class UserCreateRequest(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("telephone") val phoneNumber: String,
    @SerializedName("profile_picture") val profilePicture: String,
    @SerializedName("password") val password: String? = null
)
