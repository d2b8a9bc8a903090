/*
 * Collects a chapter's title, description and order for one course, checks them, and sends a
 * ChapterRequest through runChapterCreation. It then waits on chaptersViewModel.chapterState until
 * that state stops loading, and either goes back or shows the error. The course's chapter list is
 * loaded whenever the course id changes, and its size supplies the default order. isSubmitting
 * turns the button off from the moment a valid request is sent until a failure comes back, so one
 * tap sends at most one request at a time.
 */
package com.example.wezesha.ui.screens.authenticated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.example.wezesha.models.ChapterRequest
import com.example.wezesha.ui.screens.authenticated.elearning.forms.ChapterFields
import com.example.wezesha.viewmodel.ChaptersViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Adds a chapter to the course; the order defaults to the number of chapters the course has plus
 * one. On success the screen goes back to the chapters.
 */
@Composable
fun AddChapterScreen(
    courseId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    chaptersViewModel: ChaptersViewModel
) {
    // Keyed on courseId, so the chapters are fetched again only when another course is shown, not
    // on every recomposition.
    LaunchedEffect(courseId) {
        chaptersViewModel.getAllCourseChapters(courseId)
    }
    // Read from the view model's Compose state, so this screen recomposes when the fetched list
    // arrives; until then the size is whatever the state already held, 0 for an empty list.
    val chapterCount = chaptersViewModel.allChapters.value.chapters.size

    var chapterTitle by remember { mutableStateOf("") }
    var chapterDescription by remember { mutableStateOf("") }
    // Keyed on chapterCount, so the default is computed again when the count changes: 0 chapters
    // gives "1" at first, and 4 loaded chapters then turn it into "5". A change of count also
    // replaces any order the user has already typed.
    var chapterOrder by remember(chapterCount) { mutableStateOf((chapterCount + 1).toString()) }
    var isSubmitting by remember { mutableStateOf(false) }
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
                "Add Chapter",
                style = MaterialTheme.typography.headlineMedium,
                modifier = Modifier.padding(bottom = 16.dp)
            )
            // The three field values are held here; ChapterFields gets each value together with
            // the setter that updates it.
            ChapterFields(
                chapterTitle, { chapterTitle = it },
                chapterDescription, { chapterDescription = it },
                chapterOrder, { chapterOrder = it }
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The checks run in order and only the first failure is reported, so a blank title
            // hides a blank description until the title is filled.
            Button(
                onClick = {
                    val order = chapterOrder.toIntOrNull()
                    when {
                        chapterTitle.isBlank() -> coroutineScope.launch {
                            snackbarHostState.showSnackbar("Please provide a chapter title.")
                        }
                        chapterDescription.isBlank() -> coroutineScope.launch {
                            snackbarHostState.showSnackbar("Please provide a chapter description.")
                        }
                        // toIntOrNull gives null for any text that is not a whole number, so "",
                        // "abc" and "0" all fail here, while "3" passes.
                        order == null || order < 1 -> coroutineScope.launch {
                            snackbarHostState.showSnackbar("Please provide the chapter order.")
                        }
                        else -> {
                            // Set before the request starts, so the button turns off right away
                            // and cannot send the same chapter twice.
                            isSubmitting = true
                            runChapterCreation(
                                chaptersViewModel,
                                ChapterRequest(
                                    title = chapterTitle,
                                    description = chapterDescription,
                                    course = courseId,
                                    order = order
                                )
                            )
                            // Launched after the request has started. snapshotFlow turns the
                            // Compose state into a flow, so first can suspend until the outcome
                            // arrives.
                            coroutineScope.launch {
                                // createChapter marks the state as loading before its request, so
                                // the first state that is not loading is the outcome.
                                val chapterState = snapshotFlow { chaptersViewModel.chapterState.value }
                                    .first { !it.isLoading }
                                // A blank error string means success. On success isSubmitting
                                // stays true, because the screen is left.
                                if (chapterState.error.isBlank()) {
                                    showChapterCreatedSnackbar(snackbarHostState)
                                    navController.popBackStack()
                                } else {
                                    // Turns the button back on so the user can correct the fields
                                    // and send again.
                                    isSubmitting = false
                                    showChapterErrorSnackbar(snackbarHostState, chapterState)
                                }
                            }
                        }
                    }
                },
                enabled = !isSubmitting,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Add Chapter")
            }
        }
    }
}
