/*
 * Builds a scrolling dashboard from the project, expense and revenue view models, which Hilt
 * supplies unless the caller passes them in. It shows four headline figures, a column chart and
 * two pie charts. The headline figures and the pie charts come from the view model state. The
 * column chart is drawn from fixed lists written inline.
 */
package com.example.wezesha.ui.screens.authenticated

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.wezesha.R
import com.example.wezesha.ui.components.FigureCard
import com.example.wezesha.ui.components.JetpackComposeComparisonColumnChart
import com.example.wezesha.ui.screens.common.generateRandomColor
import com.example.wezesha.viewmodel.ExpenseViewModel
import com.example.wezesha.viewmodel.ProjectViewModel
import com.example.wezesha.viewmodel.RevenueViewModel
import unnamed.CustomPieChartBelowAndroidO

@Composable
fun ProfitabilityDashboard(
    projectViewModel: ProjectViewModel = hiltViewModel(),
    expenseViewModel: ExpenseViewModel = hiltViewModel(),
    revenueViewModel: RevenueViewModel = hiltViewModel()
) {
    // Each `by` delegate reads a Compose State, so any change to these values recomposes the
    // dashboard.
    val projectPageState by projectViewModel.allProjectState
    val expensePageState by expenseViewModel.expenseState
    val revenuePageState by revenueViewModel.revenueState
    val revenueDetailState by revenueViewModel.revenueDetailState
    val expenseDetailState  by expenseViewModel.expenseDetailState

    // All cards and charts sit in one item, so they compose and scroll as a single block rather
    // than lazily one by one.
    LazyColumn(modifier = Modifier.padding(16.dp)) {
        item {
            FigureCard("Projects", projectPageState.projectCount, R.drawable.ic_layers, Color(0xFF28A745))
            FigureCard("Expenses",expensePageState.totalExpenses , R.drawable.ic_chart, Color(0xFF007BFF))
            FigureCard("Revenue",revenuePageState.totalRevenue, R.drawable.ic_paypal, Color(0xFFFF1493))
            // Profit is revenue minus expenses, e.g. 5000 - 3000 gives 2000; it turns negative
            // when expenses exceed revenue.
            FigureCard("Profit", revenuePageState.totalRevenue-expensePageState.totalExpenses  , R.drawable.ic_rocket, Color(0xFF17A2B8))
            // These month labels and two series are literals, so this chart does not react to the
            // state read above.
            JetpackComposeComparisonColumnChart(
                title = "Revenue vs Expenses",
                xValues = listOf("Jan","Feb","Mar","Apr","May","Jun"),
                yValues1 = listOf(1000,2000,3000,4000,5000,6000),
                yValues2 = listOf(500,1000,1500,2000,2500,3000)
            )
            val revenuePieChartData = revenueDetailState.revenueDetail
            val xRevenue:List<String> = revenuePieChartData.map{it.categoryOfRevenue.toString()}
            // A null amount maps to 0f, so the values list always matches the labels list in
            // length and order.
            val yRevenue : List<Float> = revenuePieChartData.map{it.amount?.toFloat() ?: 0f}

            CustomPieChartBelowAndroidO(
                labels = xRevenue,
                values = yRevenue,
                colors = List(revenuePieChartData.size) { generateRandomColor() },
                title = "Revenue"

            )
            val expensePieChartData = expenseDetailState.expenseDetail
            // Expenses use the same index-paired label and value mapping as revenue.
            val xExpense:List<String> = expensePieChartData.map{it.categoryOfExpense.toString()}
            val yExpense : List<Float> = expensePieChartData.map{it.amount?.toFloat() ?: 0f}

            CustomPieChartBelowAndroidO(
                labels = xExpense,
                values = yExpense,
                colors = List(expensePieChartData.size) { generateRandomColor() },
                title = "Expenses"

            )


        }
    }

}
