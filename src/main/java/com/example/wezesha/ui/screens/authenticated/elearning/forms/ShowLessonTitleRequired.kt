/*
 * Shows a snackbar asking for a lesson title, suspending the caller until it is dismissed.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import androidx.compose.material3.SnackbarHostState

internal suspend fun showLessonTitleRequired(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("Please provide a lesson title")
}
