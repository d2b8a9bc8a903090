package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * One chat message; sender is the sending user's id and file the attachment's URL, if any.
 */
data class Message(
    @SerializedName("sender") val sender: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("file") val file: String? = null,
    @SerializedName("chat_ref") val chatRef: String? = null
)
