package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuestionResponse

import retrofit2.http.DELETE
import retrofit2.http.Path

/**
 * Deletes a question by id. The result is wrapped in Kotlin Result, not Retrofit Response.
 */
interface DeleteQuestionApi {
    @DELETE("quizzes/questions/{id}/")
    suspend fun deleteQuestionApi(@Path("id") questionId: String): Result<QuestionResponse>
}
