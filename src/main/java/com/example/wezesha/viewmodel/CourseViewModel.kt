/*
 * Loads course data through a lazily created CourseRepository inside viewModelScope coroutines and
 * publishes the results as Compose state or StateFlows for the UI. Methods that call the
 * repository await a Result and replace the matching state with data or an error message, using
 * "Unknown error" when the exception has no message. Course progress lives in a snapshot map keyed
 * by course id, which the enrolled-courses load and the per-course lookups read and write. Student
 * progress is built from that map and kept per student id. Lookups such as
 * getNextPendingLessonOrQuiz return at once from whatever the maps hold when called, while any
 * load they trigger runs in a coroutine.
 */
package com.example.wezesha.viewmodel

import android.util.Log
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.CourseProgress
import com.example.wezesha.models.CourseResponse
import com.example.wezesha.models.CourseStudents
import com.example.wezesha.models.NextPendingLessonOrQuiz
import com.example.wezesha.network.repository.elearning.CourseRepository
import com.example.wezesha.ui.state.AllCoursesState
import com.example.wezesha.ui.state.CourseAuthorshipState
import com.example.wezesha.ui.state.CourseEnrollmentState
import com.example.wezesha.ui.state.CourseState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt supplies a dagger Lazy, so the repository is built on the first get() and the same instance
 * is reused afterwards.
 */
@HiltViewModel
class CourseViewModel @Inject constructor(
    private val repository: Lazy<CourseRepository>
) : ViewModel() {
    /**
     * Enrolled-course list, page count, loading flag and error, always updated by copy so fields
     * that are not passed keep their last values.
     */
    private var allCourses = mutableStateOf(AllCoursesState())
    /**
     * A snapshot map, so Compose readers recompose when a course id's progress is put or replaced.
     */
    private val _courseProgressMap = mutableStateMapOf<String, CourseProgress>()
    /**
     * Read-only view of the same map, used by the getters below.
     */
    private val courseProgressMap: Map<String, CourseProgress> = _courseProgressMap
    /**
     * Progress keyed by student id for the course last passed to
     * fetchStudentsProgressInSpecificCourse; each fetch replaces the whole map.
     */
    private val _studentProgressMap = MutableStateFlow<Map<String, StudentProgress>>(emptyMap())
    val studentProgressMap: StateFlow<Map<String, StudentProgress>> = _studentProgressMap
    /**
     * Holds at most one entry, for the course last requested by getAllEnrolledStudents.
     */
    private val _courseStudents = MutableStateFlow<List<CourseStudents?>>(emptyList())
    val courseStudents: StateFlow<List<CourseStudents?>> = _courseStudents
    /**
     * Single-course details from fetchCourseDetails; returnEnrolledStudents reads its student
     * list.
     */
    private var courseState = mutableStateOf(CourseState())
    /**
     * Internal, so screens in the same module read it directly; only checkCourseAuthorship updates
     * it.
     */
    internal val courseAuthorshipState = mutableStateOf(CourseAuthorshipState(false, false, ""))
    /**
     * Internal for the same reason; only checkUserEnrollmentStatus updates it.
     */
    internal val courseEnrollmentState = mutableStateOf(CourseEnrollmentState(false, false, ""))
    private var currentPage = 1
    /**
     * Sent with each enrolled-courses request and used again to derive the page count.
     */
    private val pageSize = 5


    /**
     * Fetches the first page of courses that user id is enrolled in, then starts progress loading
     * for the returned courses.
     */
    internal fun getAllEnrolledCourses(id: String) {
        viewModelScope.launch {
            // The copy keeps the previous course list visible while the request runs.
            allCourses.value = allCourses.value.copy(isLoading = true)
            // The page is fixed at 1 here.
            val result = repository.get().getAllCoursesEnrolledByPage(id, page = 1, pageSize)

            result.onSuccess { pagedCoursesResponse ->
                Log.d("CoursesViewModel", "getAllEnrolledCourses: $pagedCoursesResponse")

                // Ceiling division: a totalCount of 12 with pageSize 5 gives (12 + 4) / 5 = 3
                // pages, 10 gives 2, and 0 gives 0.
                val totalPages = (pagedCoursesResponse.totalCount + pageSize - 1) / pageSize

                allCourses.value = allCourses.value.copy(
                    isLoading = false,
                    courses = pagedCoursesResponse.results,
                    pages = totalPages,
                    error = ""
                )

                // Load progress for each course
                loadProgressForCourses(id, pagedCoursesResponse.results)
            }.onFailure { exception ->
                Log.e("CoursesViewModel", "Error fetching enrolled courses: $exception")
                // On failure the previous courses and page count stay in place; only the loading
                // flag and error change.
                allCourses.value = allCourses.value.copy(
                    isLoading = false,
                    error = exception.message ?: "Unknown error",
                )
            }
        }
    }


    /**
     * Publishes the student list of one course as a single CourseStudents entry, replacing any
     * earlier course's entry.
     */
    internal fun getAllEnrolledStudents(courseId: String) {
        viewModelScope.launch {
            try {
                val result = repository.get().getOneCourse(courseId)
                Log.d("CourseViewModel", "Course details: $result")
                result.onSuccess { course ->
                    _courseStudents.value = listOf(
                        CourseStudents(
                            courseId = course.id,
                            students = course.students,
                            errorMessage = null,
                            isLoading = false
                        )
                    )
                }.onFailure { exception ->
                    Log.e("CourseViewModel", "Error fetching course details: $exception")
                    // On failure the entry keeps the requested course id with an empty student
                    // list, so the UI can show the error against that course.
                    _courseStudents.value = listOf(
                        CourseStudents(
                            courseId = courseId,
                            students = emptyList(),
                            errorMessage = exception.message ?: "Unknown error",
                            isLoading = false
                        )
                    )
                }
            } catch (e: Exception) {
                // Exceptions thrown outside the Result, for example while obtaining the
                // repository, are recorded in courseState, and courseStudents keeps its previous
                // value.
                Log.e("CourseViewModel", "Error fetching course details: ${e.message}")
                courseState.value = CourseState(
                    isLoading = false,
                    error = e.message ?: "Unknown error"
                )
            }
        }
    }


    /**
     * Sets loading by copy, keeping the previous isEnrolled until the check completes.
     */
    internal fun checkUserEnrollmentStatus(userId: String, courseId: String) {
        viewModelScope.launch {
            courseEnrollmentState.value = courseEnrollmentState.value.copy(isLoading = true)
            Log.d("CourseViewModel", "Checking enrollment for userId: $userId, courseId: $courseId")

            val result = repository.get().checkIfUserIsEnrolledInCourse(userId, courseId)
            Log.d("CourseViewModel", "Enrollment check result: $result")

            // A failed check is reported as not enrolled, together with the error message.
            result.onSuccess { isEnrolled ->
                courseEnrollmentState.value = CourseEnrollmentState(
                    isEnrolled = isEnrolled,
                    isLoading = false,
                    error = ""
                )
            }.onFailure { exception ->
                courseEnrollmentState.value = CourseEnrollmentState(
                    isEnrolled = false,
                    isLoading = false,
                    error = exception.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * Each course gets its own coroutine, so entries update independently and in no fixed order.
     * getCourseProgress reads courseProgressMap itself, so only courses that already have an entry
     * get a new CourseProgress copied from it, and the rest stay absent.
     */
    private fun loadProgressForCourses(userId: String, courses: List<CourseResponse>) {
        courses.forEach { course ->
            viewModelScope.launch {
                getCourseProgress(course.id)?.let { progress ->
                    _courseProgressMap[course.id] = CourseProgress(
                        courseId = course.id,
                        progress = progress.progress,
                        completedLessons = progress.completedLessons,
                        totalLessons = progress.totalLessons,
                        completedQuizzes = progress.completedQuizzes,
                        totalQuizzes = progress.totalQuizzes
                    )

                }
            }
        }
    }

    /**
     * The same copy step as loadProgressForCourses, for a single course id, run in a coroutine.
     */
    private fun loadProgressForSpecificCourse(courseId: String) {
        viewModelScope.launch {
            getCourseProgress(courseId)?.let { progress ->
                _courseProgressMap[courseId] = CourseProgress(
                    courseId = courseId,
                    progress = progress.progress,
                    completedLessons = progress.completedLessons,
                    totalLessons = progress.totalLessons,
                    completedQuizzes = progress.completedQuizzes,
                    totalQuizzes = progress.totalQuizzes
                )
            }
        }
    }

    /**
     * A plain map read that starts no loading; it returns null when the course has no entry.
     */
    fun getCourseProgress(courseId: String): CourseProgress? {
        return courseProgressMap[courseId]
    }

    /**
     * On a miss it starts loadProgressForSpecificCourse and reads the map again. That second read
     * sees whatever the map holds once the launch call returns, and later writes reach Compose
     * readers through the snapshot map.
     */
    fun getSpecificCourseProgress(courseId: String): CourseProgress? {

        return courseProgressMap[courseId] ?: run{
            //fetch progress for that course
            loadProgressForSpecificCourse(courseId)
            //return the progress
            courseProgressMap[courseId]
        }
    }

    /**
     * Empty until fetchCourseDetails succeeds with a course that has students.
     */
    fun returnEnrolledStudents():List<String>{
        return courseState.value.course?.students?.map { it.id }?: emptyList()
    }

    /**
     * Lessons come before quizzes. With 2 of 5 lessons done it returns lesson "3" even if quizzes
     * are pending. With 5 of 5 lessons and 1 of 3 quizzes done it returns quiz "2". Both are
     * 1-based positions given as strings.
     */
    fun getNextPendingLessonOrQuiz(userId: String, courseId: String): NextPendingLessonOrQuiz? {
        // Get the course progress for the user
        val courseProgress = fetchStudentProgressInSpecificCourse(courseId,userId)
        Log.d("CourseViewModel", "getNextPendingLessonOrQuiz: $courseProgress")

        // Check if there are any pending lessons
        if (courseProgress != null && courseProgress.completedLessons < courseProgress.totalLessons) {

            Log.d("CourseViewModel", "Next lesson: ${courseProgress.completedLessons + 1}")
            return NextPendingLessonOrQuiz(lesson = (courseProgress.completedLessons + 1).toString(), quiz = null)
        }

        // Check if there are any pending quizzes
        if (courseProgress != null && courseProgress.completedQuizzes < courseProgress.totalQuizzes) {

            Log.d("CourseViewModel", "Next quiz: ${courseProgress.completedQuizzes + 1}")
            return NextPendingLessonOrQuiz(lesson = null, quiz = (courseProgress.completedQuizzes + 1).toString())
        }

        // No progress known, or no pending lessons or quizzes (course is completed)
        return null
    }

    /**
     * Clears the old error and sets loading while keeping the previous course. On completion the
     * state is rebuilt, so any field that is not passed takes its CourseState default.
     */
    fun fetchCourseDetails(courseId: String) {
        viewModelScope.launch {
            courseState.value = courseState.value.copy(isLoading = true, error = "")
            val result = repository.get().getOneCourse(courseId)
            result.onSuccess { course ->
                courseState.value = CourseState(
                    isLoading = false,
                    course = course,
                    error = ""
                )
            }.onFailure { exception ->
                courseState.value = CourseState(
                    isLoading = false,
                    error = exception.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * Follows the same pattern as checkUserEnrollmentStatus, but takes courseId before userId, the
     * reverse order.
     */
    fun checkCourseAuthorship(courseId: String, userId: String) {
        viewModelScope.launch {
            courseAuthorshipState.value = courseAuthorshipState.value.copy(isLoading = true, error = "")
            Log.d("CourseViewModel", "Checking authorship for courseId: $courseId, userId: $userId")
            Log.d("CourseViewModel", "CourseId: $courseId, UserId: $userId")
            val result = repository.get().checkCourseAuthorship(courseId, userId)
            result.onSuccess { isAuthor ->
                courseAuthorshipState.value = CourseAuthorshipState(
                    isAuthor = isAuthor,
                    isLoading = false,
                    error = ""
                )
            }.onFailure { exception ->
                courseAuthorshipState.value = CourseAuthorshipState(
                    isAuthor = false,
                    isLoading = false,
                    error = exception.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * Builds one StudentProgress per student id. Every student gets the same course-level figures
     * from getSpecificCourseProgress. Progress is multiplied by 100 and truncated by toInt, so
     * 0.425 gives 42.
     */
    fun fetchStudentsProgressInSpecificCourse(courseId: String, studentIds: List<String>) {
        viewModelScope.launch {
            try {
                val progressMap = studentIds.associateWith { studentId ->
                    val courseProgress = getSpecificCourseProgress(courseId)

                    // When no course progress is known, completed counts default to 0 but totals
                    // default to 1, not 0.
                    StudentProgress(
                        progressPercentage = courseProgress?.progress?.times(100)?.toInt() ?: 0,
                        completedLessons = courseProgress?.completedLessons ?: 0,
                        totalLessons = courseProgress?.totalLessons ?: 1,
                        completedQuizzes = courseProgress?.completedQuizzes ?: 0,
                        totalQuizzes = courseProgress?.totalQuizzes ?: 1
                    )
                }
                // Assigns the whole map at once, so ids not in this call drop out; duplicate ids
                // collapse into one key through associateWith.
                _studentProgressMap.value = progressMap
            } catch (e: Exception) {
                Log.e("CourseViewModel", "Error fetching student progress: ${e.message}")
            }
        }
    }

    /**
     * Reads the student's stored progress. On a miss it starts
     * fetchStudentsProgressInSpecificCourse for that one student and reads the map again, seeing
     * whatever it holds once the launch call returns.
     */
    fun fetchStudentProgressInSpecificCourse(courseId: String, studentId: String): StudentProgress? {
        // Return the progress for the specific student and course
        // check if the student progress is already fetched
        return studentProgressMap.value[studentId]?: run{
            // If not, fetch the progress
            fetchStudentsProgressInSpecificCourse(courseId, listOf(studentId))
            // Return the progress
            studentProgressMap.value[studentId]
        }
    }



    /**
     * A per-student view of course progress in which progressPercentage is a whole percent;
     * isCompleted keeps its default of false everywhere in this class.
     */
    data class StudentProgress(
        val progressPercentage: Int = 0,
        val isCompleted: Boolean = false,
        val completedLessons: Int = 0,
        val totalLessons: Int = 0,
        val completedQuizzes: Int = 0,
        val totalQuizzes: Int = 0
    )

}
