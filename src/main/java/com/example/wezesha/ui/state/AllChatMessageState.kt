/*
 * Immutable snapshot of chat message loading, results and error text, starting idle and empty.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.AllMessages

data class AllChatMessageState(
    val isLoading: Boolean = false,
    val allMessagesTrackers: List<AllMessages> = emptyList(),
    val error: String = ""
)
