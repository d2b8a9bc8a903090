/*
 * Declares a Retrofit suspend call that fetches one quiz question, with the questionId argument
 * filling the {id} path segment.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuestionResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneQuestionById {
        @GET("quizzes/questions/{id}/")
        suspend fun getOneQuestionById(
            @Path("id") questionId : String
        ): Response<QuestionResponse>
    }
