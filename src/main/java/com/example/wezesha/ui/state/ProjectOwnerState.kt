/*
 * Records an ownership flag together with loading and error fields.
 */
package com.example.wezesha.ui.state

data class ProjectOwnerState(
    val isOwner: Boolean = false,
    val isLoading: Boolean = false,
    val error: String = ""
)
