/*
 * Loads the whole list of correct-answer mappings with no filter; the other correct-answer calls
 * narrow this endpoint by question_ref or answer_ref.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CorrectAnswerResponse
import retrofit2.Response
import retrofit2.http.GET

interface GetAllCorrectAnswersApi {
    @GET("quizzes/correct-answer-mappings/")
    suspend fun getAllCorrectAnswers(): Response<List<CorrectAnswerResponse>>

}
