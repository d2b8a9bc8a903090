/*
 * Loads, creates, updates and deletes user answers through a repository and exposes the results as
 * two observable states, one for a single answer and one for a list. Each public operation
 * launches a coroutine in the view model's scope, calls one repository method, and replaces the
 * matching state with a copy when the result arrives. On success the state stores the data and
 * clears the error. On failure it keeps the earlier data and stores the exception message. The
 * reset methods restore the default states, and clearing the view model resets both.
 */
package com.example.wezesha.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.UserAnswerCRURequest
import com.example.wezesha.models.UserAnswerResponse
import com.example.wezesha.network.repository.elearning.UserAnswerRepository
import com.example.wezesha.ui.state.AllUserAnswersState
import com.example.wezesha.ui.state.UserAnswerState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt supplies the repository wrapped in a Dagger Lazy, so it is created only at the first get()
 * call and that same instance is reused afterwards.
 */
@HiltViewModel
class UserAnswerViewModel @Inject constructor(
    private val userAnswerRepository: Lazy<UserAnswerRepository>
) : ViewModel() {

    /**
     * Backing flow for the single-answer state, written by the fetch-one, create, update and
     * delete calls.
     */
    private val _userAnswersState = MutableStateFlow(UserAnswerState())
    /**
     * Backing flow shared by all three list loaders, so whichever call finishes last decides the
     * list that collectors see.
     */
    private val _allUserAnswersState = MutableStateFlow(AllUserAnswersState())
    /**
     * Exposed as the read-only StateFlow type so code outside this class cannot assign values
     * through this property.
     */
    internal val userAnswersState: StateFlow<UserAnswerState> get() = _userAnswersState
    internal val allUserAnswersState: StateFlow<AllUserAnswersState> get() = _allUserAnswersState

    fun getAllUserAnswers(userId: String) {
        viewModelScope.launch {
            // On success the list is replaced whole and the error cleared. On failure the previous
            // list stays, only the error changes, and "Unknown error" is used when the exception
            // has no message.
            userAnswerRepository.get().getAllUserAnswers(userId)
                .onSuccess { answers ->
                    _allUserAnswersState.value = _allUserAnswersState.value.copy(
                        answers = answers,
                        isLoading = false,
                        error = ""
                    )
                }
                .onFailure { exception ->
                    _allUserAnswersState.value = _allUserAnswersState.value.copy(
                        isLoading = false,
                        error = exception.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * Writes the same list state as getAllUserAnswers and differs only in which repository call it
     * makes.
     */
    fun getAttemptUserAnswers(attemptId: String) {
        viewModelScope.launch {
            userAnswerRepository.get().getAttemptUserAnswers(attemptId)
                .onSuccess { answers ->
                    _allUserAnswersState.value = _allUserAnswersState.value.copy(
                        answers = answers,
                        isLoading = false,
                        error = ""
                    )
                }
                .onFailure { exception ->
                    _allUserAnswersState.value = _allUserAnswersState.value.copy(
                        isLoading = false,
                        error = exception.message ?: "Unknown error"
                    )
                }
        }
    }

    fun getQuizUserAnswers(quizId: String) {
        viewModelScope.launch {
            userAnswerRepository.get().getQuizUserAnswers(quizId)
                .onSuccess { answers ->
                    _allUserAnswersState.value = _allUserAnswersState.value.copy(
                        answers = answers,
                        isLoading = false,
                        error = ""
                    )
                }
                .onFailure { exception ->
                    _allUserAnswersState.value = _allUserAnswersState.value.copy(
                        isLoading = false,
                        error = exception.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * Fills the single-answer state, and an earlier response is kept if this call fails.
     */
    fun getOneUserAnswer(id: String) {
        viewModelScope.launch {
            userAnswerRepository.get().getOneUserAnswer(id)
                .onSuccess { answer ->
                    _userAnswersState.value = _userAnswersState.value.copy(
                        response = answer,
                        isLoading = false,
                        error = ""
                    )
                }
                .onFailure { exception ->
                    _userAnswersState.value = _userAnswersState.value.copy(
                        isLoading = false,
                        error = exception.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * Unlike the other operations, this returns the launched Job, so a caller can wait for the
     * request or cancel it.
     */
    fun createUserAnswer(request: UserAnswerCRURequest) =
        viewModelScope.launch {
            userAnswerRepository.get().createUserAnswer(request)
                .onSuccess { answer ->
                    _userAnswersState.value = _userAnswersState.value.copy(
                        response = answer,
                        isLoading = false,
                        error = ""
                    )
                }
                .onFailure { exception ->
                    _userAnswersState.value = _userAnswersState.value.copy(
                        isLoading = false,
                        error = exception.message ?: "Unknown error"
                    )
                }
        }

    /**
     * Stores the answer the repository returns after the update rather than building one from the
     * request.
     */
    fun updateUserAnswer(id: String, request: UserAnswerCRURequest) {
        viewModelScope.launch {
            userAnswerRepository.get().updateUserAnswer(id, request)
                .onSuccess { answer ->
                    _userAnswersState.value = _userAnswersState.value.copy(
                        response = answer,
                        isLoading = false,
                        error = ""
                    )
                }
                .onFailure { exception ->
                    _userAnswersState.value = _userAnswersState.value.copy(
                        isLoading = false,
                        error = exception.message ?: "Unknown error"
                    )
                }
        }
    }

    fun deleteUserAnswer(id: String) {
        viewModelScope.launch {
            userAnswerRepository.get().deleteUserAnswer(id)
                .onSuccess {
                    // A deleted answer leaves an empty response in the state
                    _userAnswersState.value = _userAnswersState.value.copy(
                        response = UserAnswerResponse(),
                        isLoading = false,
                        error = ""
                    )
                }
                .onFailure { exception ->
                    _userAnswersState.value = _userAnswersState.value.copy(
                        isLoading = false,
                        error = exception.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * Replaces the state with a fresh default instance instead of copying it, so response, error
     * and loading flag all return to their defaults.
     */
    fun resetUserAnswersState() {
        _userAnswersState.value = UserAnswerState()
    }

    fun resetAllUserAnswersState() {
        _allUserAnswersState.value = AllUserAnswersState()
    }

    /**
     * Resets the single-answer state first, then the list state.
     */
    fun reset() {
        resetUserAnswersState()
        resetAllUserAnswersState()
    }

    /**
     * The view model scope is cancelled when the view model is cleared, so requests still in
     * flight are not expected to write over the defaults set by this reset.
     */
    override fun onCleared() {
        super.onCleared()
        reset()
    }
}
