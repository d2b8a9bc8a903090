/*
 * Shows a chapter-creation failure snackbar with the state's error text appended, suspending until
 * it is dismissed.
 */
package com.example.wezesha.ui.screens.authenticated

import androidx.compose.material3.SnackbarHostState
import com.example.wezesha.ui.state.ChapterState

internal suspend fun showChapterErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    chapterState: ChapterState
) {
    snackbarHostState.showSnackbar("Error creating chapter: ${chapterState.error}")
}
