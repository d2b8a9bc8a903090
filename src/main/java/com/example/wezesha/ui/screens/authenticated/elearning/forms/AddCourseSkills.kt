/*
 * Renders a form where the user enters one skill for the course given by courseId, and hands that
 * text with the id to onSubmit. The typed text and a validation flag live in remembered state. The
 * flag is set only by pressing the button, so the field shows no error until a submit is tried.
 * Messages appear through a snackbar host that the screen creates for its own Scaffold, shown from
 * a coroutine scope tied to this composition.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch

@Composable
fun AddCourseSkillScreen(
    courseId: String,
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    onSubmit: (skill: String,courseId:String) -> Unit

) {
    // Both values survive recomposition; showValidationError changes only inside the button's
    // click handler, never while typing.
    var skill by remember { mutableStateOf("") }
    var showValidationError by remember { mutableStateOf(false) }

    // Create a nested SnackbarHostState for internal use
    val internalSnackbarHostState = remember { SnackbarHostState() }
    // showSnackbar is a suspend call and onClick is not, so messages are launched in this scope,
    // which is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        snackbarHost = {
            SnackbarHost(hostState = internalSnackbarHostState) // Use internal state here
        }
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
                "Add Course Skill",
                modifier = Modifier.padding(bottom = 16.dp),
                style = MaterialTheme.typography.headlineMedium
            )
            OutlinedTextField(
                value = skill,
                onValueChange = { skill = it },
                label = { Text("Skill") },
                placeholder = { Text("Enter a course skill") },
                modifier = Modifier.fillMaxWidth(),
                isError = showValidationError && skill.isBlank(),

            )

            // The check needs both the flag and a blank field, so typing hides the error without
            // resetting the flag: after a blank submit, typing "a" hides it, and erasing back to
            // "" shows it again.
            if (showValidationError && skill.isBlank()) {
                Text(
                    text = "Please provide a skill.",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }


            Spacer(modifier = Modifier.height(24.dp))

            // Submit Button
            Button(
                onClick = {
                    if (skill.isBlank()) {
                        // isBlank treats whitespace-only input such as "   " as empty, so it is
                        // rejected too.
                        showValidationError = true
                        coroutineScope.launch {
                            internalSnackbarHostState.showSnackbar("Please provide a skill.")
                        }
                    } else {
                        showValidationError = false
                        // The success message is launched before onSubmit runs and does not depend
                        // on anything onSubmit does.
                        coroutineScope.launch {
                            internalSnackbarHostState.showSnackbar("Skill added successfully!")
                        }
                        // The text is passed exactly as typed, including surrounding spaces, and
                        // the field is not cleared afterwards.
                        onSubmit(skill,courseId )
                    }
                },


                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Add Skill")
            }
        }
    }
}
