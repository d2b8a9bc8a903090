/*
 * Draws a card holding a title, an animated pie chart built from three parallel lists, a clickable
 * legend, and a percentage line for the chosen legend entry. The one piece of state is the
 * remembered selection. Tapping a legend row sets it, tapping the chart clears it, and each change
 * recomposes the card so the percentage line appears or disappears.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.github.melnenia.charts.piechart.PieChart
import com.github.melnenia.charts.piechart.PieChartData
import com.github.melnenia.charts.piechart.animation.simpleChartAnimation
import com.github.melnenia.charts.piechart.renderer.SimpleSliceDrawer

@Composable
fun CustomPieChartBelowAndroidO(
    labels: List<String>,
    values: List<Float>,
    colors: List<Color>,
    title: String,
    modifier: Modifier = Modifier
        .width(300.dp)
        .height(300.dp)
) {
    // All three lists are read with the same index below, so a size mismatch throws
    // IllegalArgumentException here instead of an index error later; empty lists pass and draw no
    // slices or legend rows.
    require(labels.size == values.size && values.size == colors.size) { "Labels, values, and colors must have the same size" }

    // Slices carry only value and color, built in index order so the slice list lines up with the
    // legend rows; labels appear only in the legend and selection text.
    val slices = labels.indices.map { index ->
        PieChartData.Slice(
            value = values[index],
            color = colors[index]
        )
    }

    // Survives recomposition; null hides the selection text, otherwise it holds the picked label
    // and its raw value.
    var selectedSlice by remember { mutableStateOf<Pair<String, Float>?>(null) }

    Card(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                text = title,
                color = Color.Black, // Set the color explicitly
                fontSize = 20.sp
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Pie chart drawing logic
            PieChart(
                pieChartData = PieChartData(slices),
                modifier = modifier.clickable {
                    selectedSlice = null
                },
                animation = simpleChartAnimation(),
                sliceDrawer = SimpleSliceDrawer(100f)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Share is value over the total times 100, unrounded: values 1 and 3 give 3 / 4 * 100
            // = 75.0%, while 1 of 3 shows 33.333336%; a zero total yields NaN or Infinity.
            selectedSlice?.let { (label, value) ->
                Text(
                    text = "Selected: $label - ${(value / values.sum()) * 100}%",
                    color = Color.DarkGray, // Set the color explicitly
                    fontSize = 16.sp
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Legend
            Column {
                for (index in labels.indices) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp)
                            .clickable {
                                // Stores the row's own label and value so the selection line
                                // matches this row.
                                selectedSlice = labels[index] to values[index]
                            }
                    ) {
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .background(colors[index])
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Uses the same share formula as the selection line, summing values again
                        // for every row.
                        Text(
                            text = "${labels[index]} - ${(values[index] / values.sum()) * 100}%",
                            color = Color.Black, // Set the color explicitly
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
    }
}
