// Stand-in for the pie chart library that no registry serves: only the members that
// unnamed/PieChart.kt calls, drawing each slice as an arc of its share of the total.
package com.github.melnenia.charts.piechart

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.github.melnenia.charts.piechart.renderer.SimpleSliceDrawer

data class PieChartData(val slices: List<Slice>) {
    data class Slice(val value: Float, val color: Color)
}

@Composable
fun PieChart(
    pieChartData: PieChartData,
    modifier: Modifier = Modifier,
    animation: AnimationSpec<Float>,
    sliceDrawer: SimpleSliceDrawer
) {
    val progress = remember(pieChartData) { Animatable(0f) }
    LaunchedEffect(pieChartData) { progress.animateTo(1f, animation) }
    val total = pieChartData.slices.sumOf { it.value.toDouble() }.toFloat()
    Canvas(modifier) {
        var start = -90f
        pieChartData.slices.forEach { slice ->
            val sweep = if (total > 0f) 360f * slice.value / total * progress.value else 0f
            sliceDrawer.drawSlice(this, start, sweep, slice.color)
            start += sweep
        }
    }
}
