/*
 * Lists the quizzes of one chapter by filtering the quizzes endpoint on chapter_ref;
 * GetAllQuizzesApi reads the same endpoint with no filter.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuizResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllChapterQuizzesApi {
    @GET("quizzes/quizzes/")
    suspend fun getAllChapterQuizzes(
        @Query("chapter_ref") chapterRef: String
    ): Response<List<QuizResponse>>

}
