/*
 * Shows a snackbar saying a course objective could not be deleted, suspending until it is
 * dismissed or times out.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.material3.SnackbarHostState

suspend fun courseObjectiveDeleteFailedEffect(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("Failed to delete objective.")
}
