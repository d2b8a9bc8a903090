/*
 * Loads every enrollment of a course and derives two things from that one list. The first is the
 * current user's own enrollment, which chooses between the write and edit buttons. The second is
 * the enrollments with a non-blank review, which are listed as cards. The state is a flow
 * collected as Compose state, so the screen recomposes whenever the view model updates it.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.viewmodel.CourseUserViewModel

/**
 * The reviews written on a course's enrollments. A user enrolled in the course can write one, or
 * edit the one they wrote.
 */
@Composable
fun CourseReviewsScreen(
    courseId: String,
    userId: String,
    modifier: Modifier,
    onSubmitReview: (Float, String) -> Unit,
    snackbarHostState: SnackbarHostState,
    navController: NavHostController,
    courseUserViewModel: CourseUserViewModel = hiltViewModel()
) {
    LaunchedEffect(courseId) {
        courseUserViewModel.getCourseUsersByCourseId(courseId)
    }
    val state by courseUserViewModel.allCourseUsersState.collectAsState()
    // The first enrollment whose userEnrolled matches is taken; a user with no enrollment sees
    // neither review button.
    val ownEnrollment = state.courseUsers.firstOrNull { it.userEnrolled == userId }
    // Enrollments with a null or blank review are left out, so a rating without text is never
    // listed.
    val reviews = state.courseUsers.filter { !it.review.isNullOrBlank() }

    Column(modifier = modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Reviews", style = MaterialTheme.typography.titleLarge)
        if (ownEnrollment != null) {
            if (ownEnrollment.review.isNullOrBlank()) {
                Button(onClick = {
                    navController.navigate(NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseReviews.CourseReview.AddCourseReview.withId(courseId))
                }) { Text("Write a Review") }
            } else {
                // Edit passes the enrollment id, or an empty string when that id is null, together
                // with the course id.
                Button(onClick = {
                    navController.navigate(
                        NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseReviews.CourseReview.EditCourseReview.withId(ownEnrollment.id ?: "", courseId)
                    )
                }) { Text("Edit Your Review") }
            }
        }
        when {
            // Loading takes precedence over an error. An empty filtered list shows the no-reviews
            // text, even when enrollments exist.
            state.isLoading -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            !state.errorMessage.isNullOrBlank() -> Text("Error: ${state.errorMessage}", color = MaterialTheme.colorScheme.error)
            reviews.isEmpty() -> Text("No reviews yet.")
            else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(reviews) { review ->
                    Card(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            // A missing rating is shown as 0.0, so the line reads "Rating: 0.0 /
                            // 5".
                            Text("Rating: ${review.rating ?: 0f} / 5", color = MaterialTheme.colorScheme.primary)
                            Text(review.review ?: "")
                            if (review.userEnrolled == userId) {
                                Text("Your review", style = MaterialTheme.typography.bodySmall)
                            }
                        }
                    }
                }
            }
        }
    }
}
