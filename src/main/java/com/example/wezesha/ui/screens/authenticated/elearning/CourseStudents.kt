/*
 * Two course screens for students: one lists the enrolled students with their progress, and the
 * other lists applicants who could join. The enrolled screen loads the enrollment first and, once
 * it arrives, asks for the progress of exactly those student ids. It then looks up each student's
 * progress by id in a map. The potential screen reads matching and non-matching applicants from
 * its view model. Inviting a matching applicant goes through the application view model, whose
 * loading flag is watched so the result can be reported.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.models.ApplicationAcceptedBody
import com.example.wezesha.ui.components.PotentialStudentCard
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.viewmodel.ApplicationViewModel
import com.example.wezesha.viewmodel.CourseViewModel
import com.example.wezesha.viewmodel.PotentialStudentsViewModel

/**
 * The students enrolled in a course, each with their progress in it.
 */
@Composable
fun CourseStudentsScreen(
    courseId: String,
    modifier: Modifier,
    snackbarHostState: SnackbarHostState,
    navController: NavHostController,
    courseViewModel: CourseViewModel = hiltViewModel()
) {
    LaunchedEffect(courseId) {
        courseViewModel.getAllEnrolledStudents(courseId)
    }
    val courseStudents by courseViewModel.courseStudents.collectAsState()
    val studentProgress by courseViewModel.studentProgressMap.collectAsState()
    // Only the first entry of courseStudents is used, and null means nothing has arrived yet,
    // which shows the spinner.
    val enrolled = courseStudents.firstOrNull()
    // Keyed on that entry, so progress is fetched again, for the ids of its students, whenever a
    // new enrollment object arrives.
    LaunchedEffect(enrolled) {
        enrolled?.let { courseViewModel.fetchStudentsProgressInSpecificCourse(courseId, it.students.map { student -> student.id }) }
    }

    Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        Text("Enrolled Students", style = MaterialTheme.typography.titleLarge)
        when {
            enrolled == null -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            enrolled.errorMessage != null -> Text("Error: ${enrolled.errorMessage}", color = MaterialTheme.colorScheme.error)
            enrolled.students.isEmpty() -> Text("No students enrolled yet.")
            else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Rows are keyed by student id so they keep their identity when the list changes,
                // and a student with no progress entry yet shows 0%.
                items(enrolled.students, key = { it.id }) { student ->
                    val progress = studentProgress[student.id]
                    Card(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Text("${student.firstName} ${student.lastName}", style = MaterialTheme.typography.titleMedium)
                            Text(student.email, style = MaterialTheme.typography.bodySmall)
                            val percentage = progress?.progressPercentage ?: 0
                            Text("Progress: $percentage%")
                            // The percentage is scaled to the 0 to 1 range the indicator takes, so
                            // 45 becomes 0.45.
                            LinearProgressIndicator(progress = { percentage / 100f }, modifier = Modifier.fillMaxWidth())
                        }
                    }
                }
            }
        }
    }
}

/**
 * Regular users who applied and are not enrolled yet: those whose application matches the course
 * type can be invited; the others' applications can be opened.
 */
@Composable
fun PotentialStudentsScreen(
    courseId: String,
    courseType: String?,
    snackbarHostState: SnackbarHostState,
    navController: NavHostController,
    potentialStudentsViewModel: PotentialStudentsViewModel = hiltViewModel(),
    applicationViewModel: ApplicationViewModel = hiltViewModel()
) {
    // Reloads when either the course or the course type changes, and a null course type is passed
    // through unchanged.
    LaunchedEffect(courseId, courseType) {
        potentialStudentsViewModel.findPotentialStudents(courseId, courseType)
    }
    val matching by potentialStudentsViewModel.matchingStudents.collectAsState()
    val nonMatching by potentialStudentsViewModel.nonMatchingStudents.collectAsState()
    val isLoading by potentialStudentsViewModel.loadingState.collectAsState()

    // The invitation's outcome is reported once its call has finished.
    val applicationState = applicationViewModel.applicationState.value
    // Holds the email of the invitation in flight; it serves both as the sign that a result is
    // awaited and as the text for the snackbar.
    var invitedEmail by remember { mutableStateOf<String?>(null) }
    // Keyed on the loading flag alone, so this runs when the flag flips. The result is reported
    // when loading turns false while an email is held, and a blank error means the invitation was
    // sent.
    LaunchedEffect(applicationState.isLoading) {
        val email = invitedEmail
        if (!applicationState.isLoading && email != null) {
            invitedEmail = null
            snackbarHostState.showSnackbar(
                if (applicationState.error.isBlank()) "Invitation sent to $email"
                else "Failed to send invitation: ${applicationState.error}"
            )
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item {
            Text("Potential Students", style = MaterialTheme.typography.titleLarge)
            if (isLoading) CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            else if (matching.isEmpty() && nonMatching.isEmpty()) Text("No potential students found.")
        }
        if (matching.isNotEmpty()) {
            item { Text("Applied for ${courseType ?: "this course type"}", style = MaterialTheme.typography.titleMedium) }
        }
        // The "m" and "o" prefixes keep the two lists' keys distinct even if one user id appears
        // in both.
        items(matching, key = { "m" + it.user.id }) { student ->
            PotentialStudentCard(student = student, isPotential = true) {
                // The email is stored before the call so the effect above has it when the loading
                // flag settles.
                invitedEmail = student.application.email
                applicationViewModel.markApplicationAsAccepted(ApplicationAcceptedBody(email = student.application.email))
            }
        }
        if (nonMatching.isNotEmpty()) {
            item { Text("Other applicants", style = MaterialTheme.typography.titleMedium) }
        }
        items(nonMatching, key = { "o" + it.user.id }) { student ->
            PotentialStudentCard(student = student, isPotential = false) {
                // Other applicants are not invited from here; their card opens the application
                // details instead.
                navController.navigate(
                    NavigationRoutes.Authenticated.Elearning.Applications.Application.ApplicationDetails.withId(student.application.id)
                )
            }
        }
    }
}
