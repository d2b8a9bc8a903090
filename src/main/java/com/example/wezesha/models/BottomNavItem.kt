/*
 * Ties a bottom bar label and vector icon to a navigation route.
 */
package com.example.wezesha.models

import androidx.compose.ui.graphics.vector.ImageVector

data class BottomNavItem(
    val label: String,
    val icon: ImageVector,
    val route: String

)
