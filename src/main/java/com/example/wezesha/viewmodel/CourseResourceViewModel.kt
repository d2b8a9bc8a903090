/*
 * Loads, creates, updates and deletes course resources through a lazily obtained repository, and
 * exposes the outcomes as Compose state for the UI to observe. Each public method launches a
 * coroutine, awaits one repository call, and turns its Result into CourseResourceState values. The
 * single-resource operations all write one shared courseResourceState, while the two list loads
 * each own a separate list. Errors never reach callers as exceptions; they surface only as a
 * non-null errorMessage in the state written on failure.
 */
package com.example.wezesha.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.CourseResourceCRURequest
import com.example.wezesha.network.repository.elearning.CourseResourceRepository
import com.example.wezesha.ui.state.CourseResourceState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies the repository wrapped in dagger.Lazy, so it is not built with the ViewModel but
 * on the first get() inside a method below; later get() calls return that same instance.
 */
@HiltViewModel
class CourseResourceViewModel @Inject constructor(
    private val courseResourceRepository: Lazy<CourseResourceRepository>
) : ViewModel() {

    /**
     * Get-by-id, create, update and delete all write this state, so whichever of their coroutines
     * finishes last decides what is shown. isLoading is true only in this initial value, and every
     * state written below sets it to false.
     */
    val courseResourceState: MutableState<CourseResourceState> = mutableStateOf(
        CourseResourceState(
            id = "",
            resourceTitle = "",
            resourceDescription = "",
            resourceUrl = "",
            resourceFile = "",
            resourceCourse = "",
            errorMessage = null,
            isLoading = true
        )
    )
    /**
     * On failure this becomes a one-element list whose entry carries errorMessage, so an empty
     * list means no resources were returned, not an error.
     */
    val allCourseResources: MutableState<List<CourseResourceState>> = mutableStateOf(emptyList())
    /**
     * Kept apart from allCourseResources so that a course-filtered load never overwrites the full
     * listing.
     */
    val courseResourcesByCourse: MutableState<List<CourseResourceState>> = mutableStateOf(emptyList())

    /**
     * A failure whose exception has a null message is reported as "Unknown error".
     */
    fun getAllCourseResources() {
        // viewModelScope cancels this coroutine if the ViewModel is cleared, and then no state is
        // written.
        viewModelScope.launch {
            val result = courseResourceRepository.get().getAllCourseResources()
            // Null description, URL or file become empty strings, so observers never see null in
            // these fields. For example, a resource with resourceUrl null maps to resourceUrl "",
            // while its id and title pass through unchanged.
            result.onSuccess { resources ->
                allCourseResources.value = resources.map { resource ->
                    CourseResourceState(
                        id = resource.id,
                        resourceTitle = resource.resourceTitle,
                        resourceDescription = resource.resourceDescription ?: "",
                        resourceUrl = resource.resourceUrl ?: "",
                        resourceFile = resource.resourceFile ?: "",
                        resourceCourse = resource.resourceCourse.toString(),
                        errorMessage = null,
                        isLoading = false
                    )
                }
            }.onFailure { error ->
                allCourseResources.value = listOf(
                    CourseResourceState(
                        id = "",
                        resourceTitle = "",
                        resourceDescription = "",
                        resourceCourse = "",
                        errorMessage = error.message ?: "Unknown error",
                        isLoading = false
                    )
                )
            }
        }
    }

    /**
     * Uses the same mapping and error shape as getAllCourseResources, but writes to
     * courseResourcesByCourse. courseId is passed to the repository unchanged and is not checked
     * here.
     */
    fun getCourseResourcesByCourse(courseId: String) {
        viewModelScope.launch {
            val result = courseResourceRepository.get().getCourseResourcesByCourse(courseId)
            result.onSuccess { resources ->
                courseResourcesByCourse.value = resources.map { resource ->
                    CourseResourceState(
                        id = resource.id,
                        resourceTitle = resource.resourceTitle,
                        resourceDescription = resource.resourceDescription ?: "",
                        resourceUrl = resource.resourceUrl ?: "",
                        resourceFile = resource.resourceFile ?: "",
                        resourceCourse = resource.resourceCourse.toString(),
                        errorMessage = null,
                        isLoading = false
                    )
                }
            }.onFailure { error ->
                courseResourcesByCourse.value = listOf(
                    CourseResourceState(
                        id = "",
                        resourceTitle = "",
                        resourceDescription = "",
                        resourceCourse = "",
                        errorMessage = error.message ?: "Unknown error",
                        isLoading = false
                    )
                )
            }
        }
    }

    /**
     * On failure the fields are blanked, so a failed lookup also clears any resource shown before.
     */
    fun getCourseResourceById(resourceId: String) {
        viewModelScope.launch {
            val result = courseResourceRepository.get().getOneCourseResource(resourceId)
            result.onSuccess { resource ->
                courseResourceState.value = CourseResourceState(
                    id = resource.id,
                    resourceTitle = resource.resourceTitle,
                    resourceDescription = resource.resourceDescription ?: "",
                    resourceUrl = resource.resourceUrl ?: "",
                    resourceFile = resource.resourceFile ?: "",
                    resourceCourse = resource.resourceCourse.toString(),
                    errorMessage = null,
                    isLoading = false
                )
            }.onFailure { error ->
                courseResourceState.value = CourseResourceState(
                    id = "",
                    resourceTitle = "",
                    resourceDescription = "",
                    resourceCourse = "",
                    errorMessage = error.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }

    /**
     * On success the state shows the resource the repository returned, including its id, rather
     * than the fields in request.
     */
    fun createCourseResource(request: CourseResourceCRURequest) {
        viewModelScope.launch {
            val result = courseResourceRepository.get().createCourseResource(request)
            result.onSuccess { createdResource ->
                courseResourceState.value = CourseResourceState(
                    id = createdResource.id,
                    resourceTitle = createdResource.resourceTitle,
                    resourceDescription = createdResource.resourceDescription ?: "",
                    resourceUrl = createdResource.resourceUrl ?: "",
                    resourceFile = createdResource.resourceFile ?: "",
                    resourceCourse = createdResource.resourceCourse.toString(),
                    errorMessage = null,
                    isLoading = false
                )
            }.onFailure { error ->
                courseResourceState.value = CourseResourceState(
                    id = "",
                    resourceTitle = "",
                    resourceDescription = "",
                    resourceCourse = "",
                    errorMessage = error.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }

    /**
     * id selects the resource and request carries its new fields. The state reflects the returned
     * copy, and on failure the resource shown before is replaced by blank fields.
     */
    fun updateCourseResource(id: String, request: CourseResourceCRURequest) {
        viewModelScope.launch {
            val result = courseResourceRepository.get().updateCourseResource(id, request)
            result.onSuccess { updatedResource ->
                courseResourceState.value = CourseResourceState(
                    id = updatedResource.id,
                    resourceTitle = updatedResource.resourceTitle,
                    resourceDescription = updatedResource.resourceDescription ?: "",
                    resourceUrl = updatedResource.resourceUrl ?: "",
                    resourceFile = updatedResource.resourceFile ?: "",
                    resourceCourse = updatedResource.resourceCourse.toString(),
                    errorMessage = null,
                    isLoading = false
                )
            }.onFailure { error ->
                courseResourceState.value = CourseResourceState(
                    id = "",
                    resourceTitle = "",
                    resourceDescription = "",
                    resourceCourse = "",
                    errorMessage = error.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }

    /**
     * Whether the delete succeeds or fails, the id and text fields end up empty; only
     * errorMessage, null after success and set after failure, tells the two outcomes apart.
     */
    fun deleteCourseResource(resourceId: String) {
        viewModelScope.launch {
            val result = courseResourceRepository.get().deleteCourseResource(resourceId)
            // The success value is ignored; only the fact of success matters for the state written
            // next.
            result.onSuccess {
                // Clear the current resource after a successful delete
                courseResourceState.value = CourseResourceState(
                    id = "",
                    resourceTitle = "",
                    resourceDescription = "",
                    resourceCourse = "",
                    errorMessage = null,
                    isLoading = false
                )
            }.onFailure { error ->
                courseResourceState.value = CourseResourceState(
                    id = "",
                    resourceTitle = "",
                    resourceDescription = "",
                    resourceCourse = "",
                    errorMessage = error.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }
}
