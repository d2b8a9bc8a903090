/*
 * Shows an edit form for one question: it asks QuestionViewModel to fetch the question by
 * questionId, then draws from its questionState flow. While loading it shows a spinner, and when
 * an error message is present it shows that message. Otherwise it shows a text field and a row of
 * type chips, both filled from the loaded question. The Update button rejects blank text with a
 * message in the caller's snackbarHostState, and otherwise hands a new Question to onSubmit.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.models.Question
import com.example.wezesha.models.QuestionType
import com.example.wezesha.viewmodel.QuestionViewModel
import kotlinx.coroutines.launch

@Composable
fun UpdateQuestionScreen(
    questionId: String,
    navHostController: NavHostController,
    snackbarHostState : SnackbarHostState,
    onSubmit: (question : Question) -> Unit,
    questionViewModel: QuestionViewModel = hiltViewModel()
) {
// Keyed on Unit, the fetch starts once when the screen enters composition, not on every
// recomposition.
LaunchedEffect(Unit) {
    questionViewModel.fetchOneQuestionById(questionId)
}
   // Collected as state, so this composable recomposes when the fetch updates the state.
   val questionState = questionViewModel.questionState.collectAsState().value
    // Returning early means the remember calls below are first reached after loading ends, so the
    // fields start from the fetched text and type rather than from the values held during loading.
    if(questionState.isLoading){
        CircularProgressIndicator()
        return
    }
    // A load error is shown in place of the form
    if(questionState.errorMessage.isNotEmpty()){
        Text("Error: ${questionState.errorMessage}", color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
        return
    }
    // The text and type of the loaded question; its answers are not edited here
    var questionText by remember(questionState.id) { mutableStateOf(questionState.text) }
    var questionType by remember(questionState.id) { mutableStateOf(questionState.type) }
    val coroutineScope = rememberCoroutineScope()

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text("Update Question", style = MaterialTheme.typography.headlineMedium)
            OutlinedTextField(
                value = questionText,
                onValueChange = { questionText = it },
                label = { Text("Question") },
                modifier = Modifier.fillMaxWidth()
            )
            // Horizontal scrolling keeps every chip reachable when the row is wider than the
            // screen.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.horizontalScroll(rememberScrollState())) {
                // One chip is made per QuestionType entry, and only the chip equal to questionType
                // shows as selected; underscores in the value become spaces, so a_b is labelled a
                // b.
                QuestionType.entries.forEach { type ->
                    FilterChip(
                        selected = questionType == type,
                        onClick = { questionType = type },
                        label = { Text(type.value.replace('_', ' ')) }
                    )
                }
            }
            Button(
                onClick = {
                    if (questionText.isBlank()) {
                        // showSnackbar suspends, so it runs in a coroutine from the composition's
                        // scope; onSubmit is not called.
                        coroutineScope.launch { snackbarHostState.showSnackbar("Please enter the question text.") }
                    } else {
                        // Only text and type are passed, so any other Question constructor
                        // parameters take their default values.
                        onSubmit(Question(text = questionText, type = questionType))
                    }
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Update Question")
            }
        }
    }
}
