/*
 * Draws a full-screen white page with a green menu icon above the word Notifications, stacked in a
 * column centred on both axes.
 */
package com.example.wezesha.ui.screens.authenticated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun Notifications() {
    // Filling the whole screen makes the centring apply to the full available area rather than
    // just the content's size.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description lets screen readers announce this icon as Notifications.
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = "Notifications",
            tint = Color(0xFF0F9D58)
        )
        Text(
            text = "Notifications",
            color = Color.Black
        )
    }
}
