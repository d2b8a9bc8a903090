package com.example.wezesha.ui.state

/**
 * The UI state holder for password requests.
 */
data class PasswordState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val success: String? = null
)
