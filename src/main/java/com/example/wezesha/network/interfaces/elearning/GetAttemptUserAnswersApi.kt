/*
 * Lists the answers recorded in one quiz attempt by sending its id as attempt_ref;
 * GetAllUserAnswersApi filters the same endpoint by user instead.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.UserAnswerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAttemptUserAnswersApi{
        @GET("quizzes/user-answers/")
        suspend fun getAttemptUserAnswers(
            @Query("attempt_ref") attemptId: String
        ): Response<List<UserAnswerResponse>>
    }
