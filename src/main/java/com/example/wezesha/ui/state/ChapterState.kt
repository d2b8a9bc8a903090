/*
 * Chapter state where id, title, description, chapterCourse and order must be given; the
 * timestamps and error default to empty strings.
 */
package com.example.wezesha.ui.state

data class ChapterState(
    val id: String,
    val title: String,
    val description: String,
    val chapterCourse: String,
    val order: Int,
    val createdAt: String = "",
    val updatedAt: String = "",
    val isLoading: Boolean = false,
    val error: String = ""
)
