package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/** Body of users/api/token/refresh/. */
data class RefreshTokenRequest(
    @SerializedName("refresh") val refresh: String
)
