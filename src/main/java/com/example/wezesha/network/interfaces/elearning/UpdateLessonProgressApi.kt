/*
 * Replaces a lesson progress record with a PUT to lessons/progress/{id}/, sending the request
 * object as the serialized body and returning the updated progress inside a Response.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.LessonProgressCRURequest
import com.example.wezesha.models.LessonProgressResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface UpdateLessonProgressApi {

    @PUT("lessons/progress/{id}/")
    suspend fun updateLessonProgress(
        @Path("id") id: String,
        @Body lessonProgress: LessonProgressCRURequest
    ) : Response<LessonProgressResponse>
}
