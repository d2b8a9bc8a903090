// Stand-in for the pie chart library that no registry serves (see PieChart.kt).
package com.github.melnenia.charts.piechart.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween

fun simpleChartAnimation(): AnimationSpec<Float> = tween(durationMillis = 500)
