/*
 * Shows a success snackbar, then pops the navigation back stack to leave the current screen.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController

suspend fun showLessonAddedSnackbar(snackbarHostState: SnackbarHostState, navHostController: NavHostController) {
    snackbarHostState.showSnackbar("Lesson added successfully")
    // showSnackbar suspends until the snackbar is dismissed, so navigation waits until the message
    // is gone.
    navHostController.popBackStack()
}
