// Stand-in for the pie chart library that no registry serves (see PieChart.kt).
package com.github.melnenia.charts.piechart.renderer

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/** Draws a slice as a ring segment; a thickness of 100 (percent of the radius) fills the pie. */
class SimpleSliceDrawer(private val sliceThickness: Float = 25f) {
    fun drawSlice(scope: DrawScope, startAngle: Float, sweepAngle: Float, color: Color) = with(scope) {
        val radius = size.minDimension / 2
        val width = radius * sliceThickness / 100f
        val inset = width / 2
        drawArc(
            color = color,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = center.copy(x = center.x - radius + inset, y = center.y - radius + inset),
            size = size.copy(width = 2 * (radius - inset), height = 2 * (radius - inset)),
            style = Stroke(width)
        )
    }
}
