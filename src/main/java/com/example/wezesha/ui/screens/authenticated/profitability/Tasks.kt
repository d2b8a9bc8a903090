/*
 * Shows a project's tasks only while the user is authenticated, reading login state from the auth
 * view model and task loading state from the task view model. Once authenticated, it requests the
 * project's tasks, then shows a spinner, an error, or the task list.
 */
package com.example.wezesha.ui.screens.authenticated.profitability

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.wezesha.viewmodel.AuthViewModel
import com.example.wezesha.viewmodel.TaskViewModel

@Composable
fun ProjectTasksScreen(
    projectId: String,
    authViewModel: AuthViewModel = hiltViewModel(),
    viewModel: TaskViewModel = hiltViewModel()
) {
    val isAuthenticated by authViewModel.isAuthenticated.collectAsState()
    val allTaskState by viewModel.allTaskState


    // Comparing with true sends every other value to the not-authenticated message.
    if (isAuthenticated == true) {
        // Tasks are only fetched once the user is authenticated
        LaunchedEffect(projectId) {
            // The effect is keyed on projectId, so the fetch reruns only when the id changes, not
            // on every recomposition.
            viewModel.getAllProjectTasks(projectId)
        }

        // Loading is checked first, so an error message shows only after loading has finished.
        if (allTaskState.isLoading) {
            CircularProgressIndicator()
        } else if (allTaskState.errorMessage != null) {
            Text(text = "Error: ${allTaskState.errorMessage}")
        } else {
            // An empty task list with no error renders nothing.
            allTaskState.tasks.forEach { task ->
                Text(text = "Task Name: ${task.taskName}")
                Text(text = "Description: ${task.taskDescription}")
                Text(text = "Status: ${if (task.taskCompleted) "Completed" else "Not Completed"}")
                Text(text = "End Date: ${task.taskEndDate}")
            }
        }
    } else {
        Text(text = "User is not authenticated")
    }
}
