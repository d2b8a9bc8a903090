/*
 * Turns quiz and quiz-attempt API calls into Kotlin Result values, so callers get a failure value
 * instead of a thrown exception. Each suspend method makes one call on an injected API interface.
 * A successful response becomes Result.success with its body, an unsuccessful one becomes
 * Result.failure carrying the response message, and any Exception thrown inside the try also
 * becomes Result.failure. The class keeps no state beyond the injected interfaces, so its methods
 * can be called in any order. List methods fall back to an empty list when the body is missing,
 * while single-object methods treat a missing body as a failure.
 */
package com.example.wezesha.network.repository.elearning

import android.util.Log
import com.example.wezesha.models.QuizAttempt
import com.example.wezesha.models.QuizAttemptResponse
import com.example.wezesha.models.QuizCRURequest
import com.example.wezesha.models.QuizResponse
import com.example.wezesha.network.interfaces.elearning.CreateQuizApi
import com.example.wezesha.network.interfaces.elearning.CreateQuizAttemptApi
import com.example.wezesha.network.interfaces.elearning.DeleteQuizApi
import com.example.wezesha.network.interfaces.elearning.GetALlUserQuizAttemptsApi
import com.example.wezesha.network.interfaces.elearning.GetAllChapterQuizzesApi
import com.example.wezesha.network.interfaces.elearning.GetAllQuizAttemptsApi
import com.example.wezesha.network.interfaces.elearning.GetAllQuizzesApi
import com.example.wezesha.network.interfaces.elearning.GetOneQuizApi
import com.example.wezesha.network.interfaces.elearning.GetOneQuizAttemptApi
import com.example.wezesha.network.interfaces.elearning.UpdateQuizApi
import com.example.wezesha.network.interfaces.elearning.UpdateQuizAttemptApi
import javax.inject.Inject

/**
 * Each constructor parameter is an API interface supplied through javax.inject, one per endpoint,
 * and each method below uses exactly one of them.
 */
class QuizRepository @Inject constructor(
    private val getAllQuizzesApi: GetAllQuizzesApi,
    private val getAllChapterQuizzesApi: GetAllChapterQuizzesApi,
    private val getOneQuizApi: GetOneQuizApi,
    private val createQuizApi: CreateQuizApi,
    private val updateQuizApi: UpdateQuizApi,
    private val deleteQuizApi: DeleteQuizApi,
    private val getAllQuizAttemptsApi: GetAllQuizAttemptsApi,
    private val getALlUserQuizAttemptsApi: GetALlUserQuizAttemptsApi,
    private val getOneQuizAttemptApi: GetOneQuizAttemptApi,
    private val createQuizAttemptApi: CreateQuizAttemptApi,
    private val updateQuizAttemptApi: UpdateQuizAttemptApi
) {
    suspend fun getAllQuizzes(): Result<List<QuizResponse>> {
        return try {
            val response = getAllQuizzesApi.getAllQuizzes()
            if (response.isSuccessful) {
                // A successful response with a null body still succeeds with an empty list, so
                // callers cannot tell a missing body from zero quizzes.
                Result.success(response.body() ?: emptyList())
            } else {
                // Only the response's message() text goes into the error, not the error body, so a
                // failed call yields something like "Error fetching quizzes: " followed by that
                // text.
                Result.failure(Exception("Error fetching quizzes: ${response.message()}"))
            }
        } catch (e: Exception) {
            // Network errors and anything else thrown by the call or by body() end up here as the
            // failure cause, unchanged.
            Result.failure(e)
        }
    }

    suspend fun getAllChapterQuizzes(chapterRef: String): Result<List<QuizResponse>> {
        return try {
            val response = getAllChapterQuizzesApi.getAllChapterQuizzes(chapterRef)
            // Both log lines run before the success check, so failed responses are logged too, and
            // body() is read here and again below.
            Log.d("QuizRepository", "Response: ${response}")
            Log.d("QuizRepository", "Response Body: ${response.body()}")
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching chapter quizzes: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getOneQuiz(id: String): Result<QuizResponse> {
        return try {
            val response = getOneQuizApi.getOneQuiz(id)
            if (response.isSuccessful) {
                // The throw on a null body is caught by the catch below, so a successful response
                // with no body returns failure with "Quiz not found" rather than crashing.
                Result.success(response.body() ?: throw Exception("Quiz not found"))
            } else {
                Result.failure(Exception("Error fetching quiz: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createQuiz(request: QuizCRURequest): Result<QuizResponse> {
        return try {
            val response = createQuizApi.createQuiz(request)
            if (response.isSuccessful) {
                // A successful status with no body is reported as a failure with "Failed to create
                // quiz", through the same catch.
                Result.success(response.body() ?: throw Exception("Failed to create quiz"))
            } else {
                Result.failure(Exception("Error creating quiz: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateQuiz(id: String, request: QuizCRURequest): Result<QuizResponse> {
        return try {
            val response = updateQuizApi.updateQuiz(id, request)
            if (response.isSuccessful) {
                // As in createQuiz, a missing body on success becomes a failure with "Failed to
                // update quiz".
                Result.success(response.body() ?: throw Exception("Failed to update quiz"))
            } else {
                Result.failure(Exception("Error updating quiz: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteQuiz(id: String): Result<Unit> {
        return try {
            val response = deleteQuizApi.deleteQuiz(id)
            if (response.isSuccessful) {
                // The body is never read, so any successful status counts as a completed delete,
                // whatever the server returns.
                Result.success(Unit)
            } else {
                Result.failure(Exception("Error deleting quiz: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getAllQuizAttempts(quizId: String): Result<List<QuizAttempt>> {
        return try {
            // The quizId is handed to the interface's getAllChapterQuizAttempts method as its only
            // argument; a missing body gives an empty list.
            val response = getAllQuizAttemptsApi.getAllChapterQuizAttempts(quizId)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching quiz attempts: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getALlUserQuizAttempts(userId: String, quizId: String): Result<List<QuizAttempt>> {
        return try {
            // Arguments go in the order userId then quizId, matching this method's own parameters,
            // so swapping them at the call site silently queries the wrong pair.
            val response = getALlUserQuizAttemptsApi.getUserQuizAttempts(userId, quizId)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching user quiz attempts: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getOneQuizAttempt(attemptId: String): Result<QuizAttempt> {
        return try {
            val response = getOneQuizAttemptApi.getOneCourseQuizAttempt(attemptId)
            if (response.isSuccessful) {
                // A successful response with no body becomes failure with "Quiz attempt not
                // found", through the catch below.
                Result.success(response.body() ?: throw Exception("Quiz attempt not found"))
            } else {
                Result.failure(Exception("Error fetching quiz attempt: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createQuizAttempt(request: QuizAttempt): Result<QuizAttempt> {
        return try {
            val response = createQuizAttemptApi.createQuizAttempt(request)
            if (response.isSuccessful) {
                // Returns the attempt as the server sends it back, so callers should use this
                // value rather than the request they passed in.
                Result.success(response.body() ?: throw Exception("Failed to create quiz attempt"))
            } else {
                Result.failure(Exception("Error creating quiz attempt: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Unlike createQuizAttempt, the success value here is a QuizAttemptResponse, not a
     * QuizAttempt, even though the request type is the same.
     */
    suspend fun updateQuizAttempt(id: String, request: QuizAttempt): Result<QuizAttemptResponse> {
        return try {
            val response = updateQuizAttemptApi.updateQuizAttempt(id, request)
            if (response.isSuccessful) {
                // A missing body on success becomes failure with "Failed to update quiz attempt",
                // through the same catch.
                Result.success(response.body() ?: throw Exception("Failed to update quiz attempt"))
            } else {
                Result.failure(Exception("Error updating quiz attempt: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
