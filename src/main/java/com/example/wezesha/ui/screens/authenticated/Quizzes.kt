/*
 * Screens to create, edit, delete and take a chapter's quiz. AddQuizScreen and EditQuizScreen both
 * render QuizForm, which holds the field text, validates the numbers and passes parsed values to
 * onSubmit. Each screen then calls a QuizViewModel method that returns a Job, waits for it with
 * awaitQuizOutcome and reads quizState. An empty errorMessage counts as success, which shows a
 * snackbar and goes back; otherwise isSubmitting is cleared so the form can be retried.
 * AttemptQuizScreen just delegates to DoQuizScreen.
 */
package com.example.wezesha.ui.screens.authenticated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.example.wezesha.models.QuizCRURequest
import com.example.wezesha.ui.screens.authenticated.elearning.DoQuizScreen
import com.example.wezesha.ui.state.QuizState
import com.example.wezesha.viewmodel.QuizViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Adds the quiz of a chapter, then goes back.
 */
@Composable
fun AddQuizScreen(
    chapterId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    viewModel: QuizViewModel
) {
    // Used to wait for the create request; the wait is cancelled if the screen leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Disables the form's buttons while a create request is pending. It is reset only on failure,
    // because on success the screen is left.
    var isSubmitting by remember { mutableStateOf(false) }
    QuizForm(
        heading = "Add Quiz",
        buttonText = "Add Quiz",
        snackbarHostState = snackbarHostState,
        isSubmitting = isSubmitting,
        onSubmit = { title, description, duration, passingScore, numberOfQuestions, isActive ->
            isSubmitting = true
            val request = viewModel.createQuiz(
                QuizCRURequest(
                    chapterRef = chapterId,
                    title = title,
                    description = description,
                    passingScore = passingScore,
                    numberOfQuestions = numberOfQuestions,
                    duration = duration,
                    isActive = isActive
                )
            )
            coroutineScope.launch {
                // The outcome is decided by errorMessage in the state read after the Job
                // completes; an empty string is treated as success.
                val quizState = awaitQuizOutcome(viewModel, request)
                if (quizState.errorMessage.isEmpty()) {
                    snackbarHostState.showSnackbar("Quiz created successfully")
                    navController.popBackStack()
                } else {
                    // Re-enables the button before the snackbar, because showSnackbar suspends
                    // until the message is dismissed or times out.
                    isSubmitting = false
                    snackbarHostState.showSnackbar("Error creating quiz: ${quizState.errorMessage}")
                }
            }
        }
    )
}

/**
 * Loads the quiz, saves changes with updateQuiz or deletes it, then goes back.
 */
@Composable
fun EditQuizScreen(
    quizId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    viewModel: QuizViewModel
) {
    // Fetches the quiz once per quizId; the form appears only when quizState reports this id.
    LaunchedEffect(quizId) {
        viewModel.getOneQuiz(quizId)
    }
    // The same state also receives the results of updateQuiz and deleteQuiz, which awaitOutcome
    // reads.
    val quizState by viewModel.quizState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    var isSubmitting by remember { mutableStateOf(false) }

    // While isSubmitting is true, the form stays on screen even if the state's id stops matching
    // during a request, so the fields it remembers are not lost.
    if (quizState.id != quizId && !isSubmitting) {
        // Until this quiz has arrived only a load error is shown
        if (quizState.errorMessage.isNotEmpty()) {
            // A load error is shown in place of the form; without an error nothing is drawn while
            // the quiz loads.
            Text("Error: ${quizState.errorMessage}", color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
        }
        // Returning here means QuizForm is not composed yet, so its remembered fields take their
        // first values from the loaded quiz rather than from empty state.
        return
    }

    // Reports the outcome of the request and goes back on success
    fun awaitOutcome(request: Job, success: String, failure: String) {
        // Uses this screen's scope, not the form's, so the wait belongs to EditQuizScreen.
        coroutineScope.launch {
            val outcome = awaitQuizOutcome(viewModel, request)
            if (outcome.errorMessage.isEmpty()) {
                snackbarHostState.showSnackbar(success)
                navController.popBackStack()
            } else {
                // Cleared before the snackbar, which suspends, so the buttons are usable again
                // while the error shows.
                isSubmitting = false
                snackbarHostState.showSnackbar("$failure: ${outcome.errorMessage}")
            }
        }
    }

    // initial seeds the fields only on the form's first composition; later changes to quizState do
    // not overwrite what the user has typed.
    QuizForm(
        heading = "Edit Quiz",
        buttonText = "Update Quiz",
        snackbarHostState = snackbarHostState,
        isSubmitting = isSubmitting,
        initial = quizState,
        onSubmit = { title, description, duration, passingScore, numberOfQuestions, isActive ->
            isSubmitting = true
            // No chapter is sent, so the quiz stays in its chapter
            val request = viewModel.updateQuiz(
                quizId,
                QuizCRURequest(
                    title = title,
                    description = description,
                    passingScore = passingScore,
                    numberOfQuestions = numberOfQuestions,
                    duration = duration,
                    isActive = isActive
                )
            )
            awaitOutcome(request, "Quiz updated successfully", "Error updating quiz")
        },
        onDelete = {
            isSubmitting = true
            awaitOutcome(viewModel.deleteQuiz(quizId), "Quiz deleted", "Error deleting quiz")
        }
    )
}

/**
 * Taking a quiz is DoQuizScreen's job.
 */
@Composable
fun AttemptQuizScreen(
    userId: String?,
    quizId: String,
    chapterId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState
) {
    // A null userId is passed on as an empty string.
    DoQuizScreen(quizId, chapterId, userId ?: "", navController, snackbarHostState)
}

/** The quiz state once the request has finished; a fast reply can end it before a collector starts. */
private suspend fun awaitQuizOutcome(viewModel: QuizViewModel, request: Job): QuizState {
    // join returns once the Job completes, whether it finished normally, failed or was cancelled,
    // so the caller always reads a state afterwards.
    request.join()
    // Reads the current value once instead of collecting, so no later emission is awaited.
    return viewModel.quizState.value
}

/**
 * Shared by add and edit. A null initial gives empty fields with isActive true, and a null
 * onDelete hides the delete button.
 */
@Composable
private fun QuizForm(
    heading: String,
    buttonText: String,
    snackbarHostState: SnackbarHostState,
    isSubmitting: Boolean,
    onSubmit: (title: String, description: String, duration: Int, passingScore: Int, numberOfQuestions: Int, isActive: Boolean) -> Unit,
    initial: QuizState? = null,
    onDelete: (() -> Unit)? = null
) {
    // remember has no key, so initial is read only on first composition; that is why the edit
    // screen must not show the form before the quiz has loaded.
    var title by remember { mutableStateOf(initial?.title.orEmpty()) }
    var description by remember { mutableStateOf(initial?.description.orEmpty()) }
    // Numbers are kept as text so a field can be empty or half typed; they are parsed only on
    // submit.
    var duration by remember { mutableStateOf(initial?.duration?.toString().orEmpty()) }
    var passingScore by remember { mutableStateOf(initial?.passingScore?.toString().orEmpty()) }
    var numberOfQuestions by remember { mutableStateOf(initial?.numberOfQuestions?.toString().orEmpty()) }
    // New quizzes default to active.
    var isActive by remember { mutableStateOf(initial?.isActive ?: true) }
    // This scope launches only the validation snackbars.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(heading, style = MaterialTheme.typography.headlineMedium)
            OutlinedTextField(
                value = title,
                onValueChange = { title = it },
                label = { Text("Quiz Title") },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = description,
                onValueChange = { description = it },
                label = { Text("Description") },
                minLines = 3,
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = duration,
                onValueChange = { duration = it },
                label = { Text("Duration (minutes)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = passingScore,
                onValueChange = { passingScore = it },
                label = { Text("Passing Score") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = numberOfQuestions,
                onValueChange = { numberOfQuestions = it },
                label = { Text("Number of Questions") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth()
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = isActive, onCheckedChange = { isActive = it })
                Text("Active")
            }
            Button(
                onClick = {
                    val minutes = duration.toIntOrNull()
                    val score = passingScore.toIntOrNull()
                    val count = numberOfQuestions.toIntOrNull()
                    when {
                        // Checks run in order and only the first failure is shown: the title, then
                        // the duration, then score and count together.
                        title.isBlank() -> coroutineScope.launch {
                            snackbarHostState.showSnackbar("Please provide a quiz title.")
                        }
                        // toIntOrNull gives null for empty or non-numeric text such as "12a" and
                        // for values beyond Int range, so "", "0" and "99999999999" all fail here.
                        minutes == null || minutes < 1 -> coroutineScope.launch {
                            snackbarHostState.showSnackbar("Please provide the quiz duration in minutes.")
                        }
                        // Zero is accepted for score and question count, unlike duration; "-5"
                        // parses but is rejected.
                        score == null || score < 0 || count == null || count < 0 -> coroutineScope.launch {
                            snackbarHostState.showSnackbar("Please fill in all fields correctly.")
                        }
                        else -> onSubmit(title, description, minutes, score, count, isActive)
                    }
                },
                enabled = !isSubmitting,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(buttonText)
            }
            if (onDelete != null) {
                // Shares isSubmitting with the submit button, so neither button can start a second
                // request while one is running.
                OutlinedButton(onClick = onDelete, enabled = !isSubmitting, modifier = Modifier.fillMaxWidth()) {
                    Text("Delete Quiz")
                }
            }
        }
    }
}
