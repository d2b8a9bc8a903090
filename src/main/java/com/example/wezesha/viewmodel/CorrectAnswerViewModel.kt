/*
 * Serves correct-answer records from a repository to the UI as two state flows, plus a LiveData
 * that carries only thrown-exception messages. Each operation launches a coroutine in
 * viewModelScope, calls one repository method that returns a Result, and copies the outcome into
 * either the single-answer state or the list state. All list lookups (all answers, by question, by
 * answer, by both) write the same list state, so whichever finishes last decides its contents.
 * isCorrectAnswer reads that list at once, so it can only answer from a list that a lookup such as
 * getCorrectAnswersByQuestionId has already loaded. Only createCorrectAnswer ever sets isLoading
 * to true; every other path only sets it to false.
 */
package com.example.wezesha.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.CorrectAnswerCRURequest
import com.example.wezesha.network.dependencyinjection.ErrorHandler
import com.example.wezesha.network.repository.elearning.CorrectAnswerRepository
import com.example.wezesha.ui.state.AllCorrectAnswersState
import com.example.wezesha.ui.state.CorrectAnswerState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Hilt injects the repository wrapped in dagger Lazy, so it is not created until the first get()
 * call inside one of the launched coroutines.
 */
@HiltViewModel
class CorrectAnswerViewModel @Inject constructor(
    private val answerRepository: Lazy<CorrectAnswerRepository>,
) : ViewModel() {

    /**
     * Holds the single answer written by get-one, create, update and delete; the public getter
     * hands out the same mutable flow, not a read-only view.
     */
    private val _correctAnswerState = MutableStateFlow(CorrectAnswerState())
    val correctAnswerState: MutableStateFlow<CorrectAnswerState> get() = _correctAnswerState

    /**
     * Shared result list for every list lookup below, and the only data isCorrectAnswer consults.
     */
    private val _allCorrectAnswersState = MutableStateFlow(AllCorrectAnswersState())
    val allCorrectAnswersState: MutableStateFlow<AllCorrectAnswersState> get() = _allCorrectAnswersState

    /**
     * Set only in the catch branches; a failed Result leaves this untouched and reports through
     * the state's error field instead.
     */
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    // Fetch all answers from the repository
    private fun getAllCorrectAnswers() {
        viewModelScope.launch {
            try {
                // On failure this copy keeps the previously loaded correctAnswers, unlike the
                // other list lookups, which empty the list; a null exception message becomes
                // "Unknown error".
                answerRepository.get().getAllCorrectAnswers().onSuccess { correctAnswers ->
                    _allCorrectAnswersState.value =
                        _allCorrectAnswersState.value.copy(isLoading = false, correctAnswers = correctAnswers, error = "")
                }.onFailure { error ->
                    _allCorrectAnswersState.value =
                        _allCorrectAnswersState.value.copy(isLoading = false, error = error.message ?: "Unknown error")
                }
            } catch (e: Exception) {
                // Reached only when something throws instead of returning a failed Result, for
                // example from get() or from the repository call itself; the UI then sees the
                // message here and in the state.
                _errorMessage.value = ErrorHandler.handleError(e)
                _allCorrectAnswersState.value =
                    _allCorrectAnswersState.value.copy(isLoading = false, error = e.message ?: "Unknown error")
            }
        }
    }

    /**
     * Success replaces the whole list with this question's entries; failure or a thrown exception
     * empties it, so isCorrectAnswer then returns false for every pair.
     */
    internal fun getCorrectAnswersByQuestionId(questionId: String) {
        viewModelScope.launch {
            try {
                answerRepository.get().getCorrectAnswerByQuestion(questionId).onSuccess { correctAnswers ->
                    _allCorrectAnswersState.value =
                        _allCorrectAnswersState.value.copy(isLoading = false, correctAnswers = correctAnswers, error = "")
                }.onFailure { error ->
                    _allCorrectAnswersState.value =
                        _allCorrectAnswersState.value.copy(isLoading = false, correctAnswers = emptyList(), error = error.message ?: "Unknown error")
                }
            } catch (e: Exception) {
                _errorMessage.value = ErrorHandler.handleError(e)
                _allCorrectAnswersState.value =
                    _allCorrectAnswersState.value.copy(isLoading = false, correctAnswers = emptyList(), error = e.message ?: "Unknown error")
            }
        }
    }

    private fun getCorrectAnswersByQuestionAndAnswer(questionId: String, answerId: String) {
        viewModelScope.launch {
            try {
                // Even when filtering by both ids the repository returns a list, and it replaces
                // the shared list the same way.
                answerRepository.get().getCorrectAnswerByQuestionAndAnswer(questionId = questionId, answerId = answerId).onSuccess { correctAnswers ->
                    _allCorrectAnswersState.value =
                        _allCorrectAnswersState.value.copy(isLoading = false, correctAnswers = correctAnswers, error = "")
                }.onFailure { error ->
                    _allCorrectAnswersState.value =
                        _allCorrectAnswersState.value.copy(isLoading = false, correctAnswers = emptyList(), error = error.message ?: "Unknown error")
                }
            } catch (e: Exception) {
                _errorMessage.value = ErrorHandler.handleError(e)
                _allCorrectAnswersState.value =
                    _allCorrectAnswersState.value.copy(isLoading = false, correctAnswers = emptyList(), error = e.message ?: "Unknown error")
            }
        }
    }

    private fun getCorrectAnswersByAnswer(answerId: String) {
        viewModelScope.launch {
            try {
                answerRepository.get().getCorrectAnswerByAnswer(answerId).onSuccess { correctAnswers ->
                    _allCorrectAnswersState.value =
                        _allCorrectAnswersState.value.copy(isLoading = false, correctAnswers = correctAnswers, error = "")
                }.onFailure { error ->
                    _allCorrectAnswersState.value =
                        _allCorrectAnswersState.value.copy(isLoading = false, correctAnswers = emptyList(), error = error.message ?: "Unknown error")
                }
            } catch (e: Exception) {
                _errorMessage.value = ErrorHandler.handleError(e)
                _allCorrectAnswersState.value =
                    _allCorrectAnswersState.value.copy(isLoading = false, correctAnswers = emptyList(), error = e.message ?: "Unknown error")
            }
        }
    }

    /// Get Functions
    private fun getOneCorrectAnswer(id: String) {
        viewModelScope.launch {
            try {
                // Failure clears correctAnswer to null, so the UI cannot keep showing an answer
                // from an earlier call next to the new error.
                answerRepository.get().getOneCorrectAnswer(id).onSuccess { correctAnswer ->
                    _correctAnswerState.value =
                        _correctAnswerState.value.copy(isLoading = false, correctAnswer = correctAnswer, error = "")
                }.onFailure { error ->
                    _correctAnswerState.value =
                        _correctAnswerState.value.copy(isLoading = false, correctAnswer = null, error = error.message ?: "Unknown error")
                }
            } catch (e: Exception) {
                _errorMessage.value = ErrorHandler.handleError(e)
                _correctAnswerState.value =
                    _correctAnswerState.value.copy(isLoading = false, correctAnswer = null, error = e.message ?: "Unknown error")
            }
        }
    }

    /// Create Functions
    fun createCorrectAnswer(
        request: CorrectAnswerCRURequest
    ) {
        viewModelScope.launch {
            try {
                // Set loading state before calling create
                _correctAnswerState.value = CorrectAnswerState(isLoading = true)

                // Success stores the created record and an empty error string, which observers can
                // treat as the success signal.
                answerRepository.get().createCorrectAnswer(request).onSuccess { correctAnswer ->
                    _correctAnswerState.value =
                        _correctAnswerState.value.copy(isLoading = false, correctAnswer = correctAnswer, error = "")
                }.onFailure { error ->
                    _correctAnswerState.value =
                        _correctAnswerState.value.copy(isLoading = false, correctAnswer = null, error = error.message ?: "Unknown error")
                }
            } catch (e: Exception) {
                _errorMessage.value = ErrorHandler.handleError(e)
                _correctAnswerState.value =
                    _correctAnswerState.value.copy(isLoading = false, correctAnswer = null, error = e.message ?: "Unknown error")
            }
        }
    }

    /**
     * Restores the defaults, so a create result that observers have already handled does not show
     * again.
     */
    fun resetCorrectAnswerState() {
        _correctAnswerState.value = CorrectAnswerState()
    }
    /// Update Functions
    private fun updateCorrectAnswer(id: String, correctAnswer: CorrectAnswerCRURequest) {
        // Unlike create, this path never sets isLoading to true first, so observers see no loading
        // phase.
        viewModelScope.launch {
            try {
                answerRepository.get().updateCorrectAnswer(id, correctAnswer).onSuccess { updatedAnswer ->
                    _correctAnswerState.value =
                        _correctAnswerState.value.copy(isLoading = false, correctAnswer = updatedAnswer, error = "")
                }.onFailure { error ->
                    _correctAnswerState.value =
                        _correctAnswerState.value.copy(isLoading = false, correctAnswer = null, error = error.message ?: "Unknown error")
                }
            } catch (e: Exception) {
                _errorMessage.value = ErrorHandler.handleError(e)
                _correctAnswerState.value =
                    _correctAnswerState.value.copy(isLoading = false, correctAnswer = null, error = e.message ?: "Unknown error")
            }
        }
    }

    /// Delete Functions
    private fun deleteCorrectAnswer(id: String) {
        viewModelScope.launch {
            try {
                // The deleted record is discarded, so both branches null correctAnswer; only the
                // error field, empty or not, tells success from failure.
                answerRepository.get().deleteCorrectAnswer(id).onSuccess { _ ->
                    _correctAnswerState.value =
                        _correctAnswerState.value.copy(isLoading = false, correctAnswer = null, error = "")
                }.onFailure { error ->
                    _correctAnswerState.value =
                        _correctAnswerState.value.copy(isLoading = false, correctAnswer = null, error = error.message ?: "Unknown error")
                }
            } catch (e: Exception) {
                _errorMessage.value = ErrorHandler.handleError(e)
                _correctAnswerState.value =
                    _correctAnswerState.value.copy(isLoading = false, correctAnswer = null, error = e.message ?: "Unknown error")
            }
        }
    }

    /**
     * Example: with one entry questionRef "q1" and answerRef "a2", ("q1","a2") returns true and
     * ("q1","a3") returns false; an empty or still-loading list returns false for every pair.
     */
    fun isCorrectAnswer(questionId: String, answerId: String): Boolean {
        return allCorrectAnswersState.value.correctAnswers.any { it.questionRef == questionId && it.answerRef == answerId }
    }
}
