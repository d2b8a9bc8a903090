/*
 * Message request state: a loading flag plus message, status and error strings.
 */
package com.example.wezesha.ui.state

data class MessageState(
    val isLoading: Boolean = false,
    val message: String = "",
    val status: String = "",
    val error: String = "",
)
