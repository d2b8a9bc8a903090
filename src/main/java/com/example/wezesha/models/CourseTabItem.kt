/*
 * Describes one course tab by title and route, with an optional vector icon or an integer icon.
 */
package com.example.wezesha.models

import androidx.compose.ui.graphics.vector.ImageVector

data class CourseTabItem(
    val title: String,
    val icon: ImageVector? = null,
    val customIcon: Int? = null,
    val route: String
)
