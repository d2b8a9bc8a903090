/*
 * Shows a snackbar confirming the lesson update, suspending the caller until it closes.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import androidx.compose.material3.SnackbarHostState

internal suspend fun showLessonUpdated(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("Lesson updated successfully")
}
