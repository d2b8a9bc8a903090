/*
 * Holds Compose-observable state for course screens and fills it from a lazily resolved course
 * repository, with each call launching a viewModelScope coroutine that writes its Result into one
 * of three state holders. Course lists, page totals and list errors go to allCourses.
 * Single-course fetch, create and update go to courseState, and the outcome of a deletion goes to
 * messageState. Paging relies on currentPage, which moves only after a successful page fetch, and
 * on the pages total stored in allCourses. A progress map keyed by course id feeds the
 * next-lesson-or-quiz lookup.
 */
package com.example.wezesha.viewmodel

import android.util.Log
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.CourseProgress
import com.example.wezesha.models.CourseRequest
import com.example.wezesha.models.CourseResponse
import com.example.wezesha.models.NextPendingLessonOrQuiz
import com.example.wezesha.network.repository.elearning.CourseRepository
import com.example.wezesha.ui.state.AllCoursesState
import com.example.wezesha.ui.state.CourseState
import com.example.wezesha.ui.state.MessageState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CoursesViewModel @Inject constructor(private val repository: Lazy<CourseRepository>) :
    ViewModel() {
    var courseState = mutableStateOf(CourseState())
    var allCourses = mutableStateOf(AllCoursesState())
    val messageState = mutableStateOf(MessageState())
    /**
     * A snapshot state map, so Compose readers recompose when an entry changes; keys are course
     * ids.
     */
    private val courseProgressMap = mutableStateMapOf<String, CourseProgress>()
    /**
     * One-based index of the last page that loaded successfully; a failed fetch leaves it
     * unchanged.
     */
    private var currentPage = 1
    private val pageSize = 5
    /**
     * Marks the list as loading, then on success replaces courses with that page's results and
     * stores the page count. On failure it keeps the old courses and sets error.
     */
    fun fetchCourses(page: Int = 1) {
        viewModelScope.launch {
            allCourses.value = allCourses.value.copy(isLoading = true)
            val result = repository.get().getAllCoursesByPage(page, pageSize)
            Log.d("CoursesViewModel", "fetchCourses: Page $page, Result: $result")
            result.onSuccess { response ->
                val totalPages = (response.totalCount + pageSize - 1) / pageSize // Ceiling division
                Log.d("CoursesViewModel", "Total pages: $totalPages, Current page: $page")
                allCourses.value = allCourses.value.copy(
                    isLoading = false,
                    courses = response.results,
                    pages = totalPages,
                    error = ""
                )
                // Set only after success, so goToNextPage and goToPreviousPage step from the page
                // actually shown.
                currentPage = page
            }.onFailure { error ->
                allCourses.value =
                    allCourses.value.copy(isLoading = false, error = error.message ?: "Unknown error")
            }
        }
    }

    fun goToNextPage() {
        // pages is whatever the last successful paged fetch stored. With 0 pages nothing is
        // fetched.
        if (currentPage < allCourses.value.pages) {
            fetchCourses(currentPage + 1)
        }
    }

    fun goToPreviousPage() {
        // Page 1 is the lower bound, so nothing happens on the first page.
        if (currentPage > 1) {
            fetchCourses(currentPage - 1)
        }
    }

    fun getCurrentPage(): Int {
        return currentPage
    }
    fun getAllAvailableCourses() {
        viewModelScope.launch {
            allCourses.value = allCourses.value.copy(isLoading = true)
            val result = repository.get().getAllCourses()
            result.onSuccess { response ->
                Log.d("CoursesViewModel", "getAllAvailableCourses: $response")
                // Replaces courses with the full unpaged list but leaves pages as the last paged
                // fetch set it.
                allCourses.value = allCourses.value.copy(isLoading = false, courses = response, error = "")
            }.onFailure { error ->
                Log.e("CoursesViewModel", "Error fetching courses: $error")
                allCourses.value = allCourses.value.copy(isLoading = false, error = error.message ?: "Unknown error")
            }
        }
    }

    fun getAllEnrolledCourses(id: String) {
        viewModelScope.launch {
            allCourses.value = allCourses.value.copy(isLoading = true)
            // Always asks for the first page of the user's enrolled courses, using the same page
            // size of 5.
            val result = repository.get().getAllCoursesEnrolledByPage(id, 1, pageSize)
            result.onSuccess { response ->
                Log.d("CoursesViewModel", "getAllEnrolledCourses: $response")
                val totalPages = (response.totalCount + pageSize - 1) / pageSize
                allCourses.value = allCourses.value.copy(
                    isLoading = false,
                    courses = response.results,
                    pages = totalPages,
                    error = ""
                )
                // Runs only after the list state is updated, so the screen shows courses before
                // any progress entries change.
                loadProgressForCourses(id, response.results)
            }.onFailure { error ->
                Log.e("CoursesViewModel", "Error fetching enrolled courses: $error")
                allCourses.value =
                    allCourses.value.copy(isLoading = false, error = error.message ?: "Unknown error")
            }
        }
    }

    /**
     * Launches one coroutine per course. Each reads that course's current entry and, if present,
     * writes back a CourseProgress with courseId forced to the course's id. Courses with no entry
     * are skipped.
     */
    private fun loadProgressForCourses(userId: String, courses: List<CourseResponse>) {
        Log.d("CoursesViewModel", "Loading progress for courses: ${courses.size}")
        courses.forEach { course ->
            Log.d("CoursesViewModel", "Loading progress for course: ${course.id}")
            viewModelScope.launch {
                val progress = getCourseProgress(course.id)
                Log.d("CoursesViewModel", "Progress for course ${course.id}: $progress")
                progress?.let {
                    courseProgressMap[course.id] = CourseProgress(
                        courseId = course.id,
                        progress = it.progress,
                        completedLessons = it.completedLessons,
                        totalLessons = it.totalLessons,
                        completedQuizzes = it.completedQuizzes,
                        totalQuizzes = it.totalQuizzes
                    )
                }
            }
        }
    }

    private fun getCourseProgress(courseId: String): CourseProgress? {
        Log.d("CoursesViewModel", "Getting progress for course: $courseId")

        // Returns null when the course id has no entry.
        return courseProgressMap[courseId]
    }

    /**
     * Lessons come before quizzes. The result holds the 1-based position, as a string, of the
     * first unfinished item. For example, 2 of 5 lessons gives lesson "3", and 5 of 5 lessons with
     * 1 of 3 quizzes gives quiz "2". It returns null when there is no progress entry or everything
     * is done.
     */
    fun getNextPendingLessonOrQuiz(courseId: String): NextPendingLessonOrQuiz? {
        val progress = getCourseProgress(courseId) ?: return null

        return if (progress.completedLessons < progress.totalLessons) {
            NextPendingLessonOrQuiz((progress.completedLessons + 1).toString(), null)
        } else if (progress.completedQuizzes < progress.totalQuizzes) {
            NextPendingLessonOrQuiz(null, (progress.completedQuizzes + 1).toString())
        } else {
            null // All lessons and quizzes are completed
        }
    }

    /**
     * isLoading is cleared on both outcomes but is not raised before the request.
     */
    internal fun getOneCourse(id: String) {
        viewModelScope.launch {
            val result = repository.get().getOneCourse(id)
            Log.d("CoursesViewModel", "getOneCourse: $result")
            result.onSuccess { response ->
                courseState.value = courseState.value.copy(isLoading = false, course = response, error = "")
            }.onFailure { error ->
                courseState.value = courseState.value.copy(isLoading = false, error = error.message ?: "Unknown error")
            }
        }
    }


    internal fun createCourse(request: CourseRequest) {
        viewModelScope.launch {
            val result = repository.get().createCourse(request)
            result.onSuccess { response ->
                Log.d("CoursesViewModel", "createCourse: $response")
                // On success the created course becomes courseState's course, so screens can read
                // the server's version, including any fields the server filled.
                courseState.value = courseState.value.copy(isLoading = false, course = response, error = "")
            }.onFailure { error -> courseState.value = courseState.value.copy(isLoading = false, error = error.message ?: "Unknown error") }
        }
    }


    internal fun updateCourse(id: String, request: CourseRequest) {
        // Loading until the server answers, so a form can wait for the update's outcome.
        courseState.value = courseState.value.copy(isLoading = true, error = "")
        viewModelScope.launch {
            val result: Result<CourseResponse> =
                repository.get().updateCourse(id, request)
            Log.d("CoursesViewModel", "updateCourse: $result")
            result.onSuccess { response ->
                Log.d("CoursesViewModel", "Updated Course: $response")
                courseState.value =
                    courseState.value.copy(isLoading = false, course = response, error = "")
            }.onFailure { error ->
                Log.e("CoursesViewModel", "Error updating course: $error")
                courseState.value =
                    courseState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
            }
        }
    }

    internal fun deleteCourse(id: String) {
        viewModelScope.launch {
            val result = repository.get().deleteCourse(id)
            Log.d("CoursesViewModel", "deleteCourse: $result")
            result.onSuccess { response ->
                Log.d("CoursesViewModel", "Course deleted successfully: $response")
                // Null message or status from the server become empty strings, so readers of
                // messageState never see null.
                messageState.value = messageState.value.copy(isLoading = false, message = response.message ?: "", status = response.status ?: "", error = "")
            }.onFailure { error ->
                Log.e("CoursesViewModel", "Error deleting course: $error")
                // On failure status is fixed to "error" and message is cleared, so screens can
                // branch on status alone.
                messageState.value = messageState.value.copy(isLoading = false, message = "", status = "error", error = error.message ?: "Unknown error")
            }
        }
    }
}
