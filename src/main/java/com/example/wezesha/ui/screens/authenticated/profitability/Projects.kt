/*
 * Lists the projects in ProjectViewModel's allProjectState as clickable cards and navigates to the
 * project route for the tapped one. Nothing here starts a load; the screen only observes the state
 * the view model already holds. An empty list simply draws no cards.
 */
package com.example.wezesha.ui.screens.authenticated.profitability

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.viewmodel.ProjectViewModel

/**
 * The projects the view model loaded on creation; tapping one opens its ProjectScreen.
 */
@Composable
fun ProjectsScreen(
    navController: NavHostController,
    projectViewModel: ProjectViewModel = hiltViewModel()
) {
    val allProjectState by projectViewModel.allProjectState

    // isNullOrEmpty treats a null and an empty message alike as no error, and any error hides the
    // whole list.
    if (!allProjectState.errorMessage.isNullOrEmpty()) {
        Text(text = "Error: ${allProjectState.errorMessage}", modifier = Modifier.padding(16.dp))
    } else {
        LazyColumn(modifier = Modifier.padding(16.dp)) {
            // Items are keyed by position, so each card is bound to whatever project sits at that
            // index.
            items(allProjectState.projects) { project ->
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .clickable {
                            // A project with a null id still navigates, with an empty string
                            // passed to withId.
                            navController.navigate(
                                NavigationRoutes.Authenticated.Profitability.Projects.Project.withId(project.id ?: "")
                            )
                        }
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        // A null name or description shows as blank text instead of failing.
                        Text(text = project.name ?: "", style = MaterialTheme.typography.titleMedium)
                        Text(text = project.description ?: "")
                        Text(text = "Status: ${project.status}")
                    }
                }
            }
        }
    }
}
