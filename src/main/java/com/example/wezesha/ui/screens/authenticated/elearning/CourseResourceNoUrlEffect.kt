/*
 * Shows a snackbar telling the user that the resource has no URL.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.material3.SnackbarHostState

suspend fun courseResourceNoUrlEffect(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("No URL available.")
}
