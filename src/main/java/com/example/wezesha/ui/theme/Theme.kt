/*
 * The WezeshaTheme object supplies the app's spacing values, and the WezeshaTheme composable
 * supplies its Material 3 colours. Because the two share a name, WezeshaTheme.dimens reaches the
 * object and WezeshaTheme { } calls the function.
 */
package com.example.wezesha.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The paddings that the screens read through WezeshaTheme.dimens. */
data class Dimens(
    val paddingExtraSmall: Dp = 4.dp,
    val paddingSmall: Dp = 8.dp,
    val paddingNormal: Dp = 12.dp,
    val paddingLarge: Dp = 16.dp,
    val paddingExtraLarge: Dp = 24.dp
)

object WezeshaTheme {
    /**
     * One shared instance built from the defaults, so every screen reads the same spacing.
     */
    val dimens = Dimens()
}

/** Material 3 with the app's colours (res/values/colors.xml). */
@Composable
fun WezeshaTheme(content: @Composable () -> Unit) {
    // Only primary, secondary and tertiary are set; every other colour role keeps
    // lightColorScheme's default.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = Color(0xFF6200EE),
            secondary = Color(0xFF018786),
            tertiary = Color(0xFF03DAC5)
        ),
        content = content
    )
}
