/*
 * Lists the answer options of one question by sending its id as question_ref to the answers
 * endpoint, returning them as an unpaged list.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.AnswerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllQuestionAnswersApi {
    @GET("quizzes/answers/")
    suspend fun getAllQuestionAnswers(
        @Query("question_ref") questionId:String
    ): Response<List<AnswerResponse>>

}
