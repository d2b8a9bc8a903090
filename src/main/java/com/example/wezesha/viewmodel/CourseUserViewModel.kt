/*
 * Loads course enrollment records through a lazily created repository and publishes them as UI
 * state flows. Both list loaders write the same list flow, so whichever finishes last wins, while
 * the single-record loader writes its own flow. Each loader first sets a fresh loading state and
 * then replaces it with mapped records on success. On failure, it stores a handler-formatted
 * message in the shared LiveData and the raw exception message in the state. All loaders are
 * suspend functions, so callers must run them from a coroutine.
 */
package com.example.wezesha.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.wezesha.network.dependencyinjection.ErrorHandler
import com.example.wezesha.network.repository.elearning.CourseUserRepository
import com.example.wezesha.ui.state.AllCourseUsersState
import com.example.wezesha.ui.state.CourseUserState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The repository arrives wrapped in Lazy, so it is only created on the first get() inside a
 * loader.
 */
@HiltViewModel
class CourseUserViewModel @Inject constructor(
    private val repository: Lazy<CourseUserRepository>
) : ViewModel() {

    private val _courseUserState = kotlinx.coroutines.flow.MutableStateFlow(CourseUserState())
    val courseUserState: MutableStateFlow<CourseUserState> get() = _courseUserState

    private val _allCourseUsersState = kotlinx.coroutines.flow.MutableStateFlow(AllCourseUsersState())
    val allCourseUsersState: MutableStateFlow<AllCourseUsersState> get() = _allCourseUsersState

    /**
     * All three loaders share this error message, so the most recent failure overwrites earlier
     * ones; it holds the ErrorHandler text, not the raw exception message kept in state.
     */
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    internal suspend fun getAllCourseUsers() {
        // A new state rather than a copy, so any previously shown list is cleared while the
        // request runs.
        _allCourseUsersState.value = AllCourseUsersState(isLoading = true)
        val result = repository.get().getAllCourseUsers()
        result.onSuccess { users ->
            Log.d("CourseUserViewModel", "Fetched course users: $users")
            // Nullable fields get defaults; for example, rating null, review "Great" and
            // enrolledAt null become 0f, "Great" and "".
            _allCourseUsersState.value = AllCourseUsersState(
                courseUsers = users.map { user ->
                    CourseUserState(
                        id = user.id,
                        courseEnrolled = user.courseEnrolled,
                        userEnrolled = user.userEnrolled,
                        isCompleted = user.isCompleted,
                        rating = user.rating ?: 0f,
                        review = user.review ?: "",
                        enrolledAt = user.enrolledAt ?: ""
                    )
                },
                errorMessage = "",
                isLoading = false
            )
        }
        result.onFailure { error ->
            Log.e("CourseUserViewModel", "Error fetching course users", error)
            _errorMessage.value = ErrorHandler.handleError(error)
            // The copy keeps whatever list the flow currently holds, which is normally the empty
            // default set by the loading reset unless another loader wrote in between.
            _allCourseUsersState.value = _allCourseUsersState.value.copy(
                isLoading = false,
                errorMessage = error.message ?: "Unknown error"
            )
        }
    }

    internal suspend fun getCourseUsersByCourseId(courseId: String) {
        // This writes the same flow as getAllCourseUsers, so running both at once lets the later
        // result replace the earlier one.
        _allCourseUsersState.value = AllCourseUsersState(isLoading = true)
        val result = repository.get().getAllCourseUsersByCourseId(courseId)
        result.onSuccess { users ->
            Log.d("CourseUserViewModel", "Fetched course users for courseId $courseId: $users")
            _allCourseUsersState.value = AllCourseUsersState(
                courseUsers = users.map { user ->
                    CourseUserState(
                        id = user.id,
                        courseEnrolled = user.courseEnrolled,
                        userEnrolled = user.userEnrolled,
                        isCompleted = user.isCompleted,
                        rating = user.rating ?: 0f,
                        review = user.review ?: "",
                        enrolledAt = user.enrolledAt ?: ""
                    )
                },
                errorMessage = "",
                isLoading = false
            )
        }
        result.onFailure { error ->
            Log.e("CourseUserViewModel", "Error fetching course users for courseId $courseId", error)
            _errorMessage.value = ErrorHandler.handleError(error)
            _allCourseUsersState.value = _allCourseUsersState.value.copy(
                isLoading = false,
                errorMessage = error.message ?: "Unknown error"
            )
        }
    }

    internal suspend fun getCourseUserById(id: String) {
        _courseUserState.value = CourseUserState(isLoading = true)
        val result = repository.get().getCourseUserById(id)
        result.onSuccess { user ->
            Log.d("CourseUserViewModel", "Fetched course user by id $id: $user")
            _courseUserState.value = CourseUserState(
                id = user.id,
                courseEnrolled = user.courseEnrolled,
                userEnrolled = user.userEnrolled,
                isCompleted = user.isCompleted,
                rating = user.rating ?: 0f,
                review = user.review ?: "",
                enrolledAt = user.enrolledAt ?: "",
                isLoading = false,
                errorMessage = ""
            )
        }
        result.onFailure { error ->
            Log.e("CourseUserViewModel", "Error fetching course user by id $id", error)
            _errorMessage.value = ErrorHandler.handleError(error)
            // Unlike the list loaders, this builds a new state, so every record field falls back
            // to the CourseUserState defaults on failure.
            _courseUserState.value = CourseUserState(
                isLoading = false,
                errorMessage = error.message ?: "Unknown error"
            )
        }
    }
}
