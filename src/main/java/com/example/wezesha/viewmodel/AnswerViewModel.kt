/*
 * Holds screen state for answers and fills it from an answer repository through coroutines in
 * viewModelScope. Single-answer operations (fetch, create, update, delete) write to answerState,
 * while list fetches write to allAnswersState, and both flows start from default-constructed state
 * objects. Each operation calls the repository, then stores the data with an empty error on a
 * successful result, stores the failure message on a failed result, and on a thrown exception also
 * publishes a handled message through errorMessage. Only createAnswer sets a loading flag before
 * its call; the others only clear it when they finish.
 */
package com.example.wezesha.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.wezesha.models.AnswerCRURequest
import com.example.wezesha.network.dependencyinjection.ErrorHandler
import com.example.wezesha.network.repository.elearning.AnswerRepository
import com.example.wezesha.ui.state.AllAnswersState
import com.example.wezesha.ui.state.AnswerState

import dagger.Lazy

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Injected by Hilt; the repository is wrapped in Dagger's Lazy, so it is not constructed until the
 * first get() call in one of the methods, and later calls reuse that instance.
 */
@HiltViewModel
class AnswerViewModel @Inject constructor(
    private val answerRepository: Lazy<AnswerRepository>
): ViewModel() {
    /**
     * Backing flow for a single answer; the internal getter returns this same mutable object, so
     * readers of answerState see every write made here.
     */
    private val _answerState = MutableStateFlow(AnswerState())
    internal val answerState: MutableStateFlow<AnswerState>
        get() = _answerState

    /**
     * Backing flow for the answer list, shared by getAllAnswers and getAllQuestionAnswers, so
     * whichever call finishes last decides the list held.
     */
    private val _allAnswersState = MutableStateFlow(AllAnswersState())
    internal val allAnswersState: MutableStateFlow<AllAnswersState>
        get() = _allAnswersState

    /**
     * Set only when a call throws; failures returned inside a result do not touch it and appear
     * only in the state's error field.
     */
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private fun getAllAnswers() {
        viewModelScope.launch {
            try {
                // copy keeps fields not named here, so on failure the previous answers list stays
                // in the state next to the new error; an empty error string marks success.
                answerRepository.get().getAllAnswers().onSuccess { answers ->
                    _allAnswersState.value = _allAnswersState.value.copy(
                        isLoading = false,
                        answers = answers,
                        error = ""
                    )
                }.onFailure { error ->
                    _allAnswersState.value = _allAnswersState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
            } catch (e: Exception) {
                // viewModelScope runs on the main dispatcher, so assigning LiveData.value directly
                // is allowed here.
                _errorMessage.value = ErrorHandler.handleError(e)
                _allAnswersState.value = _allAnswersState.value.copy(
                    isLoading = false,
                    error = e.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * Fetches answers for one question id and replaces the shared list with them; the id is passed
     * to the repository without any check.
     */
    internal fun getAllQuestionAnswers(questionId: String) {
        viewModelScope.launch {
            try {
                answerRepository.get().getAllQuestionAnswers(questionId).onSuccess { answers ->
                    _allAnswersState.value = _allAnswersState.value.copy(
                        isLoading = false,
                        answers = answers,
                        error = ""
                    )
                }.onFailure { error ->
                    _allAnswersState.value = _allAnswersState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
            } catch (e: Exception) {
                _errorMessage.value = ErrorHandler.handleError(e)
                _allAnswersState.value = _allAnswersState.value.copy(
                    isLoading = false,
                    error = e.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * Loads one answer by id into answerState, keeping any fields the copy does not overwrite.
     */
    private fun getOneAnswer(id: String) {
        viewModelScope.launch {
            try {
                answerRepository.get().getOneAnswer(id).onSuccess { answer ->
                    _answerState.value = _answerState.value.copy(
                        isLoading = false,
                        answer = answer,
                        error = ""
                    )
                }.onFailure { error ->
                    _answerState.value = _answerState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
            } catch (e: Exception) {
                _errorMessage.value = ErrorHandler.handleError(e)
                _answerState.value = _answerState.value.copy(
                    isLoading = false,
                    error = e.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * Unlike the other single-answer methods, builds new AnswerState objects instead of copying,
     * so an answer loaded earlier is dropped once loading starts; after getOneAnswer filled
     * answer, calling this shows isLoading true with the default answer until the result arrives.
     */
    fun createAnswer(request: AnswerCRURequest) {
        viewModelScope.launch {
            try{
                // Create new loading state
                _answerState.value = AnswerState(isLoading = true)

                // The error field gets the failure's message, or "Unknown error" when the
                // throwable carries none.
                answerRepository.get().createAnswer(request).onSuccess { answer ->
                    _answerState.value = AnswerState(
                        isLoading = false,
                        answer = answer,
                        error = ""
                    )
                }.onFailure { error ->
                    _answerState.value = AnswerState(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
            }catch (e: Exception) {
                // Reached when getting the repository or the call itself throws rather than
                // returning a failed result.
                _errorMessage.value = ErrorHandler.handleError(e)
                _answerState.value = AnswerState(
                    isLoading = false,
                    error = e.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * Replaces answerState with a default-constructed AnswerState, discarding whatever answer or
     * error earlier calls left there.
     */
    fun resetAnswerState() {
        _answerState.value = AnswerState()
    }

    private fun updateAnswer(id: String, answer: AnswerCRURequest) {
        viewModelScope.launch {
            try {
                // The lambda parameter answer shadows the request argument of the same name, so
                // inside onSuccess it refers to the updated answer returned by the repository.
                answerRepository.get().updateAnswer(id, answer).onSuccess { answer ->
                    _answerState.value = _answerState.value.copy(
                        isLoading = false,
                        answer = answer,
                        error = ""
                    )
                }.onFailure { error ->
                    _answerState.value = _answerState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
            } catch (e: Exception) {
                _errorMessage.value = ErrorHandler.handleError(e)
                _answerState.value = _answerState.value.copy(
                    isLoading = false,
                    error = e.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * On success only the loading flag and error are reset; the answer currently held in
     * answerState stays as it was.
     */
    private fun deleteAnswer(id: String) {
        viewModelScope.launch {
            try {
                answerRepository.get().deleteAnswer(id).onSuccess {
                    // it is the success value returned by deleteAnswer, written to the debug log
                    // under the class name tag.
                    Log.d("AnswerViewModel", "Answer deleted successfully: $it")
                    _answerState.value = _answerState.value.copy(
                        isLoading = false,
                        error = ""
                    )
                }.onFailure { error ->
                    _answerState.value = _answerState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
            } catch (e: Exception) {
                _errorMessage.value = ErrorHandler.handleError(e)
                _answerState.value = _answerState.value.copy(
                    isLoading = false,
                    error = e.message ?: "Unknown error"
                )
            }
        }
    }

}
