/*
 * Declares a Retrofit suspend call that lists user answers filtered by quiz_ref, on the same
 * endpoint that another call filters by attempt and question.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.UserAnswerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetQuizUserAnswersApi{
    @GET("quizzes/user-answers/")
    suspend fun getAllQuizUserAnswers(
        @Query("quiz_ref") quizId: String
    ): Response<List<UserAnswerResponse>>
}
