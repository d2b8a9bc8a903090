/*
 * Wraps the Material 3 TabRow under the parameter names backgroundColor, contentColor, indicator
 * and divider. By default it uses the primary color, its matching content color, a secondary
 * indicator under the selected tab and an empty divider. Callers supply the selected index and the
 * tabs, and the wrapper keeps no state of its own.
 */
package com.example.wezesha.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun TabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = contentColorFor(backgroundColor),
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = @Composable { tabPositions ->
        // No indicator is drawn when the selected index is outside the tab positions
        if(selectedTabIndex >= 0 && selectedTabIndex < tabPositions.size) {
            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
            )
        }
    },
    divider: @Composable () -> Unit = @Composable {},
    tabs: @Composable () -> Unit
) {
    // The named argument containerColor matches only the imported Material 3 TabRow, so this call
    // delegates to that function and does not recurse into this one.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = backgroundColor,
        contentColor = contentColor,
        indicator = indicator,
        divider = divider,
        tabs = tabs
    )

}
