/*
 * Holds Compose-observable state for course objectives and fills it from a repository of course
 * objectives. Each public method starts a coroutine in viewModelScope, calls one repository method
 * and maps the returned Result into CourseObjectiveState values. The two list loaders write to
 * separate list states. Fetch, create, update and delete all share the single
 * courseObjectiveState. Calls that overlap are not ordered, so whichever coroutine finishes last
 * sets the visible state.
 */
package com.example.wezesha.viewmodel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.CourseObjectiveCRURequest
import com.example.wezesha.network.repository.elearning.CourseObjectiveRepository
import com.example.wezesha.ui.state.CourseObjectiveState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The repository comes through dagger Lazy, so it is only obtained on the first get() call inside
 * a coroutine, not when Hilt builds the ViewModel.
 */
@HiltViewModel
class CourseObjectiveViewModel @Inject constructor(
    private val courseObjectiveRepository: Lazy<CourseObjectiveRepository>
) : ViewModel() {

    /**
     * Starts with isLoading true and empty fields. No method sets isLoading back to true before a
     * request, so once any call on this state completes, isLoading stays false.
     */
    var courseObjectiveState: MutableState<CourseObjectiveState> = mutableStateOf(
        CourseObjectiveState(
            id = "",
            title = "",
            description = "",
            courseObjectiveCourse = "",
            errorMessage = null,
            isLoading = true
        )
    )
    /**
     * Filled only by loadAllCourseObjectives, which replaces the whole list on each completion.
     */
    var allCourseObjectives: MutableState<List<CourseObjectiveState>> = mutableStateOf<List<CourseObjectiveState>>(emptyList())
    /**
     * Holds the objectives of the most recently requested course. It is separate from
     * allCourseObjectives, so the two lists never overwrite each other.
     */
    var courseObjectivesByCourse: MutableState<List<CourseObjectiveState>> = mutableStateOf<List<CourseObjectiveState>>(emptyList())

    private fun loadAllCourseObjectives() {
        viewModelScope.launch {
            // Exactly one of the onSuccess and onFailure blocks runs for the returned Result.
            courseObjectiveRepository.get().getAllCourseObjectives()
                .onSuccess { list ->
                    allCourseObjectives.value = list.map {
                        // Description and course go through toString(). If either value is null,
                        // Kotlin produces the text "null" rather than an empty string.
                        CourseObjectiveState(
                            id = it.id,
                            title = it.objectiveTitle,
                            description = it.objectiveDescription.toString(),
                            courseObjectiveCourse = it.objectiveCourse.toString(),
                            errorMessage = null,
                            isLoading = false
                        )
                    }
                }
                .onFailure {
                    // A failure is stored as a one-element list whose only entry carries
                    // errorMessage. A failed load therefore has size 1, not 0, and callers must
                    // check the first entry's errorMessage to tell an error from one real
                    // objective.
                    allCourseObjectives.value = listOf(
                        CourseObjectiveState(
                            id = "",
                            title = "",
                            description = "",
                            courseObjectiveCourse = "",
                            errorMessage = it.message ?: "Unknown error",
                            isLoading = false
                        )
                    )
                }
        }
    }

    /**
     * The whole Result is logged first, then only the success list is logged again.
     */
    internal fun getCourseObjectivesByCourse(courseId: String) {
        viewModelScope.launch {
            val result = courseObjectiveRepository.get().getCourseObjectivesByCourse(courseId)
            Log.d("CourseObjective", "getCourseObjectivesByCourse: $result")
            result
                .onSuccess { list ->
                    Log.d("CourseObjective", "Response: $list")
                    // Replaces the entire list, so entries from a previously requested course are
                    // dropped, not merged.
                    courseObjectivesByCourse.value = list.map {
                        CourseObjectiveState(
                            id = it.id,
                            title = it.objectiveTitle,
                            description = it.objectiveDescription.toString(),
                            courseObjectiveCourse = it.objectiveCourse.toString(),
                            errorMessage = null,
                            isLoading = false
                        )
                    }
                }
                .onFailure {
                    // Uses the same one-entry error list convention as the all-objectives loader.
                    courseObjectivesByCourse.value = listOf(
                        CourseObjectiveState(
                            id = "",
                            title = "",
                            description = "",
                            courseObjectiveCourse = "",
                            errorMessage = it.message ?: "Unknown error",
                            isLoading = false
                        )
                    )
                }
        }
    }

    /**
     * Writes into the shared courseObjectiveState, which create, update and delete also overwrite.
     */
    internal fun getOneCourseObjective(id: String) {
        viewModelScope.launch {
            courseObjectiveRepository.get().getOneCourseObjective(id)
                .onSuccess {
                    courseObjectiveState.value = CourseObjectiveState(
                        id = it.id,
                        title = it.objectiveTitle,
                        description = it.objectiveDescription.toString(),
                        courseObjectiveCourse = it.objectiveCourse.toString(),
                        errorMessage = null,
                        isLoading = false
                    )
                }
                .onFailure {
                    // copy keeps the previous objective's id, title and other fields and only adds
                    // the error. After a failed fetch for a new id, the old objective stays
                    // visible next to the message.
                    courseObjectiveState.value = courseObjectiveState.value.copy(
                        isLoading = false,
                        errorMessage = it.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * On success, the objective returned by the repository after creation becomes the current
     * state, including its id.
     */
    internal fun createCourseObjective(request: CourseObjectiveCRURequest) {
        viewModelScope.launch {
            courseObjectiveRepository.get().createCourseObjective(request)
                .onSuccess {
                    courseObjectiveState.value = CourseObjectiveState(
                        id = it.id,
                        title = it.objectiveTitle,
                        description = it.objectiveDescription.toString(),
                        courseObjectiveCourse = it.objectiveCourse.toString(),
                        errorMessage = null,
                        isLoading = false
                    )
                }
                .onFailure {
                    // A failed create leaves the previously shown objective in place and only sets
                    // errorMessage and isLoading.
                    courseObjectiveState.value = courseObjectiveState.value.copy(
                        isLoading = false,
                        errorMessage = it.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * On success, the current state is replaced by the objective returned from the update call,
     * not by the request contents.
     */
    internal fun updateCourseObjective(id: String, request: CourseObjectiveCRURequest) {
        viewModelScope.launch {
            courseObjectiveRepository.get().updateCourseObjective(id, request)
                .onSuccess {
                    courseObjectiveState.value = CourseObjectiveState(
                        id = it.id,
                        title = it.objectiveTitle,
                        description = it.objectiveDescription.toString(),
                        courseObjectiveCourse = it.objectiveCourse.toString(),
                        errorMessage = null,
                        isLoading = false
                    )
                }
                .onFailure {
                    courseObjectiveState.value = courseObjectiveState.value.copy(
                        isLoading = false,
                        errorMessage = it.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * On success, the state is reset to empty fields.
     */
    internal fun deleteCourseObjective(id: String) {
        viewModelScope.launch {
            courseObjectiveRepository.get().deleteCourseObjective(id)
                .onSuccess {
                    // This reset differs from the initial state only in isLoading, which is false
                    // here and true at construction.
                    courseObjectiveState.value = CourseObjectiveState(
                        id = "",
                        title = "",
                        description = "",
                        courseObjectiveCourse = "",
                        errorMessage = null,
                        isLoading = false
                    )
                }
                .onFailure {
                    // A failed delete keeps the objective's fields, so the UI still shows it, with
                    // errorMessage set.
                    courseObjectiveState.value = courseObjectiveState.value.copy(
                        isLoading = false,
                        errorMessage = it.message ?: "Unknown error"
                    )
                }
        }
    }

}
