/*
 * Declares a Retrofit suspend call that fetches one quiz attempt; the attemptId argument fills the
 * {attempt_id} path segment.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuizAttempt
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneQuizAttemptApi{
    @GET("quizzes/attempts/{attempt_id}/")
    suspend fun getOneCourseQuizAttempt(
        @Path("attempt_id") attemptId : String
    ): Response<QuizAttempt>
}
