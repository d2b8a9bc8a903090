/*
 * Shows a snackbar saying storage permission is needed before files can be downloaded.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.material3.SnackbarHostState

suspend fun storagePermissionEffect(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar(
        message = "Storage permission is required to download files."
    )
}
