/*
 * A keyed effect asks ProjectViewModel to load one project. The Column then renders either the
 * error message or the project's fields from the observed state.
 */
package com.example.wezesha.ui.screens.authenticated.profitability

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.wezesha.viewmodel.ProjectViewModel

/**
 * The About tab of a project: loads the project by id and lists its details.
 */
@Composable
fun AboutProjectScreen(
    projectId: String,
    projectViewModel: ProjectViewModel = hiltViewModel()
) {
    // Delegating to the view model's State makes each new state recompose this screen.
    val projectState by projectViewModel.projectState

    // Reruns only when projectId changes, not on recomposition.
    LaunchedEffect(projectId) {
        projectViewModel.getOneProject(projectId)
    }

    Column(modifier = Modifier.padding(16.dp)) {
        // The loading flag is not read, so until data arrives the labels show with the state's
        // current values. With ProjectState's defaults those values are blank.
        if (projectState.errorMessage.isNotEmpty()) {
            Text("Error: ${projectState.errorMessage}")
        } else {
            Text(text = projectState.name, style = MaterialTheme.typography.titleLarge)
            Text("Description: ${projectState.description}")
            Text("Location: ${projectState.location}")
            Text("Status: ${projectState.status}")
            Text("Type: ${projectState.type}")
            Text("Client: ${projectState.client}")
            Text("Start Date: ${projectState.startDate}")
            Text("End Date: ${projectState.endDate}")
        }
    }
}
