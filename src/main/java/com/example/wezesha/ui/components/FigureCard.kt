/*
 * Draws one full-width card with a tinted icon beside a label and a value, using the same colour
 * for the icon and the value.
 */
package com.example.wezesha.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * One dashboard figure: the icon in the given colour, the label, and the value as it prints.
 */
@Composable
fun FigureCard(
    label: String,
    value: Number,
    iconRes: Int,
    color: Color
) {
    // The card fills the width and keeps 4dp above and below, so stacked cards stay apart.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label doubles as the icon's content description, so accessibility services
            // announce the label for it.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = label,
                tint = color,
                modifier = Modifier.size(32.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column {
                Text(text = label, style = MaterialTheme.typography.bodyMedium)
                // The value prints through toString with no formatting. An Int 12 shows as 12 and
                // a Double 1500.0 shows as 1500.0, so rounding and grouping are up to the caller.
                Text(text = value.toString(), style = MaterialTheme.typography.titleLarge, color = color)
            }
        }
    }
}
