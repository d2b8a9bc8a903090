/*
 * Shows the lesson state's current error in a snackbar; the error is read once per call, so later
 * state changes don't alter it.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import androidx.compose.material3.SnackbarHostState
import com.example.wezesha.viewmodel.LessonViewModel

private suspend fun showLessonError(snackbarHostState: SnackbarHostState, lessonViewModel: LessonViewModel) {
    snackbarHostState.showSnackbar(lessonViewModel.lessonsState.value.error)
}
