/*
 * Holds a fixed list of four bottom navigation entries, each built from a display label, a filled
 * Material icon and a lowercase key string.
 */
package com.example.wezesha.utils

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Person

import com.example.wezesha.models.BottomNavItem

object Constants {
    /**
     * Entries appear in list order, and labels need not match keys: "Projects" pairs with
     * "profitability" and "Courses" with "elearning".
     */
    val bottomNavItems = listOf(
        BottomNavItem("Dashboard", Icons.Filled.Home, "dashboard"),
        BottomNavItem("Projects", Icons.Filled.AccountCircle, "profitability"),
        BottomNavItem("Courses", Icons.Filled.Menu, "elearning"),
        BottomNavItem("Profile", Icons.Filled.Person, "profile")
    )
}
