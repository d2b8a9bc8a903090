/*
 * Links questions to their correct answers through one injected API interface per endpoint. Three
 * list lookups filter by question, by answer or by both, one call fetches a single mapping by id,
 * and create, update and delete change mappings. Each method makes exactly one call and wraps its
 * outcome in a Result. Nothing is cached, so callers must fetch again after a change to see it.
 * List methods treat a missing body as an empty list, while single-object methods, delete
 * included, treat it as a failure.
 */
package com.example.wezesha.network.repository.elearning

import com.example.wezesha.models.CorrectAnswerCRURequest
import com.example.wezesha.models.CorrectAnswerResponse
import com.example.wezesha.models.MessageResponse
import com.example.wezesha.network.interfaces.elearning.CreateCorrectAnswerApi
import com.example.wezesha.network.interfaces.elearning.DeleteCorrectAnswerApi
import com.example.wezesha.network.interfaces.elearning.GetAllCorrectAnswersApi
import com.example.wezesha.network.interfaces.elearning.GetCorrectAnswerByAnswerApi
import com.example.wezesha.network.interfaces.elearning.GetCorrectAnswerByQuestionAndAnswerApi
import com.example.wezesha.network.interfaces.elearning.GetCorrectAnswerByQuestionApi
import com.example.wezesha.network.interfaces.elearning.GetOneCorrectAnswerApi
import com.example.wezesha.network.interfaces.elearning.UpdateCorrectAnswerApi
import javax.inject.Inject

/**
 * Wraps every correct-answer mapping endpoint in a Result: 2xx with a body succeeds, anything else
 * or any exception fails.
 */
class CorrectAnswerRepository @Inject constructor(
    private val getAllCorrectAnswersApi: GetAllCorrectAnswersApi,
    private val getCorrectAnswerByQuestionApi: GetCorrectAnswerByQuestionApi,
    private val getCorrectAnswerByQuestionAndAnswerApi: GetCorrectAnswerByQuestionAndAnswerApi,
    private val getCorrectAnswerByAnswerApi: GetCorrectAnswerByAnswerApi,
    private val getOneCorrectAnswerApi: GetOneCorrectAnswerApi,
    private val createCorrectAnswerApi: CreateCorrectAnswerApi,
    private val updateCorrectAnswerApi: UpdateCorrectAnswerApi,
    private val deleteCorrectAnswerApi: DeleteCorrectAnswerApi
) {
    suspend fun getAllCorrectAnswers(): Result<List<CorrectAnswerResponse>> {
        return try {
            val response = getAllCorrectAnswersApi.getAllCorrectAnswers()
            if (response.isSuccessful) {
                // An absent body gives an empty list, so an empty success may mean either that no
                // mappings exist or that no body came back.
                Result.success(response.body() ?: emptyList())
            } else {
                // The failure text carries only the HTTP reason phrase from response.message();
                // the error body is never read.
                Result.failure(Exception("Error fetching correct answers: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getCorrectAnswerByQuestion(questionId: String): Result<List<CorrectAnswerResponse>> {
        return try {
            val response = getCorrectAnswerByQuestionApi.getCorrectAnswerByQuestion(questionId)
            if (response.isSuccessful) {
                // A question with no stored correct answer yields success with an empty list, not
                // a failure.
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching correct answers for question: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getCorrectAnswerByQuestionAndAnswer(
        questionId: String,
        answerId: String
    ): Result<List<CorrectAnswerResponse>> {
        return try {
            // questionId and answerId are passed in the same order as this method's parameters. An
            // empty list means no mapping matched the pair, or that no body came back, so callers
            // checking an answer should test isEmpty rather than rely on failure.
            val response = getCorrectAnswerByQuestionAndAnswerApi.getCorrectAnswerByQuestionAndAnswer(questionId, answerId)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching correct answers for question and answer: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getCorrectAnswerByAnswer(answerId: String): Result<List<CorrectAnswerResponse>> {
        return try {
            val response = getCorrectAnswerByAnswerApi.getCorrectAnswerByAnswer(answerId)
            if (response.isSuccessful) {
                // Same empty-list fallback as the other list lookups.
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching correct answers for answer: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getOneCorrectAnswer(id: String): Result<CorrectAnswerResponse> {
        return try {
            val response = getOneCorrectAnswerApi.getOneCorrectAnswer(id)
            if (response.isSuccessful) {
                // The catch below also catches this throw, so a 2xx reply without a body becomes
                // Result.failure with the message Correct answer not found.
                Result.success(response.body() ?: throw Exception("Correct answer not found"))
            } else {
                Result.failure(Exception("Error fetching correct answer: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createCorrectAnswer(request: CorrectAnswerCRURequest): Result<CorrectAnswerResponse> {
        return try {
            val response = createCorrectAnswerApi.createCorrectAnswer(request)
            if (response.isSuccessful) {
                // A created mapping must come back in the body; if the body is missing, the caller
                // gets the failure Failed to create correct answer.
                Result.success(response.body() ?: throw Exception("Failed to create correct answer"))
            } else {
                Result.failure(Exception("Error creating correct answer: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateCorrectAnswer(id: String, request: CorrectAnswerCRURequest): Result<CorrectAnswerResponse> {
        return try {
            val response = updateCorrectAnswerApi.updateCorrectAnswer(id, request)
            if (response.isSuccessful) {
                // As with create, an update with a 2xx status but no body returns the failure
                // Failed to update correct answer.
                Result.success(response.body() ?: throw Exception("Failed to update correct answer"))
            } else {
                Result.failure(Exception("Error updating correct answer: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteCorrectAnswer(id: String): Result<MessageResponse> {
        return try {
            val response = deleteCorrectAnswerApi.deleteCorrectAnswer(id)
            if (response.isSuccessful) {
                // Unlike AssetRepository.deleteAsset, which falls back to a default
                // MessageResponse, a 2xx delete with no body is reported as a failure here.
                Result.success(response.body() ?: throw Exception("Failed to delete correct answer"))
            } else {
                Result.failure(Exception("Error deleting correct answer: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
