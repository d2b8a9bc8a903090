/*
 * Shows one page of applications from ApplicationViewModel, with previous and next paging.
 * ApplicationsScreen requests the view model's current page on entry, then reads
 * allApplicationsState on each composition to choose loading, error, empty or list content. Each
 * card navigates to the detail route for its application's id, and the paging row reads the
 * current and total page counts from the same state.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.viewmodel.ApplicationViewModel

/**
 * The applications, ten a page; an application opens its details, where it can be accepted or
 * declined.
 */
@Composable
fun ApplicationsScreen(
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    applicationViewModel: ApplicationViewModel = hiltViewModel()
) {
    // Runs once on entry and requests the page held in currentPage; later page changes go through
    // goToPreviousPage and goToNextPage.
    LaunchedEffect(Unit) {
        applicationViewModel.getALlApplications(applicationViewModel.currentPage)
    }
    val state = applicationViewModel.allApplicationsState.value

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text("Applications", style = MaterialTheme.typography.titleLarge)
        when {
            // Loading takes precedence, so an error or an old list is hidden while a page loads.
            state.isLoading -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            // errorMessage may be null; isNullOrBlank treats null, empty and whitespace alike as
            // no error.
            !state.errorMessage.isNullOrBlank() -> Text("Error: ${state.errorMessage}", color = MaterialTheme.colorScheme.error)
            state.applications.isEmpty() -> Text("No applications yet.")
            else -> LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Keyed by application id, so each card keeps its identity across reloads.
                items(state.applications, key = { it.id }) { application ->
                    Card(modifier = Modifier.fillMaxWidth().clickable {
                        navController.navigate(
                            NavigationRoutes.Authenticated.Elearning.Applications.Application.ApplicationDetails.withId(application.id)
                        )
                    }) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            // A missing last name leaves a trailing space instead of the word
                            // null.
                            Text("${application.firstname} ${application.lastname ?: ""}", style = MaterialTheme.typography.titleMedium)
                            Text(application.email, style = MaterialTheme.typography.bodySmall)
                            Text("Class type: ${application.classType ?: ""}", style = MaterialTheme.typography.bodyMedium)
                            Text("Status: ${application.status}", color = MaterialTheme.colorScheme.primary)
                        }
                    }
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Paging reads currentPage from the state, while the initial fetch used the view
            // model's own currentPage.
            Button(onClick = { applicationViewModel.goToPreviousPage() }, enabled = state.currentPage > 1) {
                Text("Previous")
            }
            // maxOf shows at least 1 as the total, so zero pages still reads "of 1".
            Text("Page ${state.currentPage} of ${maxOf(state.totalPages, 1)}")
            Button(onClick = { applicationViewModel.goToNextPage() }, enabled = state.currentPage < state.totalPages) {
                Text("Next")
            }
        }
    }
}
