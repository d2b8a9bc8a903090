/*
 * Shows a snackbar telling the user that the resource has no file.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.material3.SnackbarHostState

suspend fun courseResourceNoFileEffect(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("No file available.")
}
