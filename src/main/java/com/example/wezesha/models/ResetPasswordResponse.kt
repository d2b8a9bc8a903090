package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/** Answer of users/users/change-password/. */
data class ResetPasswordResponse(
    @SerializedName("message") val message: String?
)
