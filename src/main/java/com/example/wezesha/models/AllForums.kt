/*
 * Forum list state with an optional error; it starts as loading, since isLoading defaults to true.
 */
package com.example.wezesha.models

data class AllForums(
    val forums: List<Forum> = emptyList(),
    val errorMessage: String? = null,
    val isLoading :Boolean =true,
)
