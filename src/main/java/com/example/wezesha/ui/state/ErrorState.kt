/*
 * Pairs an error flag with a string resource id for its message.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.R

/**
 * With no error, the message points at the empty_string resource.
 */
data class ErrorState(
    val hasError: Boolean = false,
    val errorMessageStringResource: Int = R.string.empty_string
)
