package com.example.wezesha.ui.state

import com.example.wezesha.models.UserResponse

/**
 * Defaults to not loading, an empty user list and a null error.
 */
data class allUsersState(
    val isLoading: Boolean = false,
    val users: List<UserResponse> = emptyList(),
    val error: String? = null
)
