/*
 * Asks the lesson view model to delete the lesson currently held in the UI state, passing its id.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import com.example.wezesha.models.LessonUiState
import com.example.wezesha.viewmodel.LessonViewModel

fun deleteCurrentLesson(
    viewModel: LessonViewModel,
    uiState: State<LessonUiState>
) {
    // The delegate reads uiState.value once, at call time; if currentLesson is null, a null id
    // goes to deleteLesson.
    val lessonState by uiState
    viewModel.deleteLesson(lessonState.currentLesson?.id)
}
