/*
 * Shows an edit form for one course resource and hands the edited values to the caller. The
 * resource is requested from CourseResourceViewModel by id, and its observed state selects between
 * a progress spinner, an error message and the form. The form's fields are seeded once from the
 * loaded state and then edited locally. On submit, the title is checked, a snackbar reports the
 * outcome on a local host, and valid values go to onSubmit as title, description, parsed URL and
 * file.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.viewmodel.CourseResourceViewModel
import java.io.File
import kotlinx.coroutines.launch

/**
 * Renders the screen for resourceId; saving is left entirely to onSubmit, which receives the
 * title, the description (never null), a Uri and a File.
 */
@Composable
fun UpdateCourseResourceScreen(
    resourceId: String,
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    onSubmit: (String, String, Uri?, File?) -> Unit,
    resourceViewModel: CourseResourceViewModel = hiltViewModel(),
) {
    // The Unit key runs this fetch once when the screen enters composition; a new resourceId on
    // recomposition does not trigger another fetch.
    LaunchedEffect(Unit) {
        resourceViewModel.getCourseResourceById(resourceId)
    }
    // Collect the state from the viewModel
    val resourceState by resourceViewModel.courseResourceState
    // Check the different states and render the corresponding UI
    when {
        // Loading is checked before the error, so a state that is loading and also carries an
        // error message shows only the spinner.
        resourceState.isLoading -> {
            CircularProgressIndicator(modifier = Modifier.fillMaxSize())
        }

        // This branch is reached only when errorMessage is non-null, which the non-null assertion
        // below depends on.
        resourceState.errorMessage != null -> {
            Text(
                text = resourceState.errorMessage!!,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }

        else -> {
            // remember has no keys, so these fields take the loaded values only the first time
            // this branch composes; later changes to resourceState leave the user's text
            // untouched.
            var resourceTitle by remember { mutableStateOf(resourceState.resourceTitle) }
            var resourceDescription by remember { mutableStateOf(resourceState.resourceDescription) }
            // A null URL or file is turned into an empty string, because the text fields need a
            // non-null String.
            var resourceUrl by remember { mutableStateOf(resourceState.resourceUrl ?: "") }
            var resourceFile by remember { mutableStateOf(resourceState.resourceFile ?: "") }
            // Stays false until the first submit attempt, so a blank title is not flagged while
            // the user is still filling in the form.
            var showValidationError by remember { mutableStateOf(false) }
            // This host belongs to this screen's Scaffold, so the messages below appear here and
            // not on the snackbarHostState parameter.
            val localSnackbarHostState = remember { SnackbarHostState() }
            val coroutineScope = rememberCoroutineScope()

            Scaffold(
                snackbarHost = { SnackbarHost(hostState = localSnackbarHostState) }
            ) { paddingValues ->
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .padding(16.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Update Course Resource",
                        style = MaterialTheme.typography.headlineMedium,
                        modifier = Modifier.padding(bottom = 16.dp)
                    )

                    // Resource Title Field
                    OutlinedTextField(
                        value = resourceTitle,
                        onValueChange = { resourceTitle = it },
                        label = { Text("Resource Title") },
                        placeholder = { Text("Enter resource title") },
                        modifier = Modifier.fillMaxWidth(),
                        isError = showValidationError && resourceTitle.isBlank()
                    )
                    // Both conditions are needed: once a non-blank title is typed the hint
                    // disappears, even though showValidationError stays true until the next valid
                    // submit.
                    if (showValidationError && resourceTitle.isBlank()) {
                        Text(
                            text = "Please provide a resource title.",
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))

                    // Resource Description Field
                    OutlinedTextField(
                        value = resourceDescription ?: "",
                        onValueChange = { resourceDescription = it },
                        label = { Text("Resource Description") },
                        placeholder = { Text("Enter resource description") },
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // Resource URL Field (Optional)
                    OutlinedTextField(
                        value = resourceUrl,
                        onValueChange = { resourceUrl = it },
                        label = { Text("Resource URL (Optional)") },
                        placeholder = { Text("Enter resource URL") },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri)
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // Resource File Field (Optional)
                    OutlinedTextField(
                        value = resourceFile,
                        onValueChange = { resourceFile = it },
                        label = { Text("Resource File (Optional)") },
                        placeholder = { Text("Enter file path or upload") },
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(24.dp))

                    // Only the title is required; the description, URL and file may all be left
                    // empty.
                    Button(
                        onClick = {
                            if (resourceTitle.isBlank()) {
                                // Setting the flag recomposes the form, so the title field is
                                // marked as an error and the hint text appears.
                                showValidationError = true
                                coroutineScope.launch {
                                    localSnackbarHostState.showSnackbar("Please fill all required fields.")
                                }
                            } else {
                                showValidationError = false
                                // The success snackbar is launched before onSubmit runs and does
                                // not depend on what onSubmit does with the values.
                                coroutineScope.launch {
                                    localSnackbarHostState.showSnackbar("Resource updated successfully!")
                                }
                                // Uri.parse and File are always called, even on empty fields, so
                                // the Uri and File arguments are never null despite their nullable
                                // parameter types.
                                onSubmit(
                                    resourceTitle,
                                    resourceDescription ?: "",
                                    Uri.parse(resourceUrl),
                                    File(resourceFile)
                                )
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text("Submit Updated Resource")
                    }
                }
            }
        }
    }

    }
