package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/** Body of the deletes and other calls that answer with a message only. */
data class MessageResponse(
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: String? = null
)
