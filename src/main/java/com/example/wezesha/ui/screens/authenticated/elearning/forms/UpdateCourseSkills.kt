/*
 * Shows a form for editing one course skill, loaded by id through CourseSkillViewModel. On first
 * composition it asks the view model to fetch the skill, then reads its state to show a spinner,
 * an error snackbar or the form. The form keeps its own editable copy of the loaded skill, checks
 * that it is not blank on submit, and passes the text to the caller's onSubmit. Load errors go to
 * the caller's snackbar host, while form messages use a host owned by this screen.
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.viewmodel.CourseSkillViewModel
import kotlinx.coroutines.launch

@Composable
fun UpdateCourseSkillScreen(
    skillId: String,
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    onSubmit: (String) -> Unit,
    skillViewModel: CourseSkillViewModel = hiltViewModel()
) {
    // Keyed on Unit, the fetch runs once when the screen enters composition, not on each
    // recomposition; a later change to skillId does not fetch again.
    LaunchedEffect(Unit) {
        skillViewModel.getOneCourseSkill(skillId)
    }
    // Read on every recomposition; the branches below pick loading, error or form from it.
    val skillState = skillViewModel.courseSkillState.value

    if (skillState.isLoading) {
        CircularProgressIndicator(modifier = Modifier.fillMaxSize())
    } else if (skillState.errorMessage != null) {
        // Keyed on the message, so the same error is shown once and only a different message
        // launches it again; it uses the passed host because this branch has no Scaffold.
        LaunchedEffect(skillState.errorMessage) {
            snackbarHostState.showSnackbar(skillState.errorMessage!!)
        }
    } else {
        // Without a key, remember seeds the field from the loaded skill only the first time this
        // branch composes, so later state changes do not overwrite what the user typed.
        var skill by remember { mutableStateOf(skillState.skill) }
        var skillCourse by remember { mutableStateOf(skillState.skillCourse) }
        // Stays false until the first submit attempt, so an empty field is not marked red before
        // the user presses the button.
        var showValidationError by remember { mutableStateOf(false) }
        // Separate from the snackbarHostState parameter, which only load errors use.
        val scaffoldSnackbarState = remember { SnackbarHostState() }
        val coroutineScope = rememberCoroutineScope()

        Scaffold(
            snackbarHost = { SnackbarHost(scaffoldSnackbarState) }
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
                    text = "Update Course Skill",
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = MaterialTheme.typography.headlineMedium
                )

                OutlinedTextField(
                    value = skill,
                    onValueChange = { skill = it },
                    modifier = Modifier.fillMaxWidth(),
                    isError = showValidationError && skill.isBlank(),
                    label = { Text("Skill *") },
                    placeholder = { Text("Enter skill...") }
                )

                if (showValidationError && skill.isBlank()) {
                    Text(
                        text = "Please provide a skill.",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                Button(
                    onClick = {
                        if (skill.isBlank()) {
                            showValidationError = true
                            // showSnackbar suspends until dismissed, and onClick is not a
                            // coroutine, so it is launched in the screen's scope.
                            coroutineScope.launch {
                                scaffoldSnackbarState.showSnackbar("Please provide a skill.")
                            }
                        } else {
                            showValidationError = false
                            coroutineScope.launch {
                                scaffoldSnackbarState.showSnackbar("Skill updated successfully!")
                            }
                            // The success snackbar is launched before this call, and onSubmit gets
                            // the text as typed, without trimming.
                            onSubmit(skill) // Pass the updated skill data
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = "Update Skill")
                }
            }
        }
    }
}
