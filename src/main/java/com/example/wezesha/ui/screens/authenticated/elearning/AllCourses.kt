/*
 * Lists courses one page at a time from CoursesViewModel and lets roles other than regular users
 * create one. AllCoursesScreen fetches the view model's current page on entry, reads allCourses
 * and chooses loading, error, empty or list content. It then shows previous and next controls that
 * call the view model's paging methods. Each row is a CourseCard whose tap navigates to the course
 * route built from the course's id and type, and the role collected from AuthViewModel decides
 * whether the add button appears.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.models.CourseResponse
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.viewmodel.AuthViewModel
import com.example.wezesha.viewmodel.CoursesViewModel

/**
 * The course catalogue, five courses a page. A course opens its course screen; users other than
 * regular users also get an entry to create a course.
 */
@Composable
fun AllCoursesScreen(
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    coursesViewModel: CoursesViewModel = hiltViewModel(),
    authViewModel: AuthViewModel = hiltViewModel()
) {
    // Keyed on Unit, so it fetches once when the screen enters composition, asking for whatever
    // page the view model currently holds.
    LaunchedEffect(Unit) {
        coursesViewModel.fetchCourses(coursesViewModel.getCurrentPage())
    }
    val allCourses = coursesViewModel.allCourses.value
    val userRole by authViewModel.userRole.collectAsState()

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("All Courses", style = MaterialTheme.typography.titleLarge)
            // A null role hides the button just as "regular_user" does; any other role string
            // shows it.
            if (userRole != null && userRole != "regular_user") {
                Button(onClick = {
                    navController.navigate(NavigationRoutes.Authenticated.Elearning.Courses.AddCourse.route)
                }) {
                    Text("Add Course")
                }
            }
        }
        when {
            // The order sets precedence: loading hides any error or list, and an error hides the
            // list.
            allCourses.isLoading -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            allCourses.error.isNotBlank() -> Text("Error: ${allCourses.error}", color = MaterialTheme.colorScheme.error)
            allCourses.courses.isEmpty() -> Text("No courses available.")
            else -> LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Rows are keyed by course id, so each keeps its identity when a reloaded page
                // lists courses in a different order.
                items(allCourses.courses, key = { it.id }) { course ->
                    CourseCard(course = course) {
                        navController.navigate(
                            NavigationRoutes.Authenticated.Elearning.Courses.Course.withIdAndType(course.id, course.type)
                        )
                    }
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Disabled on page 1.
            Button(onClick = { coursesViewModel.goToPreviousPage() }, enabled = coursesViewModel.getCurrentPage() > 1) {
                Text("Previous")
            }
            // maxOf stops the label from reading "Page 1 of 0" when no pages are reported.
            Text("Page ${coursesViewModel.getCurrentPage()} of ${maxOf(allCourses.pages, 1)}")
            // Enabled only while the current page is below pages, so it stays off when pages is 0
            // or 1.
            Button(onClick = { coursesViewModel.goToNextPage() }, enabled = coursesViewModel.getCurrentPage() < allCourses.pages) {
                Text("Next")
            }
        }
    }
}

/**
 * One course in a list: title, a short description, type and level; a tap calls onClick.
 */
@Composable
fun CourseCard(course: CourseResponse, onClick: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(course.title, style = MaterialTheme.typography.titleMedium)
            Text(course.description, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
            // A null type or level prints as empty text, so a course with neither shows just " ·
            // ".
            Text(
                "${course.type ?: ""} · ${course.levelOfDifficulty ?: ""}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}
