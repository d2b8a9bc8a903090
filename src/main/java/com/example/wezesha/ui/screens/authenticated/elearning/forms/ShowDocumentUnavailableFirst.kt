/*
 * Shows a fixed snackbar saying no app can open the document, suspending the caller until it is
 * dismissed.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import androidx.compose.material3.SnackbarHostState

private suspend fun showDocumentUnavailableFirst(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("No app available to view this document")
}
