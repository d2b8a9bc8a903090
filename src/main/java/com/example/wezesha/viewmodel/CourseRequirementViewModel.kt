/*
 * Holds Compose state for course requirements and fills it from a lazily created repository inside
 * viewModelScope coroutines. Each method makes one repository call and reads the returned Result.
 * On success, each returned item is mapped to a CourseRequirementState with its id and
 * requirementCourse and with isLoading false. On failure, the target state is replaced with an
 * error state that has an empty id. Two list holders and one single-item holder are shared across
 * the methods, and a delete resets the single holder and then reloads the per-course list.
 */
package com.example.wezesha.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.CourseRequirementCRURequest
import com.example.wezesha.network.repository.elearning.CourseRequirementRepository
import com.example.wezesha.ui.state.CourseRequirementState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The repository is wrapped in Lazy, so it is only built on the first get() call, which happens
 * inside the coroutine rather than at injection time.
 */
@HiltViewModel
class CourseRequirementViewModel @Inject constructor(
    private val courseRequirementRepository: Lazy<CourseRequirementRepository>
) : ViewModel() {

    /**
     * This list holds only the results for the courseId last passed to
     * getCourseRequirementsByCourse, and deleteCourseRequirement refreshes it.
     */
    val courseRequirementsByCourse: MutableState<List<CourseRequirementState>> =
        mutableStateOf<List<CourseRequirementState>>(emptyList())
    /**
     * This holder starts with isLoading true and an empty id. The methods below never set it back
     * to loading, so only the first load shows a loading state, and later calls leave the old
     * value in place until the result arrives.
     */
    val courseRequirementState: MutableState<CourseRequirementState> = mutableStateOf(
        CourseRequirementState(id = "", requirementCourse = null, errorMessage = null, isLoading = true)
    )
    /**
     * None of these lists is reset before a reload. A fetch replaces the whole list only when it
     * completes.
     */
    val allCourseRequirements: MutableState<List<CourseRequirementState>> =
        mutableStateOf<List<CourseRequirementState>>(emptyList())

    fun getAllCourseRequirements() {
        viewModelScope.launch {
            val result = courseRequirementRepository.get().getAllCourseRequirements()
            if (result.isSuccess) {
                // Each returned item becomes one state entry, and errorMessage is left null.
                allCourseRequirements.value = result.getOrNull()!!.map {
                    CourseRequirementState(
                        id = it.id,
                        requirementCourse = it.requirementCourse,
                        errorMessage = null,
                        isLoading = false
                    )
                }
            }
            // A failure is stored as a one-element list whose only entry carries the message. A
            // reader must check errorMessage on that first element rather than treat the list as
            // data. For example, an exception with a null message gives the single entry
            // errorMessage "Unknown error".
            result.exceptionOrNull()?.let {
                allCourseRequirements.value = listOf(
                    CourseRequirementState(
                        id = "",
                        requirementCourse = null,
                        errorMessage = it.message ?: "Unknown error",
                        isLoading = false
                    )
                )
            }
        }
    }

    /**
     * This loads the requirements tied to courseId and writes them to courseRequirementsByCourse;
     * any earlier list for another course is overwritten.
     */
    fun getCourseRequirementsByCourse(courseId: String) {
        viewModelScope.launch {
            val result = courseRequirementRepository.get().getCourseRequirementsByDependencyCourse(courseId)
            if (result.isSuccess) {
                courseRequirementsByCourse.value = result.getOrNull()!!.map {
                    CourseRequirementState(
                        id = it.id,
                        requirementCourse = it.requirementCourse,
                        errorMessage = null,
                        isLoading = false
                    )
                }
            }
            result.exceptionOrNull()?.let {
                courseRequirementsByCourse.value = listOf(
                    CourseRequirementState(
                        id = "",
                        requirementCourse = null,
                        errorMessage = it.message ?: "Unknown error",
                        isLoading = false
                    )
                )
            }
        }
    }

    /**
     * The result replaces courseRequirementState, and the same holder is also written by create,
     * update and delete, so whichever call finishes last wins.
     */
    fun getOneCourseRequirement(requirementId: String) {
        viewModelScope.launch {
            // Looks the requirement up by its own id.
            val result = courseRequirementRepository.get().getOneCourseRequirement(requirementId)
            if (result.isSuccess) {
                courseRequirementState.value = result.getOrNull()!!.let {
                    CourseRequirementState(
                        id = it.id,
                        requirementCourse = it.requirementCourse,
                        errorMessage = null,
                        isLoading = false
                    )
                }
            }
            result.exceptionOrNull()?.let {
                courseRequirementState.value = CourseRequirementState(
                    id = "",
                    requirementCourse = null,
                    errorMessage = it.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }

    /**
     * On success, the holder shows the requirement the repository returned rather than the request
     * that was sent.
     */
    fun createCourseRequirement(request: CourseRequirementCRURequest) {
        viewModelScope.launch {
            val result = courseRequirementRepository.get().createCourseRequirement(request)
            if (result.isSuccess) {
            courseRequirementState.value = result.getOrNull()!!.let {
                CourseRequirementState(
                    id = it.id,
                    requirementCourse = it.requirementCourse,
                    errorMessage = null,
                    isLoading = false
                )
            }
            }
            result.exceptionOrNull()?.let {
                courseRequirementState.value = CourseRequirementState(
                    id = "",
                    requirementCourse = null,
                    errorMessage = it.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }

    /**
     * This works like create, except that the repository is given the target id along with the
     * request body.
     */
    fun updateCourseRequirement(requirementId: String, request: CourseRequirementCRURequest) {
        viewModelScope.launch {
            val result = courseRequirementRepository.get().updateCourseRequirement(requirementId, request)
            if (result.isSuccess) {
                courseRequirementState.value = result.getOrNull()!!.let {
                    CourseRequirementState(
                        id = it.id,
                        requirementCourse = it.requirementCourse,
                        errorMessage = null,
                        isLoading = false
                    )
                }
            }
            result.exceptionOrNull()?.let {
                courseRequirementState.value = CourseRequirementState(
                    id = "",
                    requirementCourse = null,
                    errorMessage = it.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }

    /**
     * courseId is not sent to the repository. It is used only to reload that course's list once
     * the delete succeeds.
     */
    fun deleteCourseRequirement(requirementId: String, courseId: String) {
        viewModelScope.launch {
            val result = courseRequirementRepository.get().deleteCourseRequirement(requirementId)
            if (result.isSuccess) {
                // After a successful delete, the single holder is cleared to an empty, non-loading
                // state with no error.
                courseRequirementState.value = CourseRequirementState(
                    id = "",
                    requirementCourse = null,
                    errorMessage = null,
                    isLoading = false
                )
                // Reload the remaining requirements of the course
                getCourseRequirementsByCourse(courseId)
            }
            // When the delete fails, the per-course list is not reloaded and keeps its earlier
            // contents; only the single holder shows the error.
            result.exceptionOrNull()?.let {
                courseRequirementState.value = CourseRequirementState(
                    id = "",
                    requirementCourse = null,
                    errorMessage = it.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }
}
