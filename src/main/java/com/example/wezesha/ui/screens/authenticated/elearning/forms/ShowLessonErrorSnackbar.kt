/*
 * Shows the error text held in the lesson view model's state in a snackbar.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import androidx.compose.material3.SnackbarHostState

import com.example.wezesha.viewmodel.LessonViewModel

suspend fun showLessonErrorSnackbar(snackbarHostState: SnackbarHostState, lessonsViewModel: LessonViewModel) {
    // The error is read once, when the function is called, so later changes to the state do not
    // alter the message shown.
    val error = lessonsViewModel.lessonsState.value.error
    snackbarHostState.showSnackbar(error)
}
