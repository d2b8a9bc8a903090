/*
 * Shows a snackbar saying a course resource could not be deleted, suspending until it closes.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.material3.SnackbarHostState

suspend fun courseResourceDeleteFailedEffect(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar(message = "Failed to delete resource.")
}
