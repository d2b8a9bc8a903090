package com.example.wezesha.ui.screens.authenticated.elearning.forms

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.models.Question
import com.example.wezesha.viewmodel.QuestionViewModel

@Composable
fun UpdateQuestionScreen(
    questionId: String,
    navHostController: NavHostController,
    snackbarHostState : SnackbarHostState,
    onSubmit: (question : Question) -> Unit,
    questionViewModel: QuestionViewModel = hiltViewModel()
) {
// Keyed on Unit, so the fetch runs once when the screen enters composition; a later questionId on
// the same instance is not refetched.
LaunchedEffect(Unit) {
    questionViewModel.fetchOneQuestionById(questionId)
}
   // Reading .value subscribes this composable, so it recomposes when the fetch updates the state.
   val questionState = questionViewModel.questionState.value
    // The spinner shows while loading; nothing else is drawn until loading ends.
    if(questionState.isLoading){
        CircularProgressIndicator()
        return
    }
    // Nothing is rendered for an error state yet
    if(questionState.errorMessage.isNotEmpty()){
        return
    }

}
