/*
 * Renders an edit form for one course objective, loading it by id through the view model and
 * pre-filling the title and description fields from the loaded state. Both fields must be
 * non-blank before their values are handed to onSubmit. The outcome is reported through the
 * caller-supplied snackbar host, using coroutines launched from this composition's scope.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.viewmodel.CourseObjectiveViewModel
import kotlinx.coroutines.launch

@Composable
fun UpdateCourseObjectiveScreen(objectiveId: String,
                                navHostController: NavHostController,
                                snackbarHostState: SnackbarHostState,
                                onSubmit: (String,
                                           String) -> Unit,
                                courseObjectiveViewModel: CourseObjectiveViewModel = hiltViewModel()) {
    // Keyed on Unit, so the load is requested once when the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        courseObjectiveViewModel.getOneCourseObjective(objectiveId)
    }

    // Read once per recomposition. The remember blocks below are keyed on the loaded objective's
    // id, so the data that getOneCourseObjective loads later reseeds the text fields once.
    val courseObjective = courseObjectiveViewModel.courseObjectiveState.value
    // The fields are seeded from whatever the view model holds, and again when another objective
    // arrives; typing does not change the id, so edits are kept.
    var objectiveTitle by remember(courseObjective.id) { mutableStateOf(courseObjective.title) }
    var objectiveDescription by remember(courseObjective.id) { mutableStateOf(courseObjective.description) }
    var objectiveCourse by remember(courseObjective.id) { mutableStateOf(courseObjective.courseObjectiveCourse) }

    // Validation state
    var showValidationError by remember { mutableStateOf(false) }
    // Scope tied to this composition; snackbar coroutines launched from it are cancelled when the
    // screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // The host shows messages from the caller's state, so a message can still be pending in that
    // state when this screen's scope is cancelled.
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "Update Course Objective",
                style = MaterialTheme.typography.headlineMedium,
                modifier = Modifier.padding(bottom = 16.dp)
            )

            // Objective Title field
            OutlinedTextField(
                value = objectiveTitle,
                onValueChange = { objectiveTitle = it },
                label = { Text("Objective Title") },
                isError = showValidationError && objectiveTitle.isBlank(),
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Enter objective title") }
            )
            // The flag and the blank check together decide the error, so typing any non-blank
            // character clears the message at once without resetting the flag.
            if (showValidationError && objectiveTitle.isBlank()) {
                Text(
                    "Please provide an objective title.",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Objective Description field
            OutlinedTextField(
                value = objectiveDescription,
                onValueChange = { objectiveDescription = it },
                label = { Text("Objective Description") },
                isError = showValidationError && objectiveDescription.isBlank(),
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Enter objective description") }
            )
            // Same rule as the title. isBlank treats whitespace-only text as empty, so a
            // description of three spaces still shows this message.
            if (showValidationError && objectiveDescription.isBlank()) {
                Text(
                    "Please provide a description.",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Save button
            Button(
                onClick = {
                    if (objectiveTitle.isBlank() || objectiveDescription.isBlank()) {
                        // Example: title "Intro" with description "  " fails the blank check, so
                        // both error states turn on for the blank field only and nothing is
                        // submitted.
                        showValidationError = true
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar("Please fill all required fields.")
                        }
                    } else {
                        // Clearing the flag here keeps an earlier failure from marking fields that
                        // are emptied again after a successful save.
                        showValidationError = false

                        // The success message is queued before onSubmit runs and does not depend
                        // on it, since onSubmit returns Unit and reports no result.
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar("Objective updated successfully!")
                        }
                        // The text is passed exactly as typed, without trimming, so leading and
                        // trailing spaces reach the callback.
                        onSubmit(objectiveTitle, objectiveDescription)
                    }
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = "Update Course Objective")
            }
        }
    }
}
