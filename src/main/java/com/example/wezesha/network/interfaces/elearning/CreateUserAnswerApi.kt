/*
 * Records a user's chosen answer by posting the request body; DeleteUserAnswerApi removes such a
 * record by id.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.UserAnswerCRURequest
import com.example.wezesha.models.UserAnswerResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateUserAnswerApi {
    @POST("quizzes/user-answers/")
    suspend fun createUserAnswer(@Body request: UserAnswerCRURequest): Response<UserAnswerResponse>
}
