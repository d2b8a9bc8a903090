/*
 * Two dashboard cards that each start a load when they enter composition and then show a spinner,
 * an error or the result. The courses card loads the available courses into the allCourses state
 * of its CoursesViewModel. The certificates card waits until AuthViewModel has a user id, loads
 * that user's enrolled courses into a separately keyed CoursesViewModel, and draws one row per
 * course. Each row checks its certificate through its own CertificateViewModel, keyed by course
 * id.
 */
package com.example.wezesha.ui.screens.authenticated

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.wezesha.models.CourseResponse
import com.example.wezesha.viewmodel.AuthViewModel
import com.example.wezesha.viewmodel.CertificateViewModel
import com.example.wezesha.viewmodel.CoursesViewModel

/**
 * The e-learning dashboard's courses section: how many courses are available, and their titles.
 */
@Composable
fun CoursesSectionCard(
    coursesViewModel: CoursesViewModel = hiltViewModel()
) {
    // Delegated from a Compose State, so the card recomposes on each new value.
    val allCourses by coursesViewModel.allCourses

    LaunchedEffect(Unit) {
        coursesViewModel.getAllAvailableCourses()
    }

    Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = "Courses", style = MaterialTheme.typography.titleMedium)
            // Loading is checked first, then an error, so a list is drawn only when neither
            // applies. An empty list shows "0 courses available".
            if (allCourses.isLoading) {
                CircularProgressIndicator()
            } else if (allCourses.error.isNotEmpty()) {
                Text("Error: ${allCourses.error}")
            } else {
                Text("${allCourses.courses.size} courses available")
                allCourses.courses.forEach { course -> Text(course.title) }
            }
        }
    }
}

/**
 * The e-learning dashboard's certificates section: for each course the user is enrolled in,
 * whether its certificate has been issued. The courses view model is keyed apart from the one of
 * CoursesSectionCard, since both write the same course list.
 */
@Composable
fun CertificatesSectionCard(
    authViewModel: AuthViewModel = hiltViewModel(),
    coursesViewModel: CoursesViewModel = hiltViewModel(key = "enrolled-courses")
) {
    // Null until the user is known. The effect below does nothing until the id is non-null.
    val userId by authViewModel.userId.collectAsState()
    val enrolledCourses by coursesViewModel.allCourses

    // Runs again when userId changes, so a different user gets their own enrolled courses.
    LaunchedEffect(userId) {
        userId?.let { coursesViewModel.getAllEnrolledCourses(it) }
    }

    Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = "Certificates", style = MaterialTheme.typography.titleMedium)
            if (enrolledCourses.isLoading) {
                CircularProgressIndicator()
            } else if (enrolledCourses.error.isNotEmpty()) {
                Text("Error: ${enrolledCourses.error}")
            } else {
                // Without a user id no rows are drawn, even after loading ends.
                userId?.let { id ->
                    enrolledCourses.courses.forEach { course -> CourseCertificateStatus(course, id) }
                }
            }
        }
    }
}

/**
 * Shows one course's certificate state. Keying the view model by course id gives each row its own
 * state, so rows do not overwrite one another's results.
 */
@Composable
private fun CourseCertificateStatus(
    course: CourseResponse,
    userId: String,
    certificateViewModel: CertificateViewModel = hiltViewModel(key = "certificate-${course.id}")
) {
    val certificateState by certificateViewModel.certificateState

    LaunchedEffect(course.id, userId) {
        certificateViewModel.checkCertificateStatus(course.id, userId)
    }

    // The first matching case wins: loading hides an older result, and an error is shown before
    // any certificate.
    val status = when {
        certificateState.isLoading -> "Checking…"
        certificateState.error != null -> "Error: ${certificateState.error}"
        certificateState.certificate != null -> "Issued ${certificateState.certificate?.dateIssued}"
        else -> "Not issued"
    }
    Text("${course.title}: $status")
}
