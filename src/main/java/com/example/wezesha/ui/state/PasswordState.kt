package com.example.wezesha.ui.state

/**
 * The UI state holder for password requests.
 */
data class PasswordState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null
)
