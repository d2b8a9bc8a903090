/*
 * Shows course authors the attempts made at their chapter quizzes and lets them review one
 * attempt. AllQuizAttemptsScreen loads the course's chapters, and selecting a chapter starts a
 * chain of keyed effects: the chapter id loads that chapter's quizzes, the matching quiz's id
 * loads its attempts, and the attempts are listed as rows that open a single-attempt route.
 * ReviewQuizScreen loads one attempt by id, shows a card per question and passes essay grades to
 * ReviewQuizViewModel. It pops back once the state reports the review submitted. Load errors reach
 * the user through the shared snackbar host.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.models.QuestionReview
import com.example.wezesha.models.QuestionType
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.ui.state.QuizAttemptState
import com.example.wezesha.viewmodel.ChaptersViewModel
import com.example.wezesha.viewmodel.QuizViewModel
import com.example.wezesha.viewmodel.ReviewQuizViewModel

/**
 * For the course author: the chapters of the course; opening one shows the attempts made at its
 * quiz.
 */
@Composable
fun AllQuizAttemptsScreen(
    courseId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    chaptersViewModel: ChaptersViewModel = hiltViewModel(),
    quizViewModel: QuizViewModel = hiltViewModel()
) {
    // Keyed on courseId, so chapters are fetched on entry and again only when a different course
    // id is passed.
    LaunchedEffect(courseId) {
        chaptersViewModel.getAllCourseChapters(courseId)
    }
    val chapterState = chaptersViewModel.allChapters.value
    // Only one chapter can be open at a time because a single id is held; null means none is open.
    var selectedChapterId by remember { mutableStateOf<String?>(null) }

    // Reruns whenever the selection changes. Collapsing to null skips the fetch, so the quizzes
    // loaded for the previous chapter stay in quizzesState.
    LaunchedEffect(selectedChapterId) {
        selectedChapterId?.let { quizViewModel.getQuizzesByChapter(it) }
    }
    val quizzesState by quizViewModel.allQuizzesState.collectAsState()
    // The quiz is looked up among whatever quizzes are loaded, so it can be null while a new
    // chapter's quizzes are still arriving. If several quizzes share the chapter, the first one
    // wins.
    val quiz = quizzesState.quizzes.firstOrNull { it.chapterRef == selectedChapterId }

    // Keyed on the quiz id rather than the chapter, so attempts are refetched only when a
    // different quiz is resolved, and not at all while quiz is null.
    LaunchedEffect(quiz?.id) {
        quiz?.let { quizViewModel.getAllQuizAttempts(it.id) }
    }
    val attemptsState by quizViewModel.allQuizAttemptsState.collectAsState()

    // Keyed on the error text, so a message shows once and is not repeated until the error
    // changes; an empty string means no error.
    LaunchedEffect(attemptsState.error) {
        if (attemptsState.error.isNotEmpty()) {
            snackbarHostState.showSnackbar("Error loading quiz attempts: ${attemptsState.error}")
        }
    }

    when {
        // The checks run in order: loading wins over an error, and an error over an empty list, so
        // a failed load never shows the empty-course message.
        chapterState.isLoading -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
        chapterState.error.isNotEmpty() -> Text("Error: ${chapterState.error}", color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
        chapterState.chapters.isEmpty() -> Text("No chapters available for this course.", modifier = Modifier.padding(16.dp))
        else -> LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(chapterState.chapters) { chapter ->
                val isSelected = chapter.id == selectedChapterId
                // Tapping the open chapter collapses it; tapping another replaces the selection,
                // which restarts the quiz and attempt loading chain above.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { selectedChapterId = if (isSelected) null else chapter.id }
                ) {
                    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(chapter.title, fontWeight = FontWeight.Bold)
                        if (isSelected) {
                            when {
                                // Checked before the null test so that "No quiz" is not shown
                                // while the chapter's quizzes are still loading.
                                quizzesState.isLoading -> CircularProgressIndicator()
                                quiz == null -> Text("No quiz available for this chapter.")
                                else -> {
                                    Text("Quiz: ${quiz.title}", fontWeight = FontWeight.Medium)
                                    // Attempts are filtered by quiz id because attemptsState can
                                    // still hold a previously selected quiz's attempts until the
                                    // new fetch completes.
                                    val attempts = attemptsState.data.filter { it.quizRef == quiz.id }
                                    if (attempts.isEmpty()) {
                                        Text("No attempts yet.")
                                    } else {
                                        attempts.forEach { attempt ->
                                            QuizAttemptRow(attempt, quiz.passingScore) {
                                                navController.navigate(NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Quiz.QuizAttempts.QuizAttempt.withId(attempt.id))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The pass and review notes always appear. The time-out and cheating notes appear only when true,
 * since takeIf yields null and listOfNotNull drops it. A passed, unreviewed attempt that ran out
 * of time reads "passed, not reviewed, ran out of time". Pass status comes from attempt.passed,
 * and passingScore is only printed beside the score.
 */
@Composable
private fun QuizAttemptRow(attempt: QuizAttemptState, passingScore: Int, onOpen: () -> Unit) {
    val notes = listOfNotNull(
        if (attempt.passed) "passed" else "not passed",
        if (attempt.reviewed) "reviewed" else "not reviewed",
        "ran out of time".takeIf { attempt.runOutOfTime },
        "cheating flagged".takeIf { attempt.cheated }
    )
    Text(
        "Attempt ${attempt.attemptNumber} by user ${attempt.userRef}: score ${attempt.score} (pass mark $passingScore), ${notes.joinToString(", ")}",
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.clickable(onClick = onOpen)
    )
}

/**
 * The review of one attempt: each question with the user's pick(s) and the correct answer(s), its
 * score out of its marks, the total and the pass mark. The course author grades essay answers and
 * submits the review, which saves the total as the attempt's score, then goes back to the attempts.
 */
@Composable
fun ReviewQuizScreen(
    attemptId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    viewModel: ReviewQuizViewModel = hiltViewModel()
) {
    // Loads the attempt's review once per attemptId.
    LaunchedEffect(attemptId) {
        viewModel.loadInitialData(attemptId)
    }
    val state by viewModel.uiState.collectAsState()

    // Shows each new non-null error once; a null error shows nothing.
    LaunchedEffect(state.error) {
        state.error?.let { snackbarHostState.showSnackbar(it) }
    }
    // Leaves the screen as soon as the view model marks the review submitted, returning to the
    // previous back-stack entry.
    LaunchedEffect(state.isSubmitted) {
        if (state.isSubmitted) navController.popBackStack()
    }

    when {
        state.isLoading -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
        // The full-screen error appears only when no questions loaded. If questions are present,
        // the list stays and the error is shown only by the snackbar.
        state.questions.isEmpty() && state.error != null -> Text("Error: ${state.error}", color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
        else -> LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                Text("Attempt ${state.attemptNumber}", style = MaterialTheme.typography.titleLarge)
                Text("Total: ${state.totalScore} / ${state.totalPossible}", fontWeight = FontWeight.Bold)
                Text("Pass mark: ${state.passmark ?: 0f}")
            }
            // A grade is sent only when the user answered, and it counts as correct when above
            // zero. Grading 0 marks the answer wrong with score 0, and grading 2.5 marks it right
            // with score 2.5.
            items(state.questions) { question ->
                QuestionReviewCard(question, state.isCourseAuthor) { score ->
                    question.userAnswer?.let { viewModel.gradeEssayAnswer(it.id, score > 0f, score) }
                }
            }
            // Only the course author sees the submit button, and it is disabled while
            // state.isSubmitting is true.
            if (state.isCourseAuthor) item {
                Button(onClick = { viewModel.submitReview() }, enabled = !state.isSubmitting) {
                    Text("Submit Review")
                }
            }
        }
    }
}

/**
 * Each answer is tagged by id membership, so one answer can be both "your answer" and "correct",
 * or neither. The grading field appears only when grading is allowed, the question is an essay and
 * there is a user answer to grade.
 */
@Composable
private fun QuestionReviewCard(question: QuestionReview, canGrade: Boolean, onGrade: (Float) -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(question.text, fontWeight = FontWeight.Bold)
            Text("Score: ${question.score} / ${question.maxScore}")
            question.answers.forEach { answer ->
                val notes = listOfNotNull(
                    "your answer".takeIf { answer.answerId in question.userAnswerIds },
                    "correct".takeIf { answer.answerId in question.correctAnswerIds }
                )
                Text(answer.answerText + if (notes.isEmpty()) "" else " (${notes.joinToString(", ")})")
            }
            question.userAnswer?.userTextAnswer?.let { Text("Answer: $it") }
            if (canGrade && question.type == QuestionType.ESSAY && question.userAnswer != null) {
                var grade by remember { mutableStateOf("") }
                OutlinedTextField(value = grade, onValueChange = { grade = it }, label = { Text("Grade (out of ${question.maxScore})") })
                // Text that does not parse as a number is ignored on click, so nothing is sent.
                Button(onClick = { grade.toFloatOrNull()?.let(onGrade) }) { Text("Grade") }
            }
        }
    }
}
