/*
 * Pairs an asset's id and optional file with its course and loading state.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.Author
import com.example.wezesha.models.CourseResponse

data class AssetState(
    val id: String = "",
    val assetFile: String? = null,
    val assetCourse: CourseResponse = CourseResponse(
        "",
        "",
        "",
        "",
        "",
        0F,
        false,
        false,
        Author("", "", "", "", ""),
        listOf(),
        "",
        ""
    ),
    val errorMessage: String? = null,
    val isLoading: Boolean = true
)
