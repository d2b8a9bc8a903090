/*
 * Shows one project's revenue entries once the user is authenticated: it asks the revenue view
 * model to load that project's revenues, then shows a spinner, an error message, or the entries
 * whose project id matches.
 */
package com.example.wezesha.ui.screens.authenticated.profitability

import android.util.Log
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.wezesha.viewmodel.AuthViewModel
import com.example.wezesha.viewmodel.RevenueViewModel

@Composable
fun RevenueScreen(
    projectId: String,
    revenueViewModel: RevenueViewModel = hiltViewModel(),
    authViewModel: AuthViewModel = hiltViewModel()
) {
    val isAuthenticated by authViewModel.isAuthenticated.collectAsState()
    val revenueState = revenueViewModel.revenueDetailState

    // Comparing with true means a null or false value shows nothing and starts no load.
    if (isAuthenticated == true) {
        // Keyed on projectId, the load reruns only when the id changes, not on every
        // recomposition.
        LaunchedEffect(projectId) {
            revenueViewModel.getAllRevenuesOfProject(projectId)
        }

        // Loading is checked first, so an error set while loading still shows only the spinner.
        if (revenueState.value.isLoading) {
            CircularProgressIndicator()
        } else if (revenueState.value.errorMessage != null) {
            // This logs again on each recomposition that reaches this branch.
            Log.d("RevenueScreen", "Error: ${revenueState.value.errorMessage}")
            Text("Error: ${revenueState.value.errorMessage}")
        } else {
            // The view model's init also loads every revenue into this list; it shows until the
            // project's list replaces it.
            revenueState.value.revenueDetail.filter { it.revenueProject == projectId }.forEach { response ->
                Text("Revenue Name: ${response.categoryOfRevenue}")
                Text("Description: ${response.description}")
                Text("Amount: ${response.amount}")
                Text("Date: ${response.createdAt}")
            }
        }
    }
}
