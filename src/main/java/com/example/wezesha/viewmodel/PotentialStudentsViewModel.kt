/*
 * Finds users who could join a course and splits them by whether their application's class type
 * matches the course type. findPotentialStudents loads enrolled students, regular users and all
 * applications from three lazily created repositories. It keeps non-enrolled users who have an
 * application with the same email, and publishes the two lists through state flows. A loading flag
 * is raised around the work, and callers must run it from a coroutine.
 */
package com.example.wezesha.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import com.example.wezesha.models.ApplicationResponse
import com.example.wezesha.models.UserResponse
import com.example.wezesha.network.repository.UserRepository
import com.example.wezesha.network.repository.elearning.ApplicationRepository
import com.example.wezesha.network.repository.elearning.CourseRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each repository is built only when get() is first called, so none is created unless
 * findPotentialStudents gets past its null check.
 */
@HiltViewModel
class PotentialStudentsViewModel @Inject constructor(
    private val userRepository: Lazy<UserRepository>,
    private val courseRepository: Lazy<CourseRepository>,
    private val applicationRepository: Lazy<ApplicationRepository>

) : ViewModel() {

    private val _matchingStudents = MutableStateFlow<List<PotentialStudent>>(emptyList())
    val matchingStudents: StateFlow<List<PotentialStudent>> = _matchingStudents

    private val _nonMatchingStudents = MutableStateFlow<List<PotentialStudent>>(emptyList())
    val nonMatchingStudents: StateFlow<List<PotentialStudent>> = _nonMatchingStudents


    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState

    /**
     * A null courseType returns before the loading flag is raised, leaving both lists as they
     * were; a null courseId is queried as an empty string.
     */
    suspend fun findPotentialStudents(courseId: String?, courseType: String?) {
        Log.d("PotentialStudentsVM", "Finding potential students for courseId: $courseId, courseType: $courseType")
        if (courseType == null) return

        _loadingState.value = true
        // Each failed Result becomes an empty list, so a failed enrollment fetch excludes no one
        // rather than aborting.
        try {
            // Get currently enrolled students
            val enrolledStudents = courseRepository.get().getAllStudentsEnrolledInCourse(courseId.orEmpty())
                .getOrElse { emptyList() }
            Log.d("PotentialStudentsVM", "Enrolled Students: $enrolledStudents")

            // Get all regular users who are not yet enrolled
            val allUsers: List<UserResponse> = userRepository.get().getSomeUsers(mapOf("is_regular_user" to "true"))
                .getOrElse { emptyList() }
            val regularUsers = allUsers.filter { user ->
                enrolledStudents.none { enrolled -> enrolled.id == user.id }
            }
            Log.d("PotentialStudentsVM", "Regular Users: $regularUsers")

            // Get all applications
            val allApplications: List<ApplicationResponse> = applicationRepository.get().getAllApplications()
                .getOrElse { emptyList() }
            Log.d("PotentialStudentsVM", "All Applications: $allApplications")

            // Only the first application whose email matches, ignoring case, is used, and users
            // with no application are dropped.
            val potentialStudents = regularUsers.mapNotNull { user ->
                allApplications.find { app -> app.email.equals(user.email, ignoreCase = true) }?.let { app ->
                    PotentialStudent(user, app)
                }
            }

            // Filter students based on course type
            val (matching, nonMatching) = potentialStudents.partition { student ->
                student.application.classType.equals(courseType, ignoreCase = true)
            }

            // Both lists are replaced only after every step succeeds.
            _matchingStudents.value = matching
            _nonMatchingStudents.value = nonMatching

        } catch (e: Exception) {
            // Failures leave the current lists unchanged
        } finally {
            // Runs even when a repository call throws, so the flag never stays true.
            _loadingState.value = false
        }
    }
}
