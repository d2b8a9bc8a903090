package com.example.wezesha.ui.state

/**
 * Starts with loading true so the forum list shows progress first; a null error means no
 * error.
 */
data class AllForumsState(
    val forums: List<ForumState> = listOf(),
    val error: String? = null,
    val isLoading: Boolean = true
)
