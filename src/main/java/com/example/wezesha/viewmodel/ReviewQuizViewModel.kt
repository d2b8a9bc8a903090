package com.example.wezesha.viewmodel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.AnswerReview
import com.example.wezesha.models.CorrectAnswerResponse
import com.example.wezesha.models.QuestionResponse
import com.example.wezesha.models.QuestionReview
import com.example.wezesha.models.QuestionType
import com.example.wezesha.models.UserAnswer
import com.example.wezesha.models.UserAnswerCRURequest
import com.example.wezesha.models.UserAnswerResponse
import com.example.wezesha.network.repository.elearning.AnswerRepository
import com.example.wezesha.network.repository.elearning.ChapterRepository
import com.example.wezesha.network.repository.elearning.CorrectAnswerRepository
import com.example.wezesha.network.repository.elearning.CourseRepository
import com.example.wezesha.network.repository.elearning.QuestionRepository
import com.example.wezesha.network.repository.elearning.QuizRepository
import com.example.wezesha.network.repository.elearning.UserAnswerRepository
import com.example.wezesha.store.TokenManager
import com.example.wezesha.ui.state.AllAnswersState
import com.example.wezesha.ui.state.AllCorrectAnswersState
import com.example.wezesha.ui.state.AllQuestionState
import com.example.wezesha.ui.state.AllUserAnswersState
import com.example.wezesha.ui.state.ChapterState
import com.example.wezesha.ui.state.CourseAuthorshipState
import com.example.wezesha.ui.state.QuizAttemptState
import com.example.wezesha.ui.state.QuizState
import com.example.wezesha.ui.state.ReviewQuizUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ReviewQuizViewModel @Inject constructor(
    private val quizRepository: dagger.Lazy<QuizRepository>,
    private val courseRepository: dagger.Lazy<CourseRepository>,
    private val chapterRepository: dagger.Lazy<ChapterRepository>,
    private val questionRepository: dagger.Lazy<QuestionRepository>,
    private val answerRepository: dagger.Lazy<AnswerRepository>,
    private val userAnswerRepository: dagger.Lazy<UserAnswerRepository>,
    private val correctAnswerRepository: dagger.Lazy<CorrectAnswerRepository>,
    private val tokenManager: dagger.Lazy<TokenManager>
) : ViewModel() {
    private val _uiState = MutableStateFlow(ReviewQuizUiState())
    val uiState: StateFlow<ReviewQuizUiState> = _uiState

    private val _quizAttemptState = MutableStateFlow(QuizAttemptState())
    val quizAttemptState: StateFlow<QuizAttemptState> = _quizAttemptState

    /**
     * Placeholder quiz with empty ids and zero scores, used until a quiz is loaded.
     */
    private val _quizState = MutableStateFlow(QuizState("", "", "", "", "", 0, 0, 0, false))
    val quizState: StateFlow<QuizState> = _quizState

    /**
     * Compose state, not a flow.
     */
    internal val courseAuthorshipState: MutableState<CourseAuthorshipState> =
        mutableStateOf(CourseAuthorshipState(false, false, ""))

    /**
     * Starts in the loading state with empty ids.
     */
    var _chapterState = MutableStateFlow(ChapterState("", "", "", "", 0, isLoading = true, error = ""))
    val chapterState: StateFlow<ChapterState>
        get() = _chapterState

    private val _allQuestionsState = MutableStateFlow(AllQuestionState())
    val allQuestionsState: StateFlow<AllQuestionState> = _allQuestionsState

    private val _allCorrectAnswersState = MutableStateFlow(AllCorrectAnswersState())
    val allCorrectAnswersState: StateFlow<AllCorrectAnswersState> = _allCorrectAnswersState

    private val _allAnswersState = MutableStateFlow(AllAnswersState())
    val allAnswersState: StateFlow<AllAnswersState> = _allAnswersState

    private val _userAnswerState = MutableStateFlow(UserAnswer())
    val userAnswerState: StateFlow<UserAnswer> = _userAnswerState

    private val _allUserAnswersState = MutableStateFlow(AllUserAnswersState())
    val allUserAnswersState: StateFlow<AllUserAnswersState> = _allUserAnswersState

    fun loadInitialData(attemptId: String) {
        viewModelScope.launch {
            // The previous error is cleared at the start, so a reload does not keep showing an old
            // failure.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            try {
                // 1. Load quiz attempt
                // Each step takes the result of its repository call, and a failed step ends the
                // load in the catch below. Steps must run in this order because each id comes from
                // the result loaded just before it: attempt, then quiz, then chapter, then course.
                val attempt = quizRepository.get().getOneQuizAttempt(attemptId).getOrThrow()
                val quizId = attempt.quizRef
                
                // 2. Load quiz details
                val quiz = quizRepository.get().getOneQuiz(quizId).getOrThrow()
                val chapterId = quiz.chapterRef
                
                // 3. Load chapter to find the course
                val chapter = chapterRepository.get().getOneChapter(chapterId).getOrThrow()
                val courseId = chapter.courseId
                
                // 4. Check if current user is course author
                val currentUserId = tokenManager.get().getUserId()
                // The user id is passed as a string. A null id becomes the text "null" here
                // instead of stopping the load.
                val isCourseAuthor = courseRepository.get().checkCourseAuthorship(courseId, currentUserId.toString()).getOrThrow()
                
                // 5. Load questions
                val questions = questionRepository.get().getAllQuizQuestions(quizId).getOrThrow()
                
                // 6. Process questions, answers, and correct answers
                val questionReviews = questions.map { question ->
                    // Get user's selected answers for this question; none found means unanswered
                    val userAnswers = userAnswerRepository.get().getOneUserAnswerByAttemptAndQuestion(attempt.id, question.id).getOrNull().orEmpty()
                    
                    // Get correct answers for this question
                    val correctAnswers = correctAnswerRepository.get().getCorrectAnswerByQuestion(question.id).getOrThrow()
                    
                    // Get all possible answers for this question
                    val answers = answerRepository.get().getAllQuestionAnswers(question.id).getOrThrow()
                    
                    // userAnswerIds keeps every user answer, but userAnswer holds only the
                    // first one, which is also where the essay score is read from.
                    QuestionReview(
                        id = question.id,
                        text = question.text,
                        type = toQuestionType(question.questionType),
                        maxScore = question.marks.toFloat(),
                        answers = answers.map { answer ->
                            AnswerReview(
                                answerId = answer.id,
                                answerText = answer.text
                            )
                        },
                        correctAnswerIds = correctAnswers.mapNotNull { it.answerRef },
                        userAnswerIds = userAnswers.mapNotNull { it.answerRef },
                        userAnswer = userAnswers.firstOrNull(),
                        score = calculateQuestionScore(
                            question = question,
                            userAnswers = userAnswers,
                            correctAnswers = correctAnswers
                        )
                    )
                }
                
                // Calculate total score and maximum possible score
                val totalScore = questionReviews.sumOf { it.score.toDouble() }.toFloat()
                val totalMaxScore = questionReviews.sumOf { it.maxScore.toDouble() }.toFloat()
                
                // Update UI state
                _uiState.value = ReviewQuizUiState(
                    isLoading = false,
                    attemptId = attempt.id,
                    quizId = quizId,
                    courseId = courseId,
                    attemptNumber = attempt.attemptNumber,
                    timeTaken = attempt.timeTaken,
                    passmark = quiz.passingScore.toFloat(),
                    questions = questionReviews,
                    totalScore = totalScore,
                    totalPossible = totalMaxScore,
                    isCourseAuthor = isCourseAuthor
                )
                
            } catch (e: Exception) {
                // Any exception in any step leaves earlier review data in place, turns off loading
                // and stores the message, with a fixed fallback text when the message is null.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message ?: "Failed to load quiz review"
                )
            }
        }
    }

    private fun calculateQuestionScore(
        question: QuestionResponse,
        userAnswers: List<UserAnswerResponse>,
        correctAnswers: List<CorrectAnswerResponse>
    ): Float {
        // The type string is mapped again here rather than passed in, so scoring always follows
        // the same mapping as the review's questionType field.
        return when (toQuestionType(question.questionType)) {
            QuestionType.SINGLE_CHOICE -> {
                // For single choice, give full marks if the selected answer is correct
                val isCorrect = userAnswers.any { userAnswer ->
                    correctAnswers.any { it.answerRef == userAnswer.answerRef }
                }
                // Full marks if any selected answer matches any correct answer, so one correct
                // pick among several still earns question.marks.
                if (isCorrect) question.marks.toFloat() else 0f
            }
            QuestionType.MULTIPLE_CHOICE -> {
                // For multiple choice, calculate partial credit based on correct selections
                if (userAnswers.isEmpty()) return 0f
                
                val correctSelections = userAnswers.count { userAnswer ->
                    correctAnswers.any { it.answerRef == userAnswer.answerRef }
                }
                // Partial credit is the share of correct answers the user picked, times the marks:
                // 2 correct picks out of 3 correct answers on a 6-mark question gives (2 / 3) * 6
                // = 4. Wrong picks are not subtracted, so they do not lower the score.
                val partialScore = (correctSelections.toFloat() / correctAnswers.size) * question.marks
                partialScore
            }
            QuestionType.ONE_WORD -> {
                // For one word, give full marks if the answer matches a correct answer
                val isCorrect = userAnswers.any { userAnswer ->
                    correctAnswers.any { it.answerRef == userAnswer.answerRef }
                }
                if (isCorrect) question.marks.toFloat() else 0f
            }
            QuestionType.ESSAY -> {
                // For essay, score is determined by instructor during grading
                // This will be updated when instructor grades the essay
                userAnswers.firstOrNull()?.score ?: 0f
            }
        }
    }

    fun gradeEssayAnswer(answerId: String, isCorrect: Boolean, score: Float) {
        viewModelScope.launch {
            try {
                // answerId is the user answer's id; the grade is saved on that answer, which keeps
                // its attempt, question and text. Only after that succeeds is the review reloaded,
                // so the totals include the new score.
                val answer = _uiState.value.questions.firstNotNullOf { question -> question.userAnswer?.takeIf { it.id == answerId } }
                val userAnswer = UserAnswerCRURequest(
                    answer.userRef, answer.quizRef, answer.attemptRef, answer.questionRef, answer.answerRef, answer.userTextAnswer,
                    isCorrect = isCorrect,
                    isGraded = true,
                    score = score
                )
                userAnswerRepository.get().updateUserAnswer(answerId, userAnswer).getOrThrow()
                
                // Reload the quiz data to update scores
                val attemptId = _uiState.value.attemptId ?: return@launch
                // loadInitialData starts its own coroutine, so this launch ends before the reload
                // has finished.
                loadInitialData(attemptId)
                
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = e.message ?: "Failed to grade answer"
                )
            }
        }
    }

    fun submitReview() {
        viewModelScope.launch {
            // isSubmitting is set before the checks below. Each early return leaves it true and
            // isSubmitted false.
            _uiState.value = _uiState.value.copy(isSubmitting = true)
            
            try {
                val state = _uiState.value
                val attemptId = state.attemptId ?: return@launch
                // The attempt is sent only when attempt and quiz ids are present, which needs a
                // finished loadInitialData.
                state.quizId ?: return@launch
                val totalScore = state.totalScore
                
                // The attempt as the server holds it, with the score replaced by the review total,
                // so the student who made it, its number, time and flags are sent back unchanged.
                val quizAttempt = quizRepository.get().getOneQuizAttempt(attemptId).getOrThrow().copy(score = totalScore)
                quizRepository.get().updateQuizAttempt(attemptId, quizAttempt).getOrThrow()
                
                // On success isSubmitting is not reset. Only isSubmitted is set to true.
                _uiState.value = _uiState.value.copy(
                    isSubmitted = true
                )
            } catch (e: Exception) {
                // On failure isSubmitting goes back to false so the user can submit again. The
                // error message replaces any earlier one.
                _uiState.value = _uiState.value.copy(
                    isSubmitting = false,
                    error = e.message ?: "Failed to submit review"
                )
            }
        }
    }

    /**
     * Any string other than the four known ones falls back to SINGLE_CHOICE, so an unknown type is
     * scored as all-or-nothing on a matching answer.
     */
    private fun toQuestionType(value: String): QuestionType {
        Log.d("QuizReviewViewModel", "Converting string to QuestionType: $value")
        return when (value) {
            "single_choice" -> QuestionType.SINGLE_CHOICE
            "multiple_choice" -> QuestionType.MULTIPLE_CHOICE
            "one_word" -> QuestionType.ONE_WORD
            "essay" -> QuestionType.ESSAY
            else -> QuestionType.SINGLE_CHOICE
        }
    }
}
