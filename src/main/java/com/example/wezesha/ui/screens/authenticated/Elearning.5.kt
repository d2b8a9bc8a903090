/*
 * Connects the e-learning navigation destinations to their screens. Each route reads its path
 * arguments from the back stack entry, turns the shared user id and role states into strings, and
 * passes them on together with the NavHostController and snackbar host. The add-question route
 * keeps its own snackbar host and an isSubmitting flag. Its submit callback goes through
 * saveQuestions, which sets the flag and launches submitQuestions in the route's coroutine scope,
 * while a LaunchedEffect runs checkQuestionCreation again whenever the question id in the view
 * model changes. The review and question update paths each build a request, pass it to the view
 * model and then pop the back stack.
 */
package com.example.wezesha.ui.screens.authenticated

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.wezesha.models.Question
import com.example.wezesha.models.QuestionCRURequest
import com.example.wezesha.models.ReviewRequest
import com.example.wezesha.ui.screens.authenticated.elearning.ForumDetailsScreen
import com.example.wezesha.ui.screens.authenticated.elearning.ForumsScreen
import com.example.wezesha.ui.screens.authenticated.elearning.MyCoursesScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.AddQuestionScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.UpdateQuestionScreen
import com.example.wezesha.viewmodel.AnswerViewModel
import com.example.wezesha.viewmodel.CorrectAnswerViewModel
import com.example.wezesha.viewmodel.CoursesViewModel
import com.example.wezesha.viewmodel.QuestionViewModel
import com.example.wezesha.viewmodel.ReviewViewModel
import kotlinx.coroutines.launch

/**
 * Both userId and userRole are read while composing, so a change to either state recomposes this
 * route. A null value reaches the screen as the string "null", because toString is called on the
 * nullable value.
 */
@Composable
private fun AnimatedContentScope.MyCoursesRoute(
    entry: NavBackStackEntry,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    coursesViewModel: CoursesViewModel,
    userId: State<String?>,
    userRole: State<String?>
) {
    MyCoursesScreen(
        userId = userId.value.toString(),
        role = userRole.value.toString(),
        navHostController = navController,
        snackbarHostState = snackbarHostState,
        coursesViewModel = coursesViewModel,
    )
}

@Composable
private fun AnimatedContentScope.ForumsRoute(
    entry: NavBackStackEntry,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    userId: State<String?>
) {
    ForumsScreen(
        userId = userId.value.toString(),
        navHostController = navController,
        snackbarHostState = snackbarHostState,
    )
}

@Composable
private fun AnimatedContentScope.ForumDetailRoute(
    entry: NavBackStackEntry,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    userId: State<String?>
) {
    // The safe call runs before toString, so a missing forumId argument becomes the string "null"
    // rather than null.
    val forumId = entry.arguments?.getString("forumId").toString()
    ForumDetailsScreen(
        forumId = forumId,
        userId = userId.value.toString(),
        navHostController = navController,
        snackbarHostState = snackbarHostState,
    )
}

/**
 * Not composable, so it can be called from a click handler. It sends the rating and comment as a
 * ReviewRequest for courseId and the current user id.
 */
internal fun submitReviewUpdate(
    reviewId: String,
    reviewsViewModel: ReviewViewModel,
    courseId: String,
    navController: NavHostController,
    userId: State<String?>,
    rating: Float,
    comment: String
) {
    Log.d("EditReviewScreen", "Updating course review with ID: $reviewId")
    val request = ReviewRequest(
        rating = rating,
        review = comment
    )
    reviewsViewModel.updateReview(
        courseId = courseId,
        userId = userId.value.toString(),
        request = request
    )
    // This runs as soon as updateReview returns, because this plain function cannot suspend to
    // wait for anything the view model does afterwards.
    navController.popBackStack()
}

@Composable
private fun AnimatedContentScope.AddQuestionRoute(
    entry: NavBackStackEntry,
    navController: NavHostController,
    questionsViewModel: QuestionViewModel,
    answersViewModel: AnswerViewModel,
    correctAnswersViewModel: CorrectAnswerViewModel,
    userId: State<String?>
) {
    val scope = rememberCoroutineScope()
    // The snackbar host is created inside this route. Messages from checkQuestionCreation and the
    // add screen therefore appear in this host, not in the host the other routes receive.
    val snackbarHostState = remember { SnackbarHostState() }
    val chapterId = entry.arguments?.getString("chapterId").toString()
    val courseId = entry.arguments?.getString("courseId").toString()
    // The flag is remembered across recompositions so that saveQuestions can block a second
    // submit. The same instance is shared with checkQuestionCreation and submitQuestions.
    val isSubmitting = remember { mutableStateOf(false) }
    val questionState by questionsViewModel.questionState.collectAsState()
    val questionId = questionState.id

    // The effect is keyed on the id only. It runs once on entry, and again each time questionState
    // carries a different id, receiving the questionState captured in that composition.
    LaunchedEffect(questionId) {
        checkQuestionCreation(
            snackbarHostState = snackbarHostState,
            questionState = questionState,
            isSubmitting = isSubmitting
        )
    }

    // The onSubmit keys list the captured values that may change. Both snackbarHostState and
    // isSubmitting come from remember in this route, so they keep the same instance and need no
    // key.
    AddQuestionScreen(
        courseId = courseId,
        userId = userId.value.toString(),
        chapterId = chapterId,
        navHostController = navController,
        snackbarHostState = snackbarHostState,
        onSubmit = remember(scope, questionsViewModel, chapterId, answersViewModel, correctAnswersViewModel, navController) { { questions ->
            saveQuestions(
                scope = scope,
                isSubmitting = isSubmitting,
                navController = navController,
                snackbarHostState = snackbarHostState,
                questionsViewModel = questionsViewModel,
                chapterId = chapterId,
                answersViewModel = answersViewModel,
                correctAnswersViewModel = correctAnswersViewModel,
                questions = questions
            )
        } }
    )
}

private fun isSubmittingValue(isSubmitting: MutableState<Boolean>): Boolean =
    isSubmitting.value

private fun setSubmitting(isSubmitting: MutableState<Boolean>, value: Boolean) {
    isSubmitting.value = value
}

private fun saveQuestions(
    scope: kotlinx.coroutines.CoroutineScope,
    isSubmitting: MutableState<Boolean>,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    questionsViewModel: QuestionViewModel,
    chapterId: String,
    answersViewModel: AnswerViewModel,
    correctAnswersViewModel: CorrectAnswerViewModel,
    questions: List<Question>
) {
    // Ignore repeated submits while one is still running
    if (isSubmittingValue(isSubmitting)) return
    // The flag is set before launching, on the calling thread, so a second tap that arrives before
    // the coroutine starts already sees true. This function never clears the flag. It passes it on
    // to submitQuestions.
    setSubmitting(isSubmitting, true)
    scope.launch {
        submitQuestions(
            questions = questions,
            navController = navController,
            snackbarHostState = snackbarHostState,
            questionsViewModel = questionsViewModel,
            chapterId = chapterId,
            answersViewModel = answersViewModel,
            correctAnswersViewModel = correctAnswersViewModel,
            isSubmitting = isSubmitting
        )
    }
}

@Composable
private fun AnimatedContentScope.UpdateQuestionRoute(
    entry: NavBackStackEntry,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    questionsViewModel: QuestionViewModel
) {
    // As in the forum route, a missing questionId argument becomes the string "null".
    val questionId = entry.arguments?.getString("questionId").toString()

    UpdateQuestionScreen(
        questionId = questionId,
        navHostController = navController,
        snackbarHostState = snackbarHostState,
        onUpdate = remember(questionId, questionsViewModel, navController) { { question ->
            Log.d("UpdateQuestionScreen", "Updating question with ID: $questionId")
            // The request copies text and answers from the edited question and takes
            // question.type.value rather than the type object itself.
            val request = QuestionCRURequest(
                text = question.text,
                type = question.type.value,
                answers = question.answers,
            )
            questionsViewModel.updateQuestion(questionId, request)
            // The back stack is popped right after updateQuestion returns, so this callback shows
            // no result on the update screen.
            navController.popBackStack()
        } }
    )
}
