/*
 * Shows the courses the signed-in user is enrolled in, loading them from the view model whenever
 * the user id changes. The screen picks one of four views from the loaded state: a spinner, an
 * error, an empty message or a list of course cards. Tapping a card opens that course by id and
 * type, and under each card a line shows the next pending lesson or quiz when the view model has
 * one.
 */
package com.example.wezesha.ui.screens.authenticated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.ui.screens.authenticated.elearning.CourseCard
import com.example.wezesha.viewmodel.CoursesViewModel

/**
 * The courses the user is enrolled in, each with the next lesson or quiz when that is known.
 */
@Composable
fun MyCoursesScreen(
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    viewModel: CoursesViewModel,
    userId: String?,
    userRole: String?
) {
    // Nothing loads while userId is null, and that case shows the spinner below.
    LaunchedEffect(userId) {
        userId?.let { viewModel.getAllEnrolledCourses(it) }
    }
    val allCourses = viewModel.allCourses.value

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text("My Courses", style = MaterialTheme.typography.titleLarge)
        when {
            // The checks run in order. Loading wins over an error, and an error wins over an empty
            // list.
            userId == null || allCourses.isLoading -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            allCourses.error.isNotBlank() -> Text("Error: ${allCourses.error}", color = MaterialTheme.colorScheme.error)
            allCourses.courses.isEmpty() -> Text("You are not enrolled in any course yet.")
            else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Keyed by course id so items keep their identity when the list changes.
                items(allCourses.courses, key = { it.id }) { course ->
                    CourseCard(course = course) {
                        navController.navigate(
                            NavigationRoutes.Authenticated.Elearning.Courses.Course.withIdAndType(course.id, course.type)
                        )
                    }
                    // Called during composition for each course, and nothing is drawn when it
                    // gives null. A lesson is named when present; otherwise the quiz is shown.
                    viewModel.getNextPendingLessonOrQuiz(course.id)?.let { next ->
                        Text(
                            next.lesson?.let { "Next: lesson $it" } ?: "Next: quiz ${next.quiz}",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}
