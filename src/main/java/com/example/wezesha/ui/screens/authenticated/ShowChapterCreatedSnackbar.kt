/*
 * Shows a fixed chapter-created message, suspending until the snackbar is dismissed.
 */
package com.example.wezesha.ui.screens.authenticated

import androidx.compose.material3.SnackbarHostState

internal suspend fun showChapterCreatedSnackbar(
    snackbarHostState: SnackbarHostState
) {
    snackbarHostState.showSnackbar("Chapter created successfully!")
}
