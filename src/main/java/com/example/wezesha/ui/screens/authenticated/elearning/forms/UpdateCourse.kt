/*
 * Shows a form for editing one course: it asks the view model to load the course by id, copies the
 * loaded values into local editable state, and renders text fields and dropdowns bound to that
 * state with inline messages for blank entries. On submit it checks that every field is filled in,
 * hands the values to the caller's onSubmit callback, then waits for the view model's course state
 * to stop loading and reports success or failure through the shared snackbar host. On success it
 * also pops the navigation back stack.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.yml.charts.common.extensions.isNotNull
import com.example.wezesha.viewmodel.CoursesViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Composable
fun UpdateCourseScreen(
    courseId: String,
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    coursesViewModel: CoursesViewModel = hiltViewModel(),
    onSubmit: (String, String, String, String, Boolean) -> Unit
) {
    // Keyed on Unit, so the fetch runs once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        coursesViewModel.getOneCourse(courseId)
}
    val coroutineScope = rememberCoroutineScope()
    // Read during composition, so each recomposition sees the latest loaded course; the prefill
    // effect below depends on the id taken from it.
    val course = coursesViewModel.courseState.value

    // State variables to hold the current values of the course being edited
    val updatedCourseName = remember { mutableStateOf("") }
    val updatedCourseDescription = remember { mutableStateOf("") }
    val updatedCourseType = remember { mutableStateOf("") }
    val updatedDifficultyLevel = remember { mutableStateOf("") }
    val updatedIsMandatory = remember { mutableStateOf(false) }

    // LaunchedEffect to update state variables when course data changes
    LaunchedEffect(course.course?.id) {
        course.course?.let { course ->
            updatedCourseName.value = course.title ?: ""
            updatedCourseDescription.value = course.description ?: ""
            updatedCourseType.value = course.type ?: ""
            updatedDifficultyLevel.value = course.levelOfDifficulty ?: ""
            updatedIsMandatory.value = course.isMandatory
        }
    }
    // These logs run on every recomposition, so they repeat with each keystroke or selection.
    Log.d("UpdateCourseScreen", "Course ID: $courseId")
    Log.d("UpdateCourseScreen", "Course Name: ${updatedCourseName.value}")
    Log.d("UpdateCourseScreen", "Course Description: ${updatedCourseDescription.value}")
    Log.d("UpdateCourseScreen", "Course Type: ${updatedCourseType.value}")
    Log.d("UpdateCourseScreen", "Difficulty Level: ${updatedDifficultyLevel.value}")
    Log.d("UpdateCourseScreen", "Is Mandatory: ${updatedIsMandatory.value}")

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Update Course",
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Whitespace-only input counts as blank, so a name of "  " is flagged as an error here and
        // also fails the submit check.
        OutlinedTextField(
            value = updatedCourseName.value,
            onValueChange = { updatedCourseName.value = it },
            label = { Text("Course Name") },
            modifier = Modifier.fillMaxWidth(),
            isError = !updatedCourseName.value.isNotBlank(),
            singleLine = true
        )
        if (!updatedCourseName.value.isNotBlank()) {
            Text(text = "Please provide a course name.", color = MaterialTheme.colorScheme.error)
        }
        Spacer(modifier = Modifier.height(16.dp))

        OutlinedTextField(
            value = updatedCourseDescription.value,
            onValueChange = { updatedCourseDescription.value = it },
            label = { Text("Course Description") },
            modifier = Modifier.fillMaxWidth(),
            isError = !updatedCourseDescription.value.isNotBlank(),
            singleLine = false,
            maxLines = 5
        )
        if (!updatedCourseDescription.value.isNotBlank()) {
            Text(text = "Please provide a course description.", color = MaterialTheme.colorScheme.error)
        }
        Spacer(modifier = Modifier.height(16.dp))

        // The stored course type is the chosen label string itself, taken from this fixed list.
        DropdownMenuField(
            label = "Course Type",
            options = listOf("Poultry", "Dairy Zero Grazing", "Fish Farming", "Pig Farming", "Kitchen Garden", "Crop Farming", "Other"),
            selectedValue = updatedCourseType.value,
            onValueChange = { updatedCourseType.value = it }
        )
        if (!updatedCourseType.value.isNotBlank()) {
            Text(text = "Please select a course type.", color = MaterialTheme.colorScheme.error)
        }
        Spacer(modifier = Modifier.height(16.dp))

        // As with course type, the stored difficulty is the label text itself, for example
        // "Intermediate".
        DropdownMenuField(
            label = "Difficulty Level",
            options = listOf("Beginner", "Intermediate", "Advanced", "Expert"),
            selectedValue = updatedDifficultyLevel.value,
            onValueChange = { updatedDifficultyLevel.value = it }
        )
        if (!updatedDifficultyLevel.value.isNotBlank()) {
            Text(text = "Please select a difficulty level.", color = MaterialTheme.colorScheme.error)
        }
        Spacer(modifier = Modifier.height(16.dp))

        // The Boolean is shown as a label and mapped back on change: only the exact text
        // "Mandatory" sets true, and any other choice sets false.
        DropdownMenuField(
            label = "Mandatory or Optional",
            options = listOf("Mandatory", "Optional"),
            selectedValue = if (updatedIsMandatory.value) "Mandatory" else "Optional",
            onValueChange = { updatedIsMandatory.value = it == "Mandatory" }
        )
        if (!updatedIsMandatory.isNotNull()) {
            Text(text = "Please select if the course is mandatory or optional.", color = MaterialTheme.colorScheme.error)
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Submission goes ahead only when the name, description, type and difficulty are
        // non-blank. Otherwise only the "fill in all fields" snackbar is shown.
        Button(
            onClick = {
                // Call the onSubmit function with the updated course details
                if (updatedCourseName.value.isNotBlank() && updatedCourseDescription.value.isNotBlank() && updatedCourseType.value.isNotBlank() && updatedDifficultyLevel.value.isNotBlank() && updatedIsMandatory.isNotNull()) {
                    // The update keeps courseState loading until the server answers; its outcome
                    // then picks the message and whether to navigate back.
                    onSubmit(updatedCourseName.value, updatedCourseDescription.value, updatedCourseType.value, updatedDifficultyLevel.value, updatedIsMandatory.value)
                    // This coroutine suspends until the course state first has isLoading false,
                    // then treats an empty error string as success.
                    coroutineScope.launch {
                        // Check if the update was successful
                        if (snapshotFlow { coursesViewModel.courseState.value }.first { !it.isLoading }.error.isEmpty()) {
                            // Show a success message
                            coroutineScope.launch {
                                snackbarHostState.showSnackbar("Course updated successfully!")
                            }
                            navHostController.popBackStack() // Navigate back to the previous screen
                        } else {
                            // If the update failed, show an error message
                            snackbarHostState.showSnackbar("Failed to update course.")
                        }
                    }
                } else {
                    // Launched in a coroutine because showSnackbar is a suspend call and the click
                    // handler is not a suspending context.
                    coroutineScope.launch {
                        snackbarHostState.showSnackbar("Please fill in all fields correctly.")
                    }
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Update Course")
        }
    }
}
