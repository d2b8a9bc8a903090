/*
 * Wraps six answer operations on the remote e-learning service so callers get a Kotlin Result
 * instead of an HTTP response or a thrown exception. Each method makes one API call and then turns
 * the response into a value or a failure. List reads treat a missing body as an empty list.
 * Single-answer reads and writes treat a missing body as a failure. Delete falls back to a fixed
 * message.
 */
package com.example.wezesha.network.repository.elearning

import com.example.wezesha.models.AnswerCRURequest
import com.example.wezesha.models.AnswerResponse
import com.example.wezesha.network.interfaces.elearning.CreateAnswerApi
import com.example.wezesha.network.interfaces.elearning.DeleteAnswerApi
import com.example.wezesha.network.interfaces.elearning.GetAllAnswersApi
import com.example.wezesha.network.interfaces.elearning.GetAllQuestionAnswersApi
import com.example.wezesha.network.interfaces.elearning.GetOneAnswerApi
import com.example.wezesha.network.interfaces.elearning.UpdateAnswerApi
import javax.inject.Inject

/**
 * Each injected interface serves one operation, and the class keeps no other state, so calls on
 * one instance do not affect each other.
 */
class AnswerRepository @Inject constructor(
    private val getAllAnswersApi: GetAllAnswersApi,
    private val getAllQuestionAnswersApi: GetAllQuestionAnswersApi,
    private val getOneAnswerApi: GetOneAnswerApi,
    private val createAnswerApi: CreateAnswerApi,
    private val updateAnswerApi: UpdateAnswerApi,
    private val deleteAnswerApi: DeleteAnswerApi
) {

    suspend fun getAllAnswers(): Result<List<AnswerResponse>> {
        // An exception from the call itself, such as a network error, returns a failure at once,
        // so the second block only ever handles a response that arrived.
        val response = try {
            getAllAnswersApi.getAllAnswers()
        } catch (e: Exception) {
            return Result.failure(e)
        }

        // This second guard is needed because reading the error body as a string can itself throw,
        // and that error must still come back as a failure rather than escape.
        return try {
            if (response.isSuccessful) {
                // A successful response with no body yields an empty list, so callers cannot tell
                // "no answers" from "no body".
                val answers = response.body() ?: emptyList()
                Result.success(answers)
            } else {
                Result.failure(Exception("Error fetching answers: ${response.errorBody()?.string()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getAllQuestionAnswers(questionId: String): Result<List<AnswerResponse>> {
        val response = try {
            getAllQuestionAnswersApi.getAllQuestionAnswers(questionId)
        } catch (e: Exception) {
            return Result.failure(e)
        }

        return try {
            if (response.isSuccessful) {
                val answers = response.body() ?: emptyList()
                Result.success(answers)
            } else {
                // The failure message carries the question ID and the raw server error text, or
                // "null" when there is no error body.
                Result.failure(Exception("Error fetching answers for question $questionId: ${response.errorBody()?.string()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getOneAnswer(id: String): Result<AnswerResponse> {
        val response = try {
            getOneAnswerApi.getOneAnswer(id)
        } catch (e: Exception) {
            return Result.failure(e)
        }

        return try {
            if (response.isSuccessful) {
                val answer = response.body()
                // Unlike the list methods, a successful status with no body is reported as a
                // failure, because there is no answer to return.
                if (answer != null) {
                    Result.success(answer)
                } else {
                    Result.failure(Exception("Empty response body"))
                }
            } else {
                Result.failure(Exception("Error fetching answer with ID $id: ${response.errorBody()?.string()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createAnswer(answer: AnswerCRURequest): Result<AnswerResponse> {
        val response = try {
            // The request object is passed to the create call as given; a missing body on success
            // is a failure, as in getOneAnswer.
            createAnswerApi.createAnswer(answer)
        } catch (e: Exception) {
            return Result.failure(e)
        }

        return try {
            if (response.isSuccessful) {
                val createdAnswer = response.body()
                if (createdAnswer != null) {
                    Result.success(createdAnswer)
                } else {
                    Result.failure(Exception("Empty response body"))
                }
            } else {
                Result.failure(Exception("Error creating answer: ${response.errorBody()?.string()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateAnswer(id: String, answer: AnswerCRURequest): Result<AnswerResponse> {
        val response = try {
            // The ID and the request are both sent to the update call, and the result is handled
            // the same way as a read.
            updateAnswerApi.updateAnswer(id, answer)
        } catch (e: Exception) {
            return Result.failure(e)
        }

        return try {
            if (response.isSuccessful) {
                val updatedAnswer = response.body()
                if (updatedAnswer != null) {
                    Result.success(updatedAnswer)
                } else {
                    Result.failure(Exception("Empty response body"))
                }
            } else {
                Result.failure(Exception("Error updating answer with ID $id: ${response.errorBody()?.string()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteAnswer(id: String): Result<String> {
        val response = try {
            deleteAnswerApi.deleteAnswer(id)
        } catch (e: Exception) {
            return Result.failure(e)
        }

        return try {
            if (response.isSuccessful) {
                val messageResponse = response.body()
                // A success with no body, or with a body whose message is null, gives the default
                // text. For example, an empty 204 reply yields "Answer deleted successfully".
                val message = messageResponse?.message ?: "Answer deleted successfully"
                Result.success(message)
            } else {
                Result.failure(Exception("Error deleting answer with ID $id: ${response.errorBody()?.string()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
