package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/** Body of users/users/change-password/. */
data class ResetPasswordRequest(
    @SerializedName("id") val id: String,
    @SerializedName("old_password") val oldPassword: String,
    @SerializedName("new_password") val newPassword: String,
    @SerializedName("confirm_password") val confirmPassword: String
)
