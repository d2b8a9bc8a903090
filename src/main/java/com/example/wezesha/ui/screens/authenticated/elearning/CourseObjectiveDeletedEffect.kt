package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.material3.SnackbarHostState
import com.example.wezesha.viewmodel.CourseObjectiveViewModel

/**
 * Lets the user know the objective is gone, then refreshes the course's objective list.
 */
suspend fun courseObjectiveDeletedEffect(
    snackbarHostState: SnackbarHostState,
    viewModel: CourseObjectiveViewModel,
    courseId: String
) {
    snackbarHostState.showSnackbar("Objective deleted successfully.")
    // This call waits until showSnackbar returns, because that call suspends until the snackbar is
    // dismissed or times out.
    viewModel.getCourseObjectivesByCourse(courseId)
}
