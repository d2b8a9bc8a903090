/*
 * Shows the same no-app-for-document snackbar message, and the calling coroutine waits until it
 * closes.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import androidx.compose.material3.SnackbarHostState

private suspend fun showDocumentUnavailableSecond(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("No app available to view this document")
}
