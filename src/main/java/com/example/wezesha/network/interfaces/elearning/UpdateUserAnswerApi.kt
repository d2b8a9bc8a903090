/*
 * Partially updates one stored user answer via PATCH to quizzes/user-answers/{id}/, with the
 * request serialized as the body and the updated answer returned in a Response.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.UserAnswerCRURequest
import com.example.wezesha.models.UserAnswerResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface UpdateUserAnswerApi {

    @PATCH("quizzes/user-answers/{id}/")
    suspend fun updateUserAnswer(
        @Path("id") id: String,
        @Body request: UserAnswerCRURequest
    ) : Response<UserAnswerResponse>
}
