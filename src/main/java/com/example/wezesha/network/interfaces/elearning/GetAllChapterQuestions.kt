/*
 * Lists the questions linked to one chapter by chapter_ref; GetAllQuizQuestions reads the same
 * endpoint filtered by quiz_ref instead.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuestionResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllChapterQuestions{

    @GET("quizzes/questions/")
    suspend fun getAllQuestions(
        @Query("chapter_ref") chapterId: String
    ):Response<List<QuestionResponse>>
}
