/*
 * Fetches the quiz answers collection as a list; no filter or paging parameters are sent.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.AnswerResponse

import retrofit2.Response
import retrofit2.http.GET

interface GetAllAnswersApi {
    @GET("quizzes/answers/")
    suspend fun getAllAnswers(): Response<List<AnswerResponse>>
}
