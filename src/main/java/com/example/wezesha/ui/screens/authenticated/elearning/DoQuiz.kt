/*
 * Shows a timed quiz for one chapter and turns the learner's choices into stored answers once the
 * quiz is submitted. DoQuizScreen collects quiz, question, timer and attempt state from its view
 * models. It keeps every pick and typed answer in two state maps keyed by question id, and hands
 * those maps down through QuizContent to each QuestionCard, which writes back into them. A
 * submission, from the button or from the view model's timer, produces an attempt. When that
 * attempt has an id, the screen posts one answer request per pick or non-blank text and waits for
 * all of them. Only then, and once the chapter's course is known, does it navigate back to that
 * course.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.models.QuestionResponse
import com.example.wezesha.models.QuestionType
import com.example.wezesha.models.UserAnswerCRURequest
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.viewmodel.ChaptersViewModel
import com.example.wezesha.viewmodel.QuestionViewModel
import com.example.wezesha.viewmodel.QuizViewModel
import com.example.wezesha.viewmodel.UserAnswerViewModel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DoQuizScreen(
    quizId: String,
    chapterId: String,
    userId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    viewModel: QuizViewModel = hiltViewModel(),
    chapterViewModel: ChaptersViewModel = hiltViewModel(),
    questionViewModel: QuestionViewModel = hiltViewModel(),
    userAnswerViewModel: UserAnswerViewModel = hiltViewModel(),
) {
    // State collection
    val quizState by viewModel.quizState.collectAsState()
    // Filled by getQuestionsByChapter, so the list holds every question stored for the chapter.
    val questionsState by questionViewModel.allQuestionState.collectAsState()
    val timeRemaining by viewModel.timeRemaining.collectAsState()
    val warningTriggered by viewModel.warningTriggered.collectAsState()
    val quizSubmitted by viewModel.quizSubmitted.collectAsState()
    // Kept as a State and read through .value in the title, which shows the next attempt number:
    // with 2 earlier attempts it reads "Attempt 3".
    val attempts = viewModel.attempts.collectAsState()
    val attempt by viewModel.quizAttemptState.collectAsState()
    // Each question's picked answer ids and typed answer, by question id, kept for the submission.
    val picks = remember { mutableStateMapOf<String, List<String>>() }
    // Only one-word and essay questions write here; a key with a blank value counts as unanswered.
    val texts = remember { mutableStateMapOf<String, String>() }
    // Only the attempt effect sets this flag, and the navigation effect acts only when it is true.
    var submissionEnded by remember { mutableStateOf(false) }

    // Coroutine scope for suspending functions
    val coroutineScope = rememberCoroutineScope()

    // Load initial data
    LaunchedEffect(quizId, chapterId) {
        // Keyed on both ids, so a change to either reloads the quiz and its questions.
        viewModel.loadInitialData(quizId, chapterId)
        // Questions are stored against the chapter (chapter_ref), so the chapter's questions are the quiz's.
        questionViewModel.getQuestionsByChapter(chapterId)
    }

    // Fetch chapter once
    LaunchedEffect(chapterId) {
        chapterViewModel.getOneChapter(chapterId)
    }
    // The navigation effect waits on this state's chapterCourse before it leaves the screen.
    val chapterState = chapterViewModel.chapterState.value

    // Timer warning effect: warn once when two minutes or less remain
    LaunchedEffect(timeRemaining) {
        // The window is 1 to 120 seconds, so 121 does nothing, 120 warns and 0 never warns. The
        // flag is set before the snackbar suspends, so later ticks restart this effect but skip
        // the warning.
        if (timeRemaining in 1..120 && !warningTriggered) {
            viewModel.setWarningTriggered(true)
            snackbarHostState.showSnackbar(
                message = "⚠ Time is running out! You have less than 2 minutes remaining."
            )
        }
    }

    // Once the submission (the button's or the timer's) has created the attempt, each answered
    // question's answers are recorded against it; unanswered questions send nothing.
    LaunchedEffect(attempt) {
        // Each question becomes zero or more jobs from createUserAnswer, and joinAll waits for all
        // of them before the flag below can end the submission. For example, two ticked choices
        // give two requests, while a one-word answer of only spaces gives none.
        if (attempt.id.isNotEmpty()) questionsState.questions.flatMap { question ->
            val typed = texts[question.id].orEmpty()
            // A text answer is added only when it is not blank, so a choice question with no
            // typing sends just its answer ids.
            val answers = picks[question.id].orEmpty().map { UserAnswerCRURequest(answerRef = it) } +
                listOfNotNull(UserAnswerCRURequest(userTextAnswer = typed).takeIf { typed.isNotBlank() })
            // Each base request carries only answerRef or userTextAnswer. The copy adds the user,
            // quiz, attempt and question references taken from the created attempt.
            answers.map { userAnswerViewModel.createUserAnswer(it.copy(userRef = attempt.userRef, quizRef = quizId, attemptRef = attempt.id, questionRef = question.id)) }
        }.joinAll()
        // Also true when the attempt carries an error, so a failed submission still leaves the
        // screen. On the first run, with an empty attempt, it stays false.
        submissionEnded = attempt.id.isNotEmpty() || attempt.error.isNotEmpty()
    }

    // Handle quiz submission, once it has ended and the chapter has told which course to return to
    LaunchedEffect(submissionEnded, chapterState.chapterCourse) {
        // Both conditions must hold. If the chapter loads after the answers are saved, the change
        // to chapterCourse reruns this effect and navigation happens then.
        if (submissionEnded && !chapterState.chapterCourse.isNullOrBlank()) {
            // The current entry is popped, and popUpTo with inclusive removes the attempt route as
            // well, so Back from the course cannot reopen the finished quiz.
            navController.popBackStack()
            navController.navigate(route = NavigationRoutes.Authenticated.Elearning.Courses.Course.withIdAndType(chapterState.chapterCourse, null)) {
                popUpTo(route = NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Quiz.AttemptQuiz.withId(quizId, chapterId)) { inclusive = true }
            }
        }
    }

    // UI Structure
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = "${quizState.title} - Attempt ${attempts.value.size + 1}") },
                actions = {
                    // Timer display
                    TimerDisplay(timeRemaining = timeRemaining)
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->

        Column(modifier = Modifier
            .padding(padding)
            .fillMaxSize()
        ) {
            // A spinner replaces the questions while either the quiz or its questions are loading,
            // and the Submit button below stays visible in both cases.
            when {
                quizState.isLoading -> FullScreenLoading()
                questionsState.isLoading -> FullScreenLoading()
                else -> QuizContent(
                    questions = questionsState.questions,
                    picks = picks,
                    texts = texts,
                    onSubmit = { viewModel.submitQuiz() },
                    modifier = Modifier.weight(1f)
                )
            }

            // Submit button
            Button(
                onClick = { coroutineScope.launch { viewModel.submitQuiz() } },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                enabled = !quizSubmitted
            ) {
                // The button is disabled once quizSubmitted is true, which stops a second
                // submission from creating another attempt.
                Text(text = "Submit")
            }
        }
    }
}

@Composable
private fun TimerDisplay(timeRemaining: Int) {
    // Integer division and remainder split the seconds: 125 becomes 2 and 5, shown as "02:05".
    val minutes = timeRemaining / 60
    val seconds = timeRemaining % 60

    Text(
        text = String.format("%02d:%02d", minutes, seconds),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = when {
            // Branches are tried in order: 120 or less uses the error colour, matching the warning
            // window; 121 to 299 uses primary; 300 and up uses onSurface.
            timeRemaining <= 120 -> MaterialTheme.colorScheme.error
            timeRemaining < 300 -> MaterialTheme.colorScheme.primary
            else -> MaterialTheme.colorScheme.onSurface
        },
        style = MaterialTheme.typography.titleMedium
    )
}

@Composable
private fun QuizContent(
    questions: List<QuestionResponse>,
    picks: MutableMap<String, List<String>>,
    texts: MutableMap<String, String>,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's weight(1f) lets the list take the space left over, keeping the Submit button
    // below it on screen.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each callback replaces the whole map entry. Because the map is a Compose state map, the
        // write recomposes the card with the new picks or text.
        items(questions) { question ->
            QuestionCard(
                question = question,
                selectedAnswers = picks[question.id].orEmpty(),
                onSelect = { picks[question.id] = it },
                textAnswer = texts[question.id].orEmpty(),
                onText = { texts[question.id] = it }
            )
        }
    }
}

@Composable
private fun QuestionCard(
    question: QuestionResponse,
    selectedAnswers: List<String>,
    onSelect: (List<String>) -> Unit,
    textAnswer: String,
    onText: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // A card counts as answered if it has a pick or non-blank text, and answered cards get a faint
    // surfaceVariant tint.
    val isAnswered = selectedAnswers.isNotEmpty() || textAnswer.isNotBlank()

    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = if (isAnswered) {
                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
            } else {
                MaterialTheme.colorScheme.surface
            }
        )
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = question.text,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium
                )
                Badge(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                    contentColor = MaterialTheme.colorScheme.onSecondaryContainer
                ) {
                    Text("Marks: ${question.marks}")
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // toQuestionType throws for an unrecognised type string, so such a question stops
            // composition instead of being skipped.
            when (question.questionType.toQuestionType()) {
                QuestionType.SINGLE_CHOICE -> {
                    // A click on either the row or the radio button replaces the list with that
                    // one id, so at most one answer is ever stored.
                    question.answers.forEach { answer ->
                        val isSelected = answer.id in selectedAnswers
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectable(
                                    selected = isSelected,
                                    onClick = { onSelect(listOf(answer.id) as List<String>) }
                                )
                                .padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(
                                selected = answer.id in selectedAnswers,
                                onClick = { onSelect(listOf(answer.id) as List<String>) }
                            )
                            answer.text?.let { Text(it, modifier = Modifier.padding(start = 8.dp)) }
                        }
                    }
                }

                QuestionType.MULTIPLE_CHOICE -> {
                    // The number of picks is capped at the number of correct answers. With 2
                    // correct answers, a third click does nothing until a pick is removed.
                    val correctAnswersCount = question.answers.count { it.isCorrect }
                    Text(
                        text = "Select exactly $correctAnswersCount choices",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.bodySmall
                    )
                    question.answers.forEach { answer ->
                        val isSelected = answer.id in selectedAnswers
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectable(
                                    selected = isSelected,
                                    onClick = {
                                        onSelect(if (answer.id in selectedAnswers) {
                                            // Clicking a row that is already selected removes it;
                                            // a click on an unselected row past the cap returns
                                            // the list unchanged.
                                            selectedAnswers - answer.id.orEmpty()
                                        } else if (selectedAnswers.size < correctAnswersCount) {
                                            selectedAnswers + answer.id.orEmpty()
                                        } else {
                                            selectedAnswers
                                        } as List<String>)
                                    }
                                )
                                .padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The checkbox callback applies the same add, cap and remove rules as
                            // the row click, so both controls stay in step.
                            Checkbox(
                                checked = answer.id in selectedAnswers,
                                onCheckedChange = { checked ->
                                    onSelect(if (checked) {
                                        if (selectedAnswers.size < correctAnswersCount) {
                                            selectedAnswers + answer.id.orEmpty()
                                        } else {
                                            selectedAnswers
                                        }
                                    } else {
                                        selectedAnswers - answer.id
                                    } as List<String>)
                                }
                            )
                            Text(
                                text = answer.text.orEmpty(),
                                modifier = Modifier.padding(start = 8.dp)
                            )
                        }
                    }
                }

                // One-word and essay questions share the texts map. The value shown is the stored
                // text, so each keystroke goes through onText and back.
                QuestionType.ONE_WORD -> {
                    OutlinedTextField(
                        value = textAnswer,
                        onValueChange = onText,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Your answer") }
                    )
                }

                // The field shows at most 5 lines at a time, and longer text scrolls inside it.
                QuestionType.ESSAY -> {
                    OutlinedTextField(
                        value = textAnswer,
                        onValueChange = onText,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Your essay") },
                        maxLines = 5
                    )
                }
            }
        }
    }
}

@Composable
fun FullScreenLoading() {
    // Fills the space it is given and centres the spinner in it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}


/**
 * Leading and trailing spaces and upper-case letters are removed before matching
 * QuestionType.value, so a padded or capitalised type string matches the same entry as its
 * lower-case form. Both steps are logged under the tag QuestionViewModel on every recomposition of
 * a card.
 */
private fun String.toQuestionType(): QuestionType {
    Log.d("QuestionViewModel", "Converting string to QuestionType: $this")
    val normalizedString = this.trim().lowercase()
    Log.d("QuestionViewModel", "Normalized string: $normalizedString")
    return QuestionType.entries.find { it.value == normalizedString }
        ?: throw IllegalArgumentException("Unknown question type: $this")

}
