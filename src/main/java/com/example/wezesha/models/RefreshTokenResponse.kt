package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/** The new access token that users/api/token/refresh/ returns. */
data class RefreshTokenResponse(
    @SerializedName("access") val access: String?
)
