/*
 * Lists the attempts made on one quiz by quiz_ref; passing null leaves the filter out of the URL,
 * so the request is not tied to a quiz.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuizAttempt
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllQuizAttemptsApi {
    @GET("quizzes/attempts")
    suspend fun getAllChapterQuizAttempts(
        @Query ("quiz_ref") quizId:String?
    ):Response<List<QuizAttempt>>

}
