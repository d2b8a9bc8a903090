/*
 * Holds question screen state in two StateFlows, one for a chapter's question list and one for a
 * single question. Each public operation except resetQuestionState launches a coroutine in
 * viewModelScope and calls the repository. It then turns the Kotlin Result into a new state object
 * that replaces the old one. If calls overlap, the one that completes last decides what the flow
 * holds.
 */
package com.example.wezesha.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.QuestionCRURequest
import com.example.wezesha.models.QuestionType
import com.example.wezesha.network.repository.elearning.QuestionRepository
import com.example.wezesha.ui.state.AllQuestionState
import com.example.wezesha.ui.state.QuestionState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The repository is wrapped in dagger.Lazy, so it is only created when an operation first calls
 * get(), not when the ViewModel is built.
 */
@HiltViewModel
class QuestionViewModel @Inject constructor(
    private val repository: Lazy<QuestionRepository>,
): ViewModel(){

    /**
     * Neither state object is ever modified in place; each update assigns a newly built instance,
     * and collectors see every assignment.
     */
    private val _questionState = MutableStateFlow(QuestionState())
    private val _allQuestionState = MutableStateFlow(AllQuestionState())

    /**
     * The getter returns the same flow instance as the private backing field, so values written
     * here reach anyone collecting it.
     */
    internal val questionState: MutableStateFlow<QuestionState>
        get() = _questionState

    internal val allQuestionState: MutableStateFlow<AllQuestionState>
        get() = _allQuestionState

    /**
     * Unlike the single-question operations, this one never sets a loading state first, so the
     * previous list stays visible until the result arrives.
     */
    fun getQuestionsByChapter(chapterId: String) {
        viewModelScope.launch {
            val result = repository.get().getAllQuestions(chapterId)
            // Debug logging
            Log.d("QuestionViewModel", "Fetching questions for chapterId: $chapterId")
            // Both log lines run only after getAllQuestions has returned, so "Fetching" is logged
            // after the fetch, not before it.
            Log.d("QuestionViewModel", "Result: $result")

            // questionCount comes from the returned list, so three questions give a count of 3 and
            // an empty list gives 0.
            result.onSuccess { questions ->
                _allQuestionState.value = AllQuestionState(
                    questionCount = questions.size,
                    questions = questions,
                    isLoading = false,
                    errorMessage = ""
                )
            }
            // A failure builds a fresh state, so any earlier list is replaced by AllQuestionState
            // defaults; a throwable with a null message shows "Unknown error".
            result.onFailure { throwable ->
                _allQuestionState.value = AllQuestionState(
                    isLoading = false,
                    errorMessage = throwable.message ?: "Unknown error"
                )
            }
        }
    }

    fun fetchOneQuestionById(questionId: String) {
        viewModelScope.launch {
            // Setting a new QuestionState(isLoading = true) also clears the id, text and type of
            // whatever question was shown before.
            _questionState.value = QuestionState(isLoading = true)
            // mapCatching checks the type before success is handled; an unknown type such as
            // "essay" turns the result into a failure with "Unknown question type: essay", which
            // lands in errorMessage.
            val result = repository.get().getOneQuestionById(questionId)
                .mapCatching { question -> toQuestionType(question.questionType); question }
            // Converting the type again here cannot throw, because mapCatching already checked the
            // same string.
            result.onSuccess { question ->
                _questionState.value = QuestionState(
                    id = question.id,
                    chapterRef = question.chapterRef,
                    text = question.text,
                    type = toQuestionType(question.questionType),
                    isLoading = false,
                    errorMessage = ""
                )
            }
            result.onFailure { throwable ->
                _questionState.value = QuestionState(
                    isLoading = false,
                    errorMessage = throwable.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * Follows the same load, check type, then success or error steps as fetchOneQuestionById, and
     * shows the question exactly as the repository returns it after creation.
     */
    fun createQuestion(request: QuestionCRURequest) {
        viewModelScope.launch {
            _questionState.value = QuestionState(isLoading = true)
            val result = repository.get().createQuestion(request)
                .mapCatching { question -> toQuestionType(question.questionType); question }
            result.onSuccess { question ->
                _questionState.value = QuestionState(
                    id = question.id,
                    chapterRef = question.chapterRef,
                    text = question.text,
                    type = toQuestionType(question.questionType),
                    isLoading = false,
                    errorMessage = ""
                )
            }
            result.onFailure { throwable ->
                _questionState.value = QuestionState(
                    isLoading = false,
                    errorMessage = throwable.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * Runs synchronously and launches nothing; a request still in flight will overwrite this reset
     * when it finishes.
     */
    fun resetQuestionState() {
        _questionState.value = QuestionState()
    }

    /**
     * The state shows the repository's returned copy of the question, not the request that was
     * sent.
     */
    fun updateQuestion(questionId: String, request: QuestionCRURequest) {
        viewModelScope.launch {
            _questionState.value = QuestionState(isLoading = true)
            val result = repository.get().updateQuestion(questionId, request)
                .mapCatching { question -> toQuestionType(question.questionType); question }
            result.onSuccess { question ->
                _questionState.value = QuestionState(
                    id = question.id,
                    chapterRef = question.chapterRef,
                    text = question.text,
                    type = toQuestionType(question.questionType),
                    isLoading = false,
                    errorMessage = ""
                )
            }
            result.onFailure { throwable ->
                _questionState.value = QuestionState(
                    isLoading = false,
                    errorMessage = throwable.message ?: "Unknown error"
                )
            }
        }
    }

    fun deleteQuestion(questionId: String) {
        viewModelScope.launch {
            _questionState.value = QuestionState(isLoading = true)
            val result = repository.get().deleteQuestion(questionId)
                .mapCatching { question -> toQuestionType(question.questionType); question }
            // On success the state is filled with the question returned by deleteQuestion rather
            // than emptied, so callers must use resetQuestionState to clear it.
            result.onSuccess { question ->
                _questionState.value = QuestionState(
                    id = question.id,
                    chapterRef = question.chapterRef,
                    text = question.text,
                    type = toQuestionType(question.questionType),
                    isLoading = false,
                    errorMessage = ""
                )
            }
            result.onFailure { throwable ->
                _questionState.value = QuestionState(
                    isLoading = false,
                    errorMessage = throwable.message ?: "Unknown error"
                )
            }
        }
    }

    private fun toQuestionType(raw: String): QuestionType {
        Log.d("QuestionViewModel", "Converting string to QuestionType: $raw")

        // Kotlin's lowercase() ignores the device locale, so the same input gives the same result
        // on every device.
        val normalized = raw.trim().lowercase()
        Log.d("QuestionViewModel", "Normalized string: $normalized")

        // Matches QuestionType.value after trimming and lowercasing, so " MCQ " and "mcq" both
        // match a value of "mcq". A type with no match throws; callers check the type through
        // mapCatching first, so the exception reaches the error state.
        return QuestionType.entries.firstOrNull { it.value == normalized }
            ?: throw IllegalArgumentException("Unknown question type: $raw")
    }


}
