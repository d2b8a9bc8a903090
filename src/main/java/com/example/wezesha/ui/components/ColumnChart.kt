/*
 * Draws column charts inside titled cards using the Vico library. One public composable stacks any
 * number of named series over shared integer x values, and another groups two series side by side
 * under string labels. Each public composable remembers a CartesianChartModelProducer and fills it
 * with series and legend labels from a LaunchedEffect keyed on its inputs. It then hands the
 * producer to a private content composable that builds the chart. The two content composables
 * share one name and are told apart only by parameter types and order, and both use the start-axis
 * settings and the marker defined here.
 */
package com.example.wezesha.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.cartesianLayerPadding
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberColumnCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.layer.stacked
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberBottom
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberStart
import com.patrykandpatrick.vico.compose.cartesian.marker.rememberDefaultCartesianMarker
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoZoomState
import com.patrykandpatrick.vico.compose.common.vicoTheme
import com.patrykandpatrick.vico.compose.common.fill
import com.patrykandpatrick.vico.compose.common.insets
import com.patrykandpatrick.vico.compose.common.rememberHorizontalLegend
import com.patrykandpatrick.vico.compose.common.component.rememberTextComponent
import com.patrykandpatrick.vico.compose.common.component.shapeComponent
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.data.columnSeries
import com.patrykandpatrick.vico.core.cartesian.layer.ColumnCartesianLayer
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.common.data.ExtraStore
import com.patrykandpatrick.vico.core.common.shape.CorneredShape
import java.text.DecimalFormat

/**
 * Key under which each public composable stores legend labels in the model's extras. The stacked
 * chart's legend reads it back, so the labels arrive in the same transaction as the series they
 * describe.
 */
private val LegendLabelKey = ExtraStore.Key<Set<String>>()

/**
 * Shows at most two fraction digits and drops trailing zeros, so 12.5 prints as "12.5" and 3.0 as
 * "3".
 */
private val YDecimalFormat = DecimalFormat("#.##")

/**
 * Shared by both charts' start axes, so y labels use the same number format.
 */
private val StartAxisValueFormatter: CartesianValueFormatter =
    CartesianValueFormatter.decimal(YDecimalFormat)

/**
 * Places start-axis labels at a step chosen from the y range, so large ranges keep a readable
 * number of labels.
 */
private val StartAxisItemPlacer: VerticalAxis.ItemPlacer =
    VerticalAxis.ItemPlacer.step()

/**
 * Stacks one series per map entry over the same x positions. The map's iteration order sets series
 * order, which picks each series' colour and its legend position. For example, {"A": [1, 2], "B":
 * [3, 4]} with xValues [0, 1] gives column heights 4 at x=0 and 6 at x=1.
 */
@Composable
fun JetpackComposeGenericColumnChart(
    xValues: List<Int>,          // X values (same for all columns)
    yValues: Map<String, List<Number>>, // Y values (multiple columns)
    title: String,
    modifier: Modifier = Modifier
) {
    // Remembered so the same producer survives recomposition; the chart host observes it, and the
    // effect below writes into it.
    val modelProducer = remember { CartesianChartModelProducer() }

    // Keyed on the data, so it is sent to the producer when this enters composition and again
    // whenever xValues or yValues change.
    LaunchedEffect(xValues, yValues) {
        // Series and extras go into one transaction, so the columns and legend labels update
        // together rather than in two steps.
        modelProducer.runTransaction {
            columnSeries {
                // Only the values are plotted here; each list is paired with xValues by position,
                // and the key reaches the chart only through the legend extras.
                yValues.forEach { (key, values) ->
                    series(xValues, values)
                }
            }

            // Stores the keys of the map that was just iterated, so legend label i lines up with
            // the series added i-th.
            extras { extraStore ->
                extraStore[LegendLabelKey] = yValues.keys
            }
        }
    }
    // Positional arguments of types producer, String and Modifier select the stacked-chart
    // overload below, not the comparison one.
    JetpackComposeColumnChartContent(modelProducer, title, modifier)
}

/**
 * Builds the stacked chart. The caller's modifier reaches only the chart host, and the card and
 * column use fresh modifiers.
 */
@Composable
private fun JetpackComposeColumnChartContent(
    modelProducer: CartesianChartModelProducer,
    title: String,
    modifier: Modifier = Modifier
) {
    // One colour per stacked series, in series order. The legend also indexes this list, and like
    // the columns it repeats the colours when there are more series than colours.
    val columnColors = listOf(Color(0xFF6438A7), Color(0xFF3490DE), Color(0xFF73E8DC))
    // Remembered once and shared by every legend item, using the Vico theme's text colour.
    val legendItemLabelComponent = com.patrykandpatrick.vico.compose.common.component.rememberTextComponent(color = vicoTheme.textColor)

    // Wrap everything inside a Card
    Card(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp), // Apply rounded corners
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp) // Add elevation for a shadow
    ) {
        Column(
            modifier = Modifier.padding(16.dp),  // Optional: Add some padding around the content inside the card
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Display the title only once at the top
            Text(
                text = title,
                color = Color.Black,
                fontSize = 20.sp
            )

            Spacer(Modifier.height(16.dp)) // Optional spacing between title and chart

            // Series at the same x are merged into a single column of stacked 16dp-thick segments,
            // and neighbouring x positions are 32dp apart. Zoom is turned off, and the layer
            // padding keeps 16dp at each end.
            CartesianChartHost(
                chart = rememberCartesianChart(
                    rememberColumnCartesianLayer(
                        ColumnCartesianLayer.ColumnProvider.series(
                            columnColors.map {
                                // Called once per colour; the colour list has a fixed size, so the
                                // number of remembered components stays the same on every
                                // recomposition.
                                com.patrykandpatrick.vico.compose.common.component.rememberLineComponent(
                                    fill = fill(it),
                                    thickness = 16.dp
                                )
                            }
                        ),
                        columnCollectionSpacing = 32.dp,
                        mergeMode = { ColumnCartesianLayer.MergeMode.stacked() },
                    ),
                    startAxis = VerticalAxis.rememberStart(
                        valueFormatter = StartAxisValueFormatter,
                        itemPlacer = StartAxisItemPlacer,
                    ),
                    bottomAxis = HorizontalAxis.rememberBottom(itemPlacer = remember {
                        // Remembered so the same placer instance is reused across recompositions
                        // instead of being rebuilt each time.
                        HorizontalAxis.ItemPlacer.segmented()
                    }),
                    marker = rememberCustomCartesianMarker(),
                    layerPadding = { cartesianLayerPadding(scalableStart = 16.dp, scalableEnd = 16.dp) },
                    legend = rememberHorizontalLegend(
                        items = { legendExtraStore ->
                            legendExtraStore[LegendLabelKey].forEachIndexed { index, label ->
                                add(
                                    com.patrykandpatrick.vico.core.common.LegendItem(
                                        icon = com.patrykandpatrick.vico.compose.common.component.shapeComponent(
                                            shape = CorneredShape.Pill,
                                            fill = fill(columnColors[index % columnColors.size])
                                        ),
                                        labelComponent = legendItemLabelComponent,
                                        label = label,
                                    )
                                )
                            }
                        },
                        padding = insets(top = 16.dp),
                    ),
                ),
                modelProducer = modelProducer,
                modifier = modifier.height(252.dp),
                zoomState = rememberVicoZoomState(zoomEnabled = false)
            )
        }
    }
}


/**
 * Plots two series side by side at each label. The x values are positions 0 to n-1, and the bottom
 * axis turns them back into the given labels. For example, ["Jan", "Feb"] plots at x 0 and 1, and
 * x 1 is labelled "Feb".
 */
@Composable
fun JetpackComposeComparisonColumnChart(
    title: String,
    xValues: List<String>,  // X-axis labels
    yValues1: List<Number>,
    yValues2: List<Number>,
    modifier: Modifier = Modifier
) {
    // Remembered across recompositions so the LaunchedEffect and the chart host work with the same
    // producer.
    val modelProducer = remember { CartesianChartModelProducer() }

    // Runs when this enters composition and again whenever the labels or values change, so new
    // data is sent to the producer.
    LaunchedEffect(xValues, yValues1, yValues2) {
        modelProducer.runTransaction {
            columnSeries {
                // Values are paired with indices by position, so yValues1 and yValues2 are
                // expected to line up with xValues one to one.
                series(xValues.indices.toList(), yValues1)  // Just use indices for data plotting
                series(xValues.indices.toList(), yValues2)
            }
            // The two names match the series order above: yValues1 first, then yValues2.
            extras { extraStore ->
                extraStore[LegendLabelKey] = setOf("Revenue", "Expenses")
            }
        }
    }

    // Arguments of types producer, Modifier, String and List select the comparison overload, whose
    // parameter order differs from the stacked one.
    JetpackComposeColumnChartContent(modelProducer, modifier, title, xValues)
}

/**
 * Builds the grouped comparison chart. Its legend uses a fixed two-name list and indexes the
 * colour list directly, so both lists must keep two entries.
 */
@Composable
private fun JetpackComposeColumnChartContent(
    modelProducer: CartesianChartModelProducer,
    modifier: Modifier = Modifier,
    title: String,
    xLabels: List<String> // Labels shown on the X axis
) {
    // Index 0 colours yValues1 and index 1 colours yValues2 in both the columns and the legend.
    val columnColors = listOf(Color(0xFF6438A7), Color(0xFF3490DE))
    val legendItemLabelComponent = com.patrykandpatrick.vico.compose.common.component.rememberTextComponent(color = vicoTheme.textColor)

    // Rebuilt only when the labels change. An x value is truncated to an index, so 1.9 reads label
    // 1, and any index outside the list, negative included, gets an empty label.
    val xAxisFormatter = remember(xLabels) {
        CartesianValueFormatter { _, value, _ ->
            xLabels.getOrNull(value.toInt()) ?: ""
        }
    }

    // Wrap the chart inside a Card
    Card(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp), // Rounded corners
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp) // Add shadow
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title inside the card
            Text(
                text = title,
                color = Color.Black,
                fontSize = 20.sp
            )

            Spacer(Modifier.height(16.dp)) // Space between title and chart

            // Chart inside the card
            CartesianChartHost(
                chart = rememberCartesianChart(
                    rememberColumnCartesianLayer(
                        ColumnCartesianLayer.ColumnProvider.series(
                            columnColors.map {
                                // With grouped merging, the two 16dp columns at each x sit next to
                                // each other instead of stacking, and groups are 8dp apart.
                                com.patrykandpatrick.vico.compose.common.component.rememberLineComponent(
                                    fill = fill(it),
                                    thickness = 16.dp
                                )
                            }
                        ),
                        columnCollectionSpacing = 8.dp,
                        mergeMode = { ColumnCartesianLayer.MergeMode.Grouped() }
                    ),
                    startAxis = VerticalAxis.rememberStart(
                        valueFormatter = StartAxisValueFormatter,
                        itemPlacer = StartAxisItemPlacer,
                    ),
                    bottomAxis = HorizontalAxis.rememberBottom(
                        valueFormatter = xAxisFormatter, // Custom labels
                        itemPlacer = remember { HorizontalAxis.ItemPlacer.segmented() }
                    ),
                    marker = rememberCustomCartesianMarker(),
                    layerPadding = { cartesianLayerPadding(scalableStart = 16.dp, scalableEnd = 16.dp) },
                    legend = rememberHorizontalLegend(
                        items = { legendExtraStore ->
                            listOf("Revenue", "Expenses").forEachIndexed { index, label ->
                                add(
                                    com.patrykandpatrick.vico.core.common.LegendItem(
                                        icon = com.patrykandpatrick.vico.compose.common.component.shapeComponent(
                                            shape = CorneredShape.Pill,
                                            fill = fill(columnColors[index])
                                        ),
                                        labelComponent = legendItemLabelComponent,
                                        label = label,
                                    )
                                )
                            }
                        },
                        padding = insets(top = 16.dp),
                    ),
                ),
                modelProducer = modelProducer,
                modifier = modifier.height(252.dp),
                zoomState = rememberVicoZoomState(
                    zoomEnabled = false
                )
            )
        }
    }
}



/**
 * Builds the tooltip shown on touched columns in both charts: white text with 8dp padding on a 70
 * percent opaque black background. It is composable because the text component and marker are
 * remembered in composition.
 */
@Composable
fun rememberCustomCartesianMarker(): CartesianMarker {
    // Define the text color and add padding
    val textColor = Color.White // White text
    val textComponent = rememberTextComponent(
        color = textColor,
        padding = insets(8.dp), // Padding for text
        background = shapeComponent(
            fill = fill(Color.Black.copy(alpha = 0.7f)), // Semi-transparent background
        )
    )

    // Use rememberDefaultCartesianMarker for the marker
    return rememberDefaultCartesianMarker(
        label = textComponent
    )
}
