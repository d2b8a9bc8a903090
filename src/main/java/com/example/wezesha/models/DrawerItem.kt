/*
 * One drawer entry with a label, a route, and an optional vector or integer icon.
 */
package com.example.wezesha.models

import androidx.compose.ui.graphics.vector.ImageVector

data class DrawerItem(
    val label: String,
    val route: String,
    val icon: ImageVector? = null,
    val customIcon: Int? = null
)
