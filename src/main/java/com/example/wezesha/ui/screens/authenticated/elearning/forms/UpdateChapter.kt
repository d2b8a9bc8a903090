/*
 * UpdateChapterScreen asks ChaptersViewModel for one chapter and copies its title, description and
 * order into local text state once. On save it checks those values and hands them to onSave.
 * ChapterFields draws the three inputs and only reports keystrokes, so parsing and checking the
 * order stay with the screen. The chapter's course is never edited; it is read from the loaded
 * state when saving.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.wezesha.viewmodel.ChaptersViewModel
import kotlinx.coroutines.launch

/**
 * Loads the chapter and hands the edited title, description and order, with the chapter's course,
 * to onSave; saving and leaving the screen are the caller's.
 */
@Composable
fun UpdateChapterScreen(
    chapterId: String,
    onSave: (title: String, description: String, order: Int, courseId: String) -> Unit,
    chaptersViewModel: ChaptersViewModel = hiltViewModel()
) {
    // Keyed on chapterId, so the fetch runs once per id rather than on every recomposition.
    LaunchedEffect(chapterId) {
        chaptersViewModel.getOneChapter(chapterId)
    }
    // Reading .value during composition makes the screen recompose whenever the view model
    // replaces the state.
    val chapterState = chaptersViewModel.chapterState.value

    // The order is kept as a string too, so an empty or half-typed number can stay in the field
    // until save.
    var chapterTitle by remember { mutableStateOf("") }
    var chapterDescription by remember { mutableStateOf("") }
    var chapterOrder by remember { mutableStateOf("") }
    // The fields are filled once the chapter has arrived.
    LaunchedEffect(chapterState.id) {
        // The effect reruns only when the state's id changes, so ordinary recompositions don't
        // overwrite the user's edits. The match check stops a state holding another chapter from
        // filling the form. An order of 3 becomes the text "3".
        if (chapterState.id == chapterId) {
            chapterTitle = chapterState.title
            chapterDescription = chapterState.description
            chapterOrder = chapterState.order.toString()
        }
    }
    val snackbarHostState = remember { SnackbarHostState() }
    // Needed because showSnackbar suspends and the button's onClick is not a coroutine.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                "Update Chapter",
                style = MaterialTheme.typography.headlineMedium,
                modifier = Modifier.padding(bottom = 16.dp)
            )
            // Returning from the Column lambda leaves only the heading and the spinner; the fields
            // and button are skipped.
            if (chapterState.isLoading) {
                CircularProgressIndicator()
                return@Column
            }
            // Any non-empty error replaces the form with the message.
            if (chapterState.error.isNotEmpty()) {
                Text("Error: ${chapterState.error}", color = MaterialTheme.colorScheme.error)
                return@Column
            }
            ChapterFields(
                chapterTitle, { chapterTitle = it },
                chapterDescription, { chapterDescription = it },
                chapterOrder, { chapterOrder = it }
            )
            Spacer(modifier = Modifier.height(24.dp))
            // "abc" and "" parse to null, and "0" parses to 0, which fails order < 1; "2" passes,
            // and a blank title or description still fails. The number keyboard is only a hint to
            // the input method, so the text still needs parsing.
            Button(
                onClick = {
                    val order = chapterOrder.toIntOrNull()
                    if (chapterTitle.isBlank() || chapterDescription.isBlank() || order == null || order < 1) {
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar("Please fill in all fields correctly.")
                        }
                    } else {
                        // Saving and navigation are left to the caller, and the form's fields are
                        // not cleared here.
                        onSave(chapterTitle, chapterDescription, order, chapterState.chapterCourse)
                    }
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Save Chapter")
            }
        }
    }
}

/** The title, description and order fields of the add and update chapter forms. */
@Composable
internal fun ChapterFields(
    title: String, onTitleChange: (String) -> Unit,
    description: String, onDescriptionChange: (String) -> Unit,
    order: String, onOrderChange: (String) -> Unit
) {
    // Each field shows the value passed in and only reports edits through its callback, so nothing
    // changes unless the caller writes the new text back.
    OutlinedTextField(
        value = title,
        onValueChange = onTitleChange,
        label = { Text("Chapter Title") },
        modifier = Modifier.fillMaxWidth()
    )
    Spacer(modifier = Modifier.height(16.dp))
    // minLines 3 keeps the description box at least three lines tall, even when empty.
    OutlinedTextField(
        value = description,
        onValueChange = onDescriptionChange,
        label = { Text("Chapter Description") },
        minLines = 3,
        modifier = Modifier.fillMaxWidth()
    )
    Spacer(modifier = Modifier.height(16.dp))
    // The order goes in and comes out as text; callers parse it, as UpdateChapterScreen does with
    // toIntOrNull.
    OutlinedTextField(
        value = order,
        onValueChange = onOrderChange,
        label = { Text("Order") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        modifier = Modifier.fillMaxWidth()
    )
}
