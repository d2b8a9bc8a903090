/*
 * Shows a snackbar for the current question-creation state: success once an id exists and
 * submitting is false, else the error text.
 */
package com.example.wezesha.ui.screens.authenticated

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.wezesha.ui.state.QuestionState

internal suspend fun _showQuestionSnackbar(
    snackbarHostState: SnackbarHostState,
    questionCreationState: State<QuestionState>,
    isSubmitting: MutableState<Boolean>
) {
    val stateValue = questionCreationState.value
    // When both id and error are blank, or submitting is true with no error, nothing is shown.
    if (stateValue.id.isNotBlank() && !isSubmitting.value) {
        snackbarHostState.showSnackbar(
            message = "Question created successfully!",
        )
    } else if (stateValue.errorMessage.isNotBlank()) {
        snackbarHostState.showSnackbar(
            message = "Error: ${stateValue.errorMessage}",
        )
    }
}
