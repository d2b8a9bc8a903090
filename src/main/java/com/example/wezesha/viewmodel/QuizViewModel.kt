/*
 * Holds the state of one quiz session and publishes it to the screen. It fetches quizzes,
 * questions and attempts through the lazily created repositories, and puts each result, or its
 * error message, into its own StateFlow. loadInitialData starts the fetches, waits for the quiz to
 * arrive, turns its duration into seconds and starts a one-second countdown. When the countdown
 * reaches zero, or the screen calls submitQuiz earlier, one attempt is posted for the current
 * user, numbered from the user's attempts loaded so far. The quizSubmitted flag links these steps:
 * it ends the countdown loop and makes every later submit call return at once.
 */
package com.example.wezesha.viewmodel

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.wezesha.models.QuizAttempt
import com.example.wezesha.models.QuizCRURequest
import com.example.wezesha.network.repository.elearning.QuestionRepository
import com.example.wezesha.network.repository.elearning.QuizRepository
import com.example.wezesha.store.TokenManager
import com.example.wezesha.ui.state.AllQuestionState
import com.example.wezesha.ui.state.AllQuizAttemptState
import com.example.wezesha.ui.state.AllQuizState
import com.example.wezesha.ui.state.QuizAttemptState
import com.example.wezesha.ui.state.QuizState

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The repositories and token manager are wrapped in dagger Lazy, so each is created at its first
 * get() call. tokenManager is resolved during construction, because userId is read in a field
 * initializer.
 */
@HiltViewModel
class QuizViewModel @Inject constructor(
    private val quizRepository: Lazy<QuizRepository>,
    private val questionRepository: Lazy<QuestionRepository>,
    private val tokenManager: Lazy<TokenManager>) : ViewModel() {

    /**
     * This is a blank quiz with an empty id. loadInitialData treats an empty id as "not loaded",
     * and the error paths and deleteQuiz reset quizState to this same shape.
     */
    private val _quizState = MutableStateFlow(QuizState("", "", "", "", "", 0, 0, 0, false))
    val quizState: StateFlow<QuizState> = _quizState

    private val _allQuizzesState = MutableStateFlow(AllQuizState())
    val allQuizzesState: StateFlow<AllQuizState> = _allQuizzesState

    private val _quizAttemptState = MutableStateFlow(QuizAttemptState())
    val quizAttemptState: StateFlow<QuizAttemptState> = _quizAttemptState

    private val _allQuizAttemptsState = MutableStateFlow(AllQuizAttemptState())
    val allQuizAttemptsState: StateFlow<AllQuizAttemptState> = _allQuizAttemptsState

    /**
     * Holds the seconds left in the countdown. It stays 0 until loadInitialData sets it, and
     * submitQuiz forces it back to 0.
     */
    private val _timeRemaining = MutableStateFlow(0)
    val timeRemaining: StateFlow<Int> = _timeRemaining

    private val _warningTriggered = MutableStateFlow(false)
    val warningTriggered: StateFlow<Boolean> = _warningTriggered

    /**
     * Only ever set to true in this class and never reset, so after one submission every later
     * submitQuiz call on this instance is ignored.
     */
    private val _quizSubmitted = MutableStateFlow(false)
    val quizSubmitted: StateFlow<Boolean> = _quizSubmitted

    /**
     * Holds the current user's raw attempts and is filled only by a successful
     * getAllUserQuizAttempts. submitQuiz uses its size to number the next attempt.
     */
    private val _attempts = MutableStateFlow<List<QuizAttempt>>(emptyList())
    val attempts: StateFlow<List<QuizAttempt>> = _attempts

    private var _allQuestionState = MutableStateFlow(AllQuestionState())
    /**
     * Exposed as a MutableStateFlow, so code in the same module can also write it, unlike the
     * read-only StateFlow views above.
     */
    internal val allQuestionState: MutableStateFlow<AllQuestionState>
        get() = _allQuestionState

    /**
     * Only one countdown runs at a time, because startTimer cancels the previous job before
     * storing a new one.
     */
    private var timerJob: Job? = null
    /**
     * Read once at construction and may be null. Every use falls back to an empty string.
     */
    private val userId = tokenManager.get().getUserId()

    /**
     * On success, the count is the list size, so 4 quizzes give quizCount 4. On failure, the list
     * is cleared and the exception message is shown, or "Unknown error" when it has none.
     */
    fun getAllQuizzes() {
        viewModelScope.launch {
            val result = quizRepository.get().getAllQuizzes()
            if (result.isSuccess) {
                val quizzes = result.getOrThrow()
                _allQuizzesState.value = AllQuizState(quizCount = quizzes.size, quizzes = quizzes, false, errorMessage = "")
            }
            // A Result is either a success or a failure, so only one of the two writes runs for
            // each fetch.
            result.exceptionOrNull()?.let {
                _allQuizzesState.value = AllQuizState(quizCount = 0, quizzes = emptyList(), false, errorMessage = it.message ?: "Unknown error")
            }
        }
    }

    /**
     * Writes the same allQuizzesState as getAllQuizzes, so whichever call finishes last decides
     * which list is shown.
     */
    fun getQuizzesByChapter(chapterId: String) {
        viewModelScope.launch {
            val result = quizRepository.get().getAllChapterQuizzes(chapterId)
            Log.d("QuizViewModel", "Fetching quizzes for chapter ID: $chapterId")
            Log.d("QuizViewModel", "Result: $result")
            if (result.isSuccess) {
                val quizzes = result.getOrThrow()
                _allQuizzesState.value = AllQuizState(quizCount = quizzes.size, quizzes = quizzes, false, errorMessage = "")
            }
            result.exceptionOrNull()?.let {
                _allQuizzesState.value = AllQuizState(quizCount = 0, quizzes = emptyList(), false, errorMessage = it.message ?: "Unknown error")
            }
        }
    }

    /**
     * Fills allQuestionState for one quiz, with the same success and failure shape as the quiz
     * lists.
     */
    fun getAllQuizQuestions(quizId: String) {
        viewModelScope.launch {
            val result = questionRepository.get().getAllQuizQuestions(quizId)
            Log.d("QuizViewModel", "Fetching questions for quiz ID: $quizId")
            Log.d("QuizViewModel", "Result: $result")
            if (result.isSuccess) {
                val questions = result.getOrThrow()
                _allQuestionState.value = AllQuestionState(questionCount = questions.size, questions = questions, false, errorMessage = "")
            }
            result.exceptionOrNull()?.let {
                _allQuestionState.value = AllQuestionState(questionCount = 0, questions = emptyList(), false, errorMessage = it.message ?: "Unknown error")
            }
        }
    }

    /**
     * Marks the current state as loading before the request, so the wait in loadInitialData does
     * not accept the old state as the answer. The result then replaces the whole state instead of
     * copying it.
     */
    fun getOneQuiz(id: String) {
        viewModelScope.launch {
            _quizState.value = _quizState.value.copy(isLoading = true)
            val result = quizRepository.get().getOneQuiz(id)
            if (result.isSuccess) {
                val quizResponse = result.getOrThrow()
                _quizState.value = QuizState(
                    id = quizResponse.id,
                    chapterRef = quizResponse.chapterRef,
                    chapter = quizResponse.chapter,
                    title = quizResponse.title,
                    description = quizResponse.description,
                    duration = quizResponse.duration,
                    passingScore = quizResponse.passingScore,
                    numberOfQuestions = quizResponse.numberOfQuestions,
                    isActive = quizResponse.isActive
                )
            }
            result.exceptionOrNull()?.let {
                _quizState.value =
                    QuizState("", "", "", "", "", 0, 0, 0, false, errorMessage = it.message ?: "Unknown error")
            }
        }
    }

    /**
     * Returns the launched Job so a caller can join it. The created quiz, as the repository
     * returns it, becomes quizState.
     */
    fun createQuiz(request: QuizCRURequest) =
        viewModelScope.launch {
            _quizState.value = _quizState.value.copy(isLoading = true)
            val result = quizRepository.get().createQuiz(request)
            if (result.isSuccess) {
                val quizResponse = result.getOrThrow()
                _quizState.value = QuizState(
                    id = quizResponse.id,
                    chapterRef = quizResponse.chapterRef,
                    chapter = quizResponse.chapter,
                    title = quizResponse.title,
                    description = quizResponse.description,
                    duration = quizResponse.duration,
                    passingScore = quizResponse.passingScore,
                    numberOfQuestions = quizResponse.numberOfQuestions,
                    isActive = quizResponse.isActive
                )
            }
            result.exceptionOrNull()?.let {
                _quizState.value =
                    QuizState("", "", "", "", "", 0, 0, 0, false, errorMessage = it.message ?: "Unknown error")
            }
        }

    /**
     * Follows the same flow as createQuiz but for an existing id, and quizState then shows the
     * updated quiz as returned.
     */
    fun updateQuiz(id: String, request: QuizCRURequest) =
        viewModelScope.launch {
            _quizState.value = _quizState.value.copy(isLoading = true)
            val result = quizRepository.get().updateQuiz(id, request)
            if (result.isSuccess) {
                val quizResponse = result.getOrThrow()
                _quizState.value = QuizState(
                    id = quizResponse.id,
                    chapterRef = quizResponse.chapterRef,
                    chapter = quizResponse.chapter,
                    title = quizResponse.title,
                    description = quizResponse.description,
                    duration = quizResponse.duration,
                    passingScore = quizResponse.passingScore,
                    numberOfQuestions = quizResponse.numberOfQuestions,
                    isActive = quizResponse.isActive
                )
            }
            result.exceptionOrNull()?.let {
                _quizState.value =
                    QuizState("", "", "", "", "", 0, 0, 0, false, errorMessage = it.message ?: "Unknown error")
            }
        }

    /**
     * On success, quizState goes back to the blank quiz with no error, so the screen no longer
     * holds the deleted quiz.
     */
    fun deleteQuiz(id: String) =
        viewModelScope.launch {
            _quizState.value = _quizState.value.copy(isLoading = true)
            val result = quizRepository.get().deleteQuiz(id)
            if (result.isSuccess) {
                _quizState.value = QuizState("", "", "", "", "", 0, 0, 0, false)
            }
            result.exceptionOrNull()?.let {
                _quizState.value =
                    QuizState("", "", "", "", "", 0, 0, 0, false, errorMessage = it.message ?: "Unknown error")
            }
        }

    /**
     * This and getAllUserQuizAttempts both write allQuizAttemptsState, so whichever finishes last
     * is what is shown; loadInitialData waits for this one before the user's own.
     */
    fun getAllQuizAttempts(quizId: String) =
        viewModelScope.launch {
            val result = quizRepository.get().getAllQuizAttempts(quizId)
            Log.d("QuizViewModel", "Fetching quiz attempts for quiz ID: $quizId")
            Log.d("QuizViewModel", "Result: $result")
            if (result.isSuccess) {
                val quizAttempts = result.getOrThrow()
                // Each attempt is copied field by field into a QuizAttemptState, and count is the
                // size of the list.
                _allQuizAttemptsState.value = AllQuizAttemptState(
                    count = quizAttempts.size,
                    data = quizAttempts.map { quizAttempt ->
                        QuizAttemptState(
                            id = quizAttempt.id,
                            userRef = quizAttempt.userRef,
                            quizRef = quizAttempt.quizRef,
                            attemptNumber = quizAttempt.attemptNumber,
                            score = quizAttempt.score,
                            reviewed = quizAttempt.isReviewed,
                            passed = quizAttempt.isPassed,
                            cheated = quizAttempt.isCheated,
                            runOutOfTime = quizAttempt.isRunOutOfTime,
                            pageReloaded = quizAttempt.isPageReloaded
                        )
                    },
                    false,
                    error = ""
                )
            }
            result.exceptionOrNull()?.let {
                _allQuizAttemptsState.value = AllQuizAttemptState(
                    count = 0,
                    data = emptyList(),
                    false,
                    error = it.message ?: "Unknown error"
                )
            }
        }

    /**
     * Writes to quizAttemptState, the same flow that submitQuiz fills with its response, so these
     * two calls overwrite each other.
     */
    fun getOneQuizAttempt(attemptId: String) {
        viewModelScope.launch {
            val result = quizRepository.get().getOneQuizAttempt(attemptId)
            Log.d("QuizViewModel", "Fetching quiz attempt for attempt ID: $attemptId")
            Log.d("QuizViewModel", "Result: $result")
            if (result.isSuccess) {
                val quizAttempt = result.getOrThrow()
                _quizAttemptState.value = QuizAttemptState(
                    id = quizAttempt.id,
                    userRef = quizAttempt.userRef,
                    quizRef = quizAttempt.quizRef,
                    attemptNumber = quizAttempt.attemptNumber,
                    score = quizAttempt.score,
                    reviewed = quizAttempt.isReviewed,
                    passed = quizAttempt.isPassed,
                    cheated = quizAttempt.isCheated
                )
            }
            // On failure every field is blanked and only the error message is kept.
            result.exceptionOrNull()?.let {
                Log.e("QuizViewModel", "Error fetching quiz attempt: ${it.message}")
                _quizAttemptState.value = QuizAttemptState(
                    id = "",
                    userRef = "",
                    quizRef = "",
                    attemptNumber = 0,
                    score = 0f,
                    reviewed = false,
                    passed = false,
                    cheated = false,
                    runOutOfTime = false,
                    pageReloaded = false,
                    error = it.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * Takes the user id as an argument instead of reading the stored userId. loadInitialData
     * passes in the stored one.
     */
    fun getAllUserQuizAttempts(userId: String, quizId: String) {
        viewModelScope.launch {
            val result = quizRepository.get().getALlUserQuizAttempts(userId, quizId)
            Log.d("QuizViewModel", "Fetching user quiz attempts for user ID: $userId and quiz ID: $quizId")
            Log.d("QuizViewModel", "Result: $result")
            if (result.isSuccess) {
                val quizAttempts = result.getOrThrow()
                // Stored before the mapped state so that submitQuiz can count the prior attempts.
                // On failure, the previous list stays as it was.
                _attempts.value = quizAttempts
                _allQuizAttemptsState.value = AllQuizAttemptState(
                    count = quizAttempts.size,
                    data = quizAttempts.map { quizAttempt ->
                        QuizAttemptState(
                            id = quizAttempt.id,
                            userRef = quizAttempt.userRef,
                            quizRef = quizAttempt.quizRef,
                            attemptNumber = quizAttempt.attemptNumber,
                            score = quizAttempt.score,
                            reviewed = quizAttempt.isReviewed,
                            passed = quizAttempt.isPassed,
                            cheated = quizAttempt.isCheated,
                            runOutOfTime = quizAttempt.isRunOutOfTime,
                            pageReloaded = quizAttempt.isPageReloaded
                        )
                    },
                    false,
                    error = ""
                )
            }
            result.exceptionOrNull()?.let {
                _allQuizAttemptsState.value = AllQuizAttemptState(
                    count = 0,
                    data = emptyList(),
                    false,
                    error = it.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * Meant to run when the quiz opens. Calling it again before submission restarts the countdown
     * from the full duration.
     */
    fun loadInitialData(quizId: String, chapterId: String) {
        viewModelScope.launch {
            // These first two calls are not awaited, so they run alongside the rest of this
            // coroutine.
            getOneQuiz(quizId)
            getQuizzesByChapter(chapterId)
            // The user's own attempts land last, so they are what allQuizAttemptsState keeps.
            getAllQuizAttempts(quizId).join()
            getAllUserQuizAttempts(userId ?: "", quizId)
            // The duration is in minutes and is stored in seconds. For example, a 15 minute quiz
            // gives 900. It waits until getOneQuiz has written the quiz (or its error).
            val quiz = _quizState.first { !it.isLoading && (it.id.isNotEmpty() || it.errorMessage.isNotEmpty()) }
            // If getOneQuiz failed, no countdown starts, so the quiz can't be submitted for
            // running out of time.
            if (quiz.id.isEmpty()) return@launch
            // A duration of 0 gives 0 seconds, so the loop in startTimer never runs and the quiz
            // is submitted at once as run out of time.
            _timeRemaining.value = quiz.duration * 60
            startTimer()
        }
    }

    /**
     * Counts down once per second. Starting from 900, the loop runs 900 times and reaches 0 after
     * about 15 minutes, then submits with isRunOutOfTime set. The loop also ends early when the
     * quiz has already been submitted, and in that case the call to submitQuiz returns because of
     * the flag.
     */
    private fun startTimer() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            while (_timeRemaining.value > 0 && !_quizSubmitted.value) {
                delay(1000)
                _timeRemaining.value -= 1
            }
            submitQuiz(isRunOutOfTime = true)
        }
    }

    /**
     * Only stores the flag for the screen to read, and submitQuiz resets it to false.
     */
    fun setWarningTriggered(triggered: Boolean) {
        _warningTriggered.value = triggered
    }

    /**
     * Cancels the countdown so that no submission is triggered after the ViewModel is cleared.
     */
    override fun onCleared() {
        timerJob?.cancel()
        super.onCleared()
    }

    fun submitQuiz(isCheated: Boolean = false, isRunOutOfTime: Boolean = false) {
        // The flag is checked and set before anything is launched. Once one call has set it, a
        // later call, such as the timer ending after a manual submit, posts nothing.
        if (_quizSubmitted.value) return // Already submitted
        _quizSubmitted.value = true

        // Actual API call
        viewModelScope.launch {
            try {
                val quizRef = _quizState.value.id
                val userRef = userId ?: ""
                // The number is the prior attempts plus one: with 2 loaded attempts this is
                // attempt 3, and if the user's attempts were never loaded it is 1.
                val attemptNumber = _attempts.value.size + 1

                // The score, review and pass fields are sent as zero and false. quizAttemptState
                // shows the values from the repository's response, not these.
                val quizAttempt = QuizAttempt(
                    userRef = userRef,
                    quizRef = quizRef,
                    attemptNumber = attemptNumber,
                    score = 0f,
                    isReviewed = false,
                    isPassed = false,
                    isCheated = isCheated,
                    isRunOutOfTime = isRunOutOfTime,
                    isPageReloaded = false,
                )

                // The result is read on both paths. Success fills quizAttemptState, and failure is
                // logged and kept as its error, so the quiz screen knows the submission has ended.
                val result = quizRepository.get().createQuizAttempt(quizAttempt)
                if (result.isSuccess) {
                    val response = result.getOrThrow()
                    _quizAttemptState.value = QuizAttemptState(
                        id = response.id,
                        userRef = response.userRef,
                        quizRef = response.quizRef,
                        attemptNumber = response.attemptNumber,
                        score = response.score,
                        reviewed = response.isReviewed,
                        passed = response.isPassed,
                        cheated = response.isCheated,
                        runOutOfTime = response.isRunOutOfTime,
                        pageReloaded = response.isPageReloaded
                    )
                }
                result.exceptionOrNull()?.let {
                    Log.e("QuizViewModel", "Error submitting quiz: ${it.message}")
                    _quizAttemptState.value = QuizAttemptState(error = it.message ?: "Error submitting quiz")
                }
            } catch (e: Exception) {
                // A thrown exception is only logged, and quizAttemptState keeps its previous
                // value.
                Log.e("QuizViewModel", "Exception during quiz submission: ${e.message}")
            }
        }

        // Update UI state
        _timeRemaining.value = 0
        // Together with the zeroed time above, this runs without waiting for the request. The
        // countdown stops and the warning clears while the attempt is still being posted.
        timerJob?.cancel()
        _warningTriggered.value = false
        // This message is logged before the outcome of the request is known.
        Log.d("QuizViewModel", "Quiz submitted successfully")
        _quizSubmitted.value = true
        Log.d("QuizViewModel", "Quiz submission state: ${_quizSubmitted.value}")
    }
}
