/*
 * Loads every quiz unfiltered; GetAllChapterQuizzesApi narrows the same endpoint by chapter_ref.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuizResponse
import retrofit2.Response
import retrofit2.http.GET

interface GetAllQuizzesApi {
    @GET("quizzes/quizzes/")
    suspend fun getAllQuizzes(): Response<List<QuizResponse>>

}
