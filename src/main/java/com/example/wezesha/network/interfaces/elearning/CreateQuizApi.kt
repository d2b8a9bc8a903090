/*
 * Creates a quiz by posting the request body to the quizzes collection; DeleteQuizApi removes it
 * by id.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuizCRURequest
import com.example.wezesha.models.QuizResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateQuizApi {
    @POST("quizzes/quizzes/")
    suspend fun createQuiz(@Body request: QuizCRURequest): Response<QuizResponse>
}
