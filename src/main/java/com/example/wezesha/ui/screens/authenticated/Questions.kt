/*
 * Lets an author write a list of questions for a chapter, each with a type and its answers, check
 * them, and hand them to submitQuestionsAndAnswers. AddQuestionScreen owns the question list as
 * snapshot state and passes each item to QuestionEditor. QuestionEditor never changes a question
 * in place: it builds an edited copy and sends it back through onChange, which replaces that slot
 * of the list. The submit button runs questionProblem first, and only a null result reaches
 * onSubmit, which is guarded by the shared isSubmitting flag. EditQuestionScreen stands apart: it
 * wraps UpdateQuestionScreen and turns its result into an update request.
 */
package com.example.wezesha.ui.screens.authenticated

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.example.wezesha.models.Answer
import com.example.wezesha.models.Question
import com.example.wezesha.models.QuestionCRURequest
import com.example.wezesha.models.QuestionType
import com.example.wezesha.ui.screens.authenticated.elearning.forms.UpdateQuestionScreen
import com.example.wezesha.viewmodel.AnswerViewModel
import com.example.wezesha.viewmodel.CorrectAnswerViewModel
import com.example.wezesha.viewmodel.QuestionViewModel
import kotlinx.coroutines.launch

/**
 * Writes one or more questions of a chapter with their answers and submits them through
 * submitQuestionsAndAnswers, which goes back once every question is saved.
 */
@Composable
fun AddQuestionScreen(
    chapterId: String,
    courseId: String,
    viewModel: QuestionViewModel,
    navController: NavHostController,
    answersViewModel: AnswerViewModel,
    correctAnswerViewModel: CorrectAnswerViewModel,
    userId: String?
) {
    // One host is shared by the validation messages, _showQuestionSnackbar and
    // submitQuestionsAndAnswers, so all their messages appear in this Scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    // The scope belongs to this composition, so the submission coroutine launched in it is
    // cancelled if the screen leaves the composition.
    val scope = rememberCoroutineScope()
    // Disables the submit button and makes onSubmit ignore taps. It is passed as a MutableState to
    // _showQuestionSnackbar and submitQuestionsAndAnswers, which can therefore read and change it;
    // this screen sets it to true when a submission starts.
    val isSubmitting = remember { mutableStateOf(false) }
    // The view model outlives this screen; a question saved on an earlier visit must not read as
    // created now.
    remember { viewModel.resetQuestionState() }
    // Collected as State and handed over whole, so the effect reads the latest value when it runs
    // rather than a copy taken at composition.
    val questionState = viewModel.questionState.collectAsState()
    // The id of the last saved question keys the effect below, so each new id starts a fresh
    // snackbar call.
    val questionId = questionState.value.id

    // Runs on entry and again whenever questionId changes; a change cancels a call that is still
    // running before it starts the next.
    LaunchedEffect(questionId) {
        _showQuestionSnackbar(
            snackbarHostState = snackbarHostState,
            questionCreationState = questionState,
            isSubmitting = isSubmitting
        )
    }

    // Starts with one empty Question so there is always an editor to fill. Because it is a
    // mutableStateListOf, edits, additions and removals all recompose the list.
    val questions = remember { mutableStateListOf(Question()) }

    val onSubmit: (List<Question>) -> Unit = { submitted ->
        // Ignore repeated submits while one is still running
        if (!isSubmitting.value) {
            // Set before launching so that a second tap in the same frame already sees true, even
            // before the disabled button has recomposed.
            isSubmitting.value = true
            scope.launch {
                submitQuestionsAndAnswers(
                    questions = submitted,
                    navHostController = navController,
                    snackbarHostState = snackbarHostState,
                    questionsViewModel = viewModel,
                    chapterId = chapterId,
                    answersViewModel = answersViewModel,
                    correctAnswersViewModel = correctAnswerViewModel,
                    isSubmitting = isSubmitting
                )
            }
        }
    }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item {
                Text("Add Questions", style = MaterialTheme.typography.headlineMedium)
            }
            // Items are addressed by position: onChange writes to questions[index], and removing
            // question 2 of 3 moves the old third into index 1, where it is renumbered "Question
            // 2". onRemove is null while only one question is left, which hides the remove button
            // so the list never becomes empty.
            itemsIndexed(questions) { index, question ->
                QuestionEditor(
                    number = index + 1,
                    question = question,
                    onChange = { questions[index] = it },
                    onRemove = if (questions.size > 1) ({ questions.removeAt(index) }) else null
                )
            }
            item {
                // Appends a fresh Question at the end, where it shows as the next numbered card.
                OutlinedButton(onClick = { questions.add(Question()) }, modifier = Modifier.fillMaxWidth()) {
                    Text("Add Another Question")
                }
                Button(
                    onClick = {
                        val problem = questionProblem(questions)
                        if (problem != null) {
                            // Only the first problem is shown, as a snackbar, and nothing is
                            // submitted until it is fixed.
                            scope.launch { snackbarHostState.showSnackbar(problem) }
                        } else {
                            // Passes a copy made with toList, so edits made on screen during a
                            // submission cannot change the list being sent.
                            onSubmit(questions.toList())
                        }
                    },
                    enabled = !isSubmitting.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                ) {
                    Text("Submit Questions")
                }
            }
        }
    }
}

/**
 * UpdateQuestionScreen, whose submission saves the question's text and type with updateQuestion.
 */
@Composable
fun EditQuestionScreen(
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    viewModel: QuestionViewModel,
    questionId: String
) {
    UpdateQuestionScreen(
        questionId = questionId,
        navHostController = navController,
        snackbarHostState = snackbarHostState,
        onSubmit = { question ->
            viewModel.updateQuestion(
                questionId,
                QuestionCRURequest(
                    text = question.text,
                    type = question.type.value,
                    answers = question.answers
                )
            )
            navController.popBackStack()
        },
        questionViewModel = viewModel
    )
}

/** The first thing that keeps the questions from being sent, or null when they can be. */
private fun questionProblem(questions: List<Question>): String? {
    // Questions are checked in order, and the first failing rule returns. For example, if question
    // 1 passes and question 2 is single choice with one answer, the result is "Question 2 needs at
    // least two answers."
    questions.forEachIndexed { index, question ->
        val number = index + 1
        // ESSAY and ONE_WORD are not choice types, so the two-answer and correct-mark rules do not
        // apply to them.
        val isChoice = question.type == QuestionType.SINGLE_CHOICE || question.type == QuestionType.MULTIPLE_CHOICE
        when {
            // Blank question text is reported before any answer problem in the same question.
            question.text.isBlank() -> return "Please enter the text of question $number."
            // This rule applies to every type, so a blank one-word answer or an added but unfilled
            // choice stops the submission. A null answer text counts as blank.
            question.answers.any { it.text.isNullOrBlank() } -> return "Please fill in every answer of question $number."
            isChoice && question.answers.size < 2 -> return "Question $number needs at least two answers."
            // Comes after the size check, so a lone answer is reported as too few answers even
            // when it is marked correct.
            isChoice && question.answers.none { it.isCorrect } -> return "Please mark the correct answer of question $number."
            // Catches only an empty answer list; a single blank answer was already reported by the
            // rule above.
            question.type == QuestionType.ONE_WORD && question.answers.isEmpty() -> return "Please enter the answer of question $number."
        }
    }
    // Null means every question passed; an empty list also gives null.
    return null
}

/**
 * Holds no state of its own. Every control builds a modified copy of question and passes it to
 * onChange, so what is shown always comes from the caller's list.
 */
@Composable
private fun QuestionEditor(
    number: Int,
    question: Question,
    onChange: (Question) -> Unit,
    onRemove: (() -> Unit)?
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Question $number", style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                // When onRemove is null, the remove button is left out entirely rather than
                // disabled.
                if (onRemove != null) {
                    IconButton(onClick = onRemove) {
                        Icon(Icons.Filled.Delete, contentDescription = "Remove question")
                    }
                }
            }
            // Shows question.text, so typed characters appear only after the caller writes the
            // copy back through onChange.
            OutlinedTextField(
                value = question.text,
                onValueChange = { onChange(question.copy(text = it)) },
                label = { Text("Question") },
                modifier = Modifier.fillMaxWidth()
            )
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.horizontalScroll(rememberScrollState())) {
                // One chip per QuestionType; the chip matching the current type shows as selected.
                QuestionType.entries.forEach { type ->
                    FilterChip(
                        selected = question.type == type,
                        onClick = {
                            // An essay has no answers; a one-word question has one, the correct one
                            val answers = when (type) {
                                QuestionType.ESSAY -> emptyList()
                                // Keeps the text of the first existing answer. Switching a choice
                                // question to one-word therefore turns its first choice into the
                                // correct answer, whatever its old mark was.
                                QuestionType.ONE_WORD -> listOf(Answer(text = question.answers.firstOrNull()?.text ?: "", isCorrect = true))
                                // Keeps only the first correct mark. With marks [false, true,
                                // true], indexOfFirst gives 1, so the result is [false, true,
                                // false]; if none are marked, all stay false.
                                QuestionType.SINGLE_CHOICE -> question.answers.mapIndexed { i, answer ->
                                    answer.copy(isCorrect = answer.isCorrect && i == question.answers.indexOfFirst { it.isCorrect })
                                }
                                // Any number of marks is allowed, so the answers pass through
                                // unchanged. Coming from ESSAY, this leaves no answers.
                                QuestionType.MULTIPLE_CHOICE -> question.answers
                            }
                            onChange(question.copy(type = type, answers = answers))
                        },
                        label = { Text(type.value.replace('_', ' ')) }
                    )
                }
            }
            // The answer editor shown depends on the current type.
            when (question.type) {
                QuestionType.ESSAY -> Text("Essay answers are graded by the instructor.", style = MaterialTheme.typography.bodySmall)
                // Every keystroke replaces the answer list with one correct answer holding the
                // typed text, dropping any other answers.
                QuestionType.ONE_WORD -> OutlinedTextField(
                    value = question.answers.firstOrNull()?.text.orEmpty(),
                    onValueChange = { onChange(question.copy(answers = listOf(Answer(text = it, isCorrect = true)))) },
                    label = { Text("Correct answer") },
                    modifier = Modifier.fillMaxWidth()
                )
                QuestionType.SINGLE_CHOICE, QuestionType.MULTIPLE_CHOICE -> {
                    // Each callback addresses its answer by answerIndex, mapping the whole list
                    // and changing only the matching position.
                    question.answers.forEachIndexed { answerIndex, answer ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            if (question.type == QuestionType.SINGLE_CHOICE) {
                                // A radio tap marks this answer correct and clears every other
                                // one, so a single-choice question keeps at most one correct
                                // answer.
                                RadioButton(
                                    selected = answer.isCorrect,
                                    onClick = {
                                        onChange(question.copy(answers = question.answers.mapIndexed { i, a -> a.copy(isCorrect = i == answerIndex) }))
                                    }
                                )
                            } else {
                                // A checkbox flips only its own answer and leaves the other marks
                                // alone.
                                Checkbox(
                                    checked = answer.isCorrect,
                                    onCheckedChange = { checked ->
                                        onChange(question.copy(answers = question.answers.mapIndexed { i, a -> if (i == answerIndex) a.copy(isCorrect = checked) else a }))
                                    }
                                )
                            }
                            OutlinedTextField(
                                value = answer.text.orEmpty(),
                                onValueChange = { text ->
                                    onChange(question.copy(answers = question.answers.mapIndexed { i, a -> if (i == answerIndex) a.copy(text = text) else a }))
                                },
                                label = { Text("Answer ${answerIndex + 1}") },
                                modifier = Modifier.weight(1f)
                            )
                            // Removes the answer at answerIndex. A choice question can fall below
                            // two answers here; questionProblem reports that on submit.
                            IconButton(onClick = {
                                onChange(question.copy(answers = question.answers.filterIndexed { i, _ -> i != answerIndex }))
                            }) {
                                Icon(Icons.Filled.Delete, contentDescription = "Remove answer")
                            }
                        }
                    }
                    // The hint is made plural for multiple choice.
                    Text("Mark the correct answer${if (question.type == QuestionType.MULTIPLE_CHOICE) "s" else ""}.", style = MaterialTheme.typography.bodySmall)
                    // Appends an empty Answer, which questionProblem rejects until its text is
                    // filled in.
                    OutlinedButton(onClick = { onChange(question.copy(answers = question.answers + Answer())) }) {
                        Text("Add Answer")
                    }
                }
            }
        }
    }
}
