package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Body of a message; the same keys as Message.
 */
data class MessageCRURequest(
    @SerializedName("sender") val sender: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("file") val file: String? = null,
    @SerializedName("chat_ref") val chatRef: String? = null
)
