package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuestionResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

/**
 * Deletes a question by id; the server answers with the deleted question.
 */
interface DeleteQuestionApi {
    @DELETE("quizzes/questions/{id}/")
    suspend fun deleteQuestionApi(@Path("id") questionId: String): Response<QuestionResponse>
}
