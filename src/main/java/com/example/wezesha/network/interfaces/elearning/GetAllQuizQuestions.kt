/*
 * Lists the questions of one quiz by quiz_ref, from the same questions endpoint that
 * GetAllChapterQuestions filters by chapter_ref.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuestionResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllQuizQuestions {
    @GET("quizzes/questions/")
    suspend fun getAllQuizQuestions(
        @Query("quiz_ref") quizId: String
    ): Response<List<QuestionResponse>>

}
