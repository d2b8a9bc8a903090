/*
 * Saves a list of drafted questions to the backend one at a time, along with each question's
 * answers and a correct-answer link for every answer flagged correct. Each record is created
 * through its view model. The function then suspends on that view model's state flow until a
 * non-loading state arrives, and reads the new ID from it. IDs feed forward: the question ID
 * becomes each answer's questionRef, and the question and answer IDs together form the
 * correct-answer link. A blank ID stops the whole run and shows a snackbar instead of navigating
 * back, and the caller's submitting flag is cleared either way.
 */
package com.example.wezesha.ui.screens.authenticated

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.example.wezesha.models.Answer
import com.example.wezesha.models.AnswerCRURequest
import com.example.wezesha.models.CorrectAnswerCRURequest
import com.example.wezesha.models.Question
import com.example.wezesha.models.QuestionCRURequest
import com.example.wezesha.viewmodel.AnswerViewModel
import com.example.wezesha.viewmodel.CorrectAnswerViewModel
import com.example.wezesha.viewmodel.QuestionViewModel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/**
 * Must be called from a coroutine. Work is strictly sequential, so a question with three answers,
 * one of them correct, issues five create calls, each awaited before the next starts.
 */
internal suspend fun submitQuestionsAndAnswers(
    questions: List<Question>,
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    questionsViewModel: QuestionViewModel,
    chapterId: String,
    answersViewModel: AnswerViewModel,
    correctAnswersViewModel: CorrectAnswerViewModel,
    isSubmitting: MutableState<Boolean>
) {
    // A failure thrown anywhere below stops all remaining questions and answers. Records created
    // before it are not removed by this function.
    try {
        questions.forEach { question ->
            Log.d("AddQuestionScreen", "Creating question: ${question.text} of type ${question.type.value}")

            questionsViewModel.resetQuestionState()

            // The drafted answers go out with the question request and are also created one by one
            // below, each as its own record.
            Log.d("AddQuestionScreen", "Creating question with text: ${question.text} and type: ${question.type.value}")
            // Create the question
            questionsViewModel.createQuestion(
                QuestionCRURequest(
                    text = question.text,
                    type = question.type.value,
                    answers = question.answers,
                    chapterId = chapterId
                )
            )

            // Wait for the question state to update and get the new question ID
            val questionState = questionsViewModel.questionState.filter { !it.isLoading }.first()
            // A blank ID in the settled state is the only sign of a failed create checked here. No
            // error field is inspected before throwing.
            val questionId = questionState.id
            Log.d("AddQuestionScreen", "Question created with ID: $questionId")

            // Check if question ID is blank (failed creation)
            if (questionId.isBlank()) {
                Log.e("AddQuestionScreen", "Failed to create question: ${questionsViewModel.questionState}")
                throw Exception("Failed to create question")
            }

            // Create answers for this question
            question.answers.forEach { answer ->
                Log.d("AddQuestionScreen", "Creating answer for question $questionId: ${answer.text} (isCorrect: ${answer.isCorrect})")

                // resetting answer state before creating a new answer
                answersViewModel.resetAnswerState()

                Log.d("AddQuestionScreen", "Creating answer with text: ${answer.text} and isCorrect: ${answer.isCorrect}")

                // The answer is tied to the question by the ID just read from the question state,
                // not by anything held in the drafted Question.
                answersViewModel.createAnswer(
                    AnswerCRURequest(
                        text = answer.text.toString(),
                        isCorrect = answer.isCorrect,
                        questionRef = questionId
                    )
                )

                // Wait for the answer state to update and get the answer ID
                val answerState = answersViewModel.answerState.filter { !it.isLoading }.first()
                // A null answer in the settled state falls back to an empty string, which the
                // blank check below turns into a failure.
                val answerId = answerState.answer?.id ?: ""
                Log.d("AddQuestionScreen", "Answer created with ID: $answerId for question $questionId")

                // Check if answer ID is blank (failed creation)
                if (answerId.isBlank()) {
                    Log.e("AddQuestionScreen", "Failed to create answer for question $questionId: ${answersViewModel.answerState}")
                    throw Exception("Failed to create answer for question $questionId")
                }

                Log.d("AddQuestionScreen", "Created answer with ID: $answerId for question $questionId")

                Log.d("AddQuestionScreen", "Answer isCorrect: ${answer.isCorrect}")

                // If answer is correct, create CorrectAnswer reference
                if(answer.isCorrect){
                    // Only answers flagged correct get a CorrectAnswer record. A question with two
                    // correct answers gets two such records, one per answer.
                    Log.d("AddQuestionScreen", "Answer is correct for question $questionId")

                    Log.d("AddQuestionScreen", "Creating correct answer for question $questionId")

                    // resetting correct answer state before creating a new correct answer
                    correctAnswersViewModel.resetCorrectAnswerState()

                    Log.d("AddQuestionScreen", "Creating correct answer with questionRef: $questionId and answerRef: $answerId")

                    correctAnswersViewModel.createCorrectAnswer(
                        CorrectAnswerCRURequest(
                            questionRef = questionId,
                            answerRef = answerId,
                        )
                    )

                    // Wait for the correct answer state to update and get the correct answer ID
                    val correctAnswerState = correctAnswersViewModel.correctAnswerState.filter { !it.isLoading }.first()
                    // Uses the same null-to-empty fallback as answers, so a missing record fails
                    // the blank check.
                    val correctAnswerId = correctAnswerState.correctAnswer?.id ?: ""
                    Log.d("AddQuestionScreen", "Correct answer created with ID: $correctAnswerId for question $questionId")

                    // Check if correct answer ID is blank (failed creation)
                    if (correctAnswerId.isBlank()) {
                        // Unlike the other two failure logs, this one logs only the error field of
                        // the current state value.
                        Log.e("AddQuestionScreen", "Failed to create correct answer for question $questionId: ${correctAnswersViewModel.correctAnswerState.value.error}")
                        throw Exception("Failed to create correct answer for question $questionId")
                    }
                    Log.d("AddQuestionScreen", "Created correct answer with ID: $correctAnswerId for question $questionId")
                } else {
                Log.d("AddQuestionScreen", "Answer is incorrect for question $questionId")
                }
            }
        }

        // Navigating back to the previous screen
        navHostController.popBackStack()

    } catch (e: Exception) {
        // Shows the exception message if there is one, otherwise a generic text. The back stack is
        // not popped on this path.
        snackbarHostState.showSnackbar(
            message = "Error: ${e.message ?: "Failed to create questions"}"
        )
    } finally {
        // Runs on success and failure alike, so the submitting flag does not stay set once this
        // function returns or throws.
        isSubmitting.value = false
    }
}
