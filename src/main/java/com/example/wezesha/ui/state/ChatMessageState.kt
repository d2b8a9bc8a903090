/*
 * Chat message state; text and error default to empty strings, and the other strings to null.
 */
package com.example.wezesha.ui.state

data class ChatMessageState(
    val isLoading: Boolean = false,
    val text: String = "",
    val sender: String? = null,
    val chatRef: String? = null,
    val file: String? = null,
    val error: String = ""
)
