/*
 * Holds a login reply's message plus its access and refresh tokens.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Under Gson, the JSON key success fills message.
 */
@Serializable
data class LoginResponse(
    @SerializedName("success") val message: String,
    @SerializedName("access") val access: String,
    @SerializedName("refresh") val refresh: String,
)
