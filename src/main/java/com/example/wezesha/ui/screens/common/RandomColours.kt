/*
 * Produces a fully opaque colour whose red, green and blue channels are chosen at random
 * independently.
 */
package com.example.wezesha.ui.screens.common

import androidx.compose.ui.graphics.Color
import kotlin.random.Random

fun generateRandomColor(): Color {
    // Random.nextFloat() returns values in [0, 1), which fits Compose's float channel range.
    return Color(
        red = Random.nextFloat(),
        green = Random.nextFloat(),
        blue = Random.nextFloat(),
        alpha = 1.0f
    )
}
