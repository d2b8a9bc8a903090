/*
 * Holds chapter list state with a loading flag and an error string.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.ChapterResponse

/**
 * isLoading defaults to true, so a default instance reads as still loading.
 */
data class AllChaptersState(
    val chapters: List<ChapterResponse> = emptyList(),
    val isLoading: Boolean = true,
    val error: String = ""
)
