/*
 * Shows one project's expenses to a signed-in user. It watches the auth flag and the expense view
 * model's state, asks the view model to load the project's expenses, and then draws a spinner, an
 * error text, or four text lines for each matching expense. It returns the expense view model in
 * every case.
 */
package com.example.wezesha.ui.screens.authenticated.profitability

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import com.example.wezesha.viewmodel.AuthViewModel
import com.example.wezesha.viewmodel.ExpenseViewModel

@Composable
fun ExpenseScreen(
    projectId: String,
    expenseViewModel: ExpenseViewModel = hiltViewModel(),
    authViewModel: AuthViewModel = hiltViewModel()
): ViewModel {
    val isAuthenticated by authViewModel.isAuthenticated.collectAsState()
    // Reading this state during composition redraws the screen whenever the view model replaces
    // the state.
    val expenseState by expenseViewModel.expenseDetailState

    // Any value other than true draws nothing, but the view model is still returned.
    if (isAuthenticated == true) {
        // Keyed on projectId, so the fetch runs again only when the project changes, not on every
        // redraw.
        LaunchedEffect(projectId) {
            expenseViewModel.getAllExpensesOfProject(projectId)
        }

        // Loading takes priority over an error, so a stale error stays hidden while a new fetch
        // runs.
        if (expenseState.isLoading) {
            CircularProgressIndicator()
        } else if (expenseState.errorMessage != null) {
            Text("Error: ${expenseState.errorMessage}")
        } else {
            // The view model's init also loads every expense into this list; it shows until the
            // project's list replaces it.
            val listOfExpenses = expenseState.expenseDetail.filter { it.expenseProject == projectId }

            // An empty list draws nothing, and there is no separate message for a project without
            // expenses.
            listOfExpenses.forEach {
                Text("Expense Name: ${it.categoryOfExpense}")
                Text("Description: ${it.description}")
                Text("Amount: ${it.amount}")
                Text("Date: ${it.createdAt}")
            }
        }
    }

    return expenseViewModel
}
