/*
 * Shows a snackbar saying no app is available to view a document; the call suspends until it is
 * dismissed.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import androidx.compose.material3.SnackbarHostState

suspend fun showNoDocumentAppSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("No app available to view this document")
}
