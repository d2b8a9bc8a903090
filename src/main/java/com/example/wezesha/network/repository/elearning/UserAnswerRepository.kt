/*
 * Wraps eight injected user-answer API clients in suspend functions that each return a Kotlin
 * Result instead of throwing. Every method takes the same path: call one API, check isSuccessful,
 * then wrap the body as success, or turn a non-success status or a thrown exception into failure.
 * List methods map a null body to an empty list, while single-object methods treat a null body as
 * failure. The class keeps no state between calls, so the methods can be called in any order.
 */
package com.example.wezesha.network.repository.elearning

import com.example.wezesha.models.MessageResponse
import com.example.wezesha.models.UserAnswerCRURequest
import com.example.wezesha.models.UserAnswerResponse
import com.example.wezesha.network.interfaces.elearning.CreateUserAnswerApi
import com.example.wezesha.network.interfaces.elearning.DeleteUserAnswerApi
import com.example.wezesha.network.interfaces.elearning.GetAllUserAnswersApi
import com.example.wezesha.network.interfaces.elearning.GetAttemptUserAnswersApi
import com.example.wezesha.network.interfaces.elearning.GetOneUserAnswerByAttemptAndQuestionApi
import com.example.wezesha.network.interfaces.elearning.GetOneUserAnswersApi
import com.example.wezesha.network.interfaces.elearning.GetQuizUserAnswersApi
import com.example.wezesha.network.interfaces.elearning.UpdateUserAnswerApi
import javax.inject.Inject

/**
 * The clients arrive by constructor injection. The quiz and attempt clients are each used by two
 * methods, and every other client by exactly one.
 */
class UserAnswerRepository @Inject constructor(
    private val getAllUserAnswersApi: GetAllUserAnswersApi,
    private val getAttemptUserAnswersApi: GetAttemptUserAnswersApi,
    private val getQuizUserAnswersApi: GetQuizUserAnswersApi,
    private val getOneUserAnswersApi: GetOneUserAnswersApi,
    private val getOneUserAnswerByAttemptAndQuestionApi: GetOneUserAnswerByAttemptAndQuestionApi,
    private val createUserAnswerApi: CreateUserAnswerApi,
    private val updateUserAnswerApi: UpdateUserAnswerApi,
    private val deleteUserAnswerApi: DeleteUserAnswerApi
) {

    /**
     * A null body becomes an empty list, so callers cannot tell a body-less 2xx response from a
     * user with no answers.
     */
    suspend fun getAllUserAnswers(userId: String): Result<List<UserAnswerResponse>> {
        return try {
            val response = getAllUserAnswersApi.getAllUserAnswers(userId)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                // response.message() is the HTTP status reason phrase, and the error body is never
                // read, so server-side error details are not included in the failure.
                Result.failure(Exception("Error fetching user answers: ${response.message()}"))
            }
        } catch (e: Exception) {
            // CancellationException is a subclass of Exception, so coroutine cancellation during
            // the call is also returned here as a failure rather than rethrown.
            Result.failure(e)
        }
    }

    /**
     * This runs the same request, null handling and error text as getAllUserAnswersByAttempt, so
     * both return identical results for the same attemptId.
     */
    suspend fun getAttemptUserAnswers(attemptId: String): Result<List<UserAnswerResponse>> {
        return try {
            val response = getAttemptUserAnswersApi.getAttemptUserAnswers(attemptId)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching user answers for attempt: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * This makes the same call with the same handling as getAllUserAnswersByQuiz.
     */
    suspend fun getQuizUserAnswers(quizId: String): Result<List<UserAnswerResponse>> {
        return try {
            val response = getQuizUserAnswersApi.getAllQuizUserAnswers(quizId)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching user answers for quiz: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Unlike the list methods, a 2xx response with a null body fails with "User answer not found".
     * Only the message text separates that case from an HTTP error.
     */
    suspend fun getOneUserAnswer(id: String): Result<UserAnswerResponse> {
        return try {
            val response = getOneUserAnswersApi.getOneUserAnswer(id)
            if (response.isSuccessful) {
                val userAnswer = response.body()
                if (userAnswer != null) {
                    Result.success(userAnswer)
                } else {
                    Result.failure(Exception("User answer not found"))
                }
            } else {
                Result.failure(Exception("Error fetching user answer: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Despite the singular name, this returns a list. If the attempt has no answer to the
     * question, the result is Result.success(emptyList()), not a failure.
     */
    suspend fun getOneUserAnswerByAttemptAndQuestion(
        attemptId: String,
        questionId: String
    ): Result<List<UserAnswerResponse>> {
        return try {
            // Arguments are passed positionally in the order attemptId, then questionId. Swapping
            // them here would silently query the wrong pair.
            val response = getOneUserAnswerByAttemptAndQuestionApi.getOneUserAnswerByAttempt(
                attemptId,
                questionId
            )
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching user answer by attempt and question: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Create and update share the UserAnswerCRURequest type. A 2xx response with a null body is
     * reported as failure, so a failed Result does not guarantee that nothing was created on the
     * server.
     */
    suspend fun createUserAnswer(request: UserAnswerCRURequest): Result<UserAnswerResponse> {
        return try {
            val response = createUserAnswerApi.createUserAnswer(request)
            if (response.isSuccessful) {
                val userAnswer = response.body()
                if (userAnswer != null) {
                    Result.success(userAnswer)
                } else {
                    Result.failure(Exception("Error creating user answer"))
                }
            } else {
                Result.failure(Exception("Error creating user answer: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The id selects the stored answer and the request carries its new content. A success with an
     * empty body is treated as failure, the same as in createUserAnswer.
     */
    suspend fun updateUserAnswer(
        id: String,
        request: UserAnswerCRURequest
    ): Result<UserAnswerResponse> {
        return try {
            val response = updateUserAnswerApi.updateUserAnswer(id, request)
            if (response.isSuccessful) {
                val userAnswer = response.body()
                if (userAnswer != null) {
                    Result.success(userAnswer)
                } else {
                    Result.failure(Exception("Error updating user answer"))
                }
            } else {
                Result.failure(Exception("Error updating user answer: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The result is the server's MessageResponse, not the deleted answer. A null body fails even
     * though the status was successful.
     */
    suspend fun deleteUserAnswer(id: String): Result<MessageResponse> {
        return try {
            val response = deleteUserAnswerApi.deleteUserAnswer(id)
            if (response.isSuccessful) {
                val messageResponse = response.body()
                if (messageResponse != null) {
                    Result.success(messageResponse)
                } else {
                    Result.failure(Exception("Error deleting user answer"))
                }
            } else {
                Result.failure(Exception("Error deleting user answer: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The same client and handling as getQuizUserAnswers, so either method can be used.
     */
    suspend fun getAllUserAnswersByQuiz(quizId: String): Result<List<UserAnswerResponse>> {
        return try {
            val response = getQuizUserAnswersApi.getAllQuizUserAnswers(quizId)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching user answers for quiz: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The same client and handling as getAttemptUserAnswers. A change to one's error text or null
     * handling must be repeated in the other to keep them consistent.
     */
    suspend fun getAllUserAnswersByAttempt(attemptId: String): Result<List<UserAnswerResponse>> {
        return try {
            val response = getAttemptUserAnswersApi.getAttemptUserAnswers(attemptId)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching user answers for attempt: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
