/*
 * Holds task responses with loading state; here the error is text, not a flag.
 */
package com.example.wezesha.models

data class allTaskResponse(
    val tasks: List<TaskResponse>,
    val isError: String = "",
    val isLoading: Boolean = false,
)
