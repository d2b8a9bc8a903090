/*
 * Fetches and edits questions through one injected API interface per endpoint. Questions can be
 * listed by chapter or by quiz, fetched one at a time, created, updated and deleted. Every method
 * makes a single call and wraps the result. The list reads turn a missing body into an empty list,
 * and single-object calls, delete included, turn it into a failure. The failure text pairs a fixed
 * prefix with the HTTP reason phrase, and the methods share no state.
 */
package com.example.wezesha.network.repository.elearning

import com.example.wezesha.models.QuestionCRURequest
import com.example.wezesha.models.QuestionResponse
import com.example.wezesha.network.interfaces.elearning.CreateQuestionApi
import com.example.wezesha.network.interfaces.elearning.DeleteQuestionApi
import com.example.wezesha.network.interfaces.elearning.GetAllChapterQuestions
import com.example.wezesha.network.interfaces.elearning.GetAllQuizQuestions
import com.example.wezesha.network.interfaces.elearning.GetOneQuestionById
import com.example.wezesha.network.interfaces.elearning.UpdateQuestionApi
import javax.inject.Inject

/**
 * Wraps every question endpoint in a Result: 2xx with a body succeeds, anything else or any
 * exception fails.
 */
class QuestionRepository @Inject constructor(
    private val getAllChapterQuestions: GetAllChapterQuestions,
    private val getAllQuizQuestions: GetAllQuizQuestions,
    private val getOneQuestionById: GetOneQuestionById,
    private val createQuestionApi: CreateQuestionApi,
    private val updateQuestionApi: UpdateQuestionApi,
    private val deleteQuestionApi: DeleteQuestionApi
) {
    /**
     * Despite its name, this lists only the questions of the given chapter, through the
     * chapter-questions API.
     */
    suspend fun getAllQuestions(chapterId: String): Result<List<QuestionResponse>> {
        return try {
            val response = getAllChapterQuestions.getAllQuestions(chapterId)
            if (response.isSuccessful) {
                // A chapter with no questions and a 2xx reply with no body both give success with
                // an empty list.
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching chapter questions: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getAllQuizQuestions(quizId: String): Result<List<QuestionResponse>> {
        return try {
            // The injected property has the same name as this method, so
            // getAllQuizQuestions.getAllQuizQuestions calls the API interface, not this method
            // recursively.
            val response = getAllQuizQuestions.getAllQuizQuestions(quizId)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching quiz questions: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getOneQuestionById(id: String): Result<QuestionResponse> {
        return try {
            // As above, the receiver here is the injected getOneQuestionById interface, not this
            // method.
            val response = getOneQuestionById.getOneQuestionById(id)
            if (response.isSuccessful) {
                // The throw is caught below, so a bodiless 2xx reply returns Result.failure with
                // the message Question not found.
                Result.success(response.body() ?: throw Exception("Question not found"))
            } else {
                Result.failure(Exception("Error fetching question: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createQuestion(request: QuestionCRURequest): Result<QuestionResponse> {
        return try {
            val response = createQuestionApi.createQuestionApi(request)
            if (response.isSuccessful) {
                // A 2xx reply without a body still becomes a failure, so a caller cannot tell from
                // the Result alone whether the question was stored.
                Result.success(response.body() ?: throw Exception("Failed to create question"))
            } else {
                Result.failure(Exception("Error creating question: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateQuestion(id: String, request: QuestionCRURequest): Result<QuestionResponse> {
        return try {
            val response = updateQuestionApi.updateQuestionApi(id, request)
            if (response.isSuccessful) {
                // The updated question must come back in the body; if it is missing, the caller
                // gets the failure Failed to update question.
                Result.success(response.body() ?: throw Exception("Failed to update question"))
            } else {
                Result.failure(Exception("Error updating question: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * On success the result holds the deleted question, as the server returns it.
     */
    suspend fun deleteQuestion(id: String): Result<QuestionResponse> {
        return try {
            val response = deleteQuestionApi.deleteQuestionApi(id)
            if (response.isSuccessful) {
                // A delete that returns a 2xx status but no body is reported as a failure, because
                // this method promises the deleted question back.
                Result.success(response.body() ?: throw Exception("Failed to delete question"))
            } else {
                Result.failure(Exception("Error deleting question: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
