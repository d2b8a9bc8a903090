/*
 * Shows a success snackbar for a deleted resource, then refreshes that course's resource list.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.material3.SnackbarHostState
import com.example.wezesha.viewmodel.CourseResourceViewModel

suspend fun courseResourceDeletedEffect(
    snackbarHostState: SnackbarHostState,
    viewModel: CourseResourceViewModel,
    courseId: String
) {
    snackbarHostState.showSnackbar(message = "Resource deleted successfully.")
    // This refresh runs only after the snackbar has been dismissed or has timed out.
    viewModel.getCourseResourcesByCourse(courseId)
}
