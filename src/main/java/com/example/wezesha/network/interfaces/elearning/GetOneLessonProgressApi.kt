/*
 * Declares a Retrofit suspend call that fetches one lesson progress record by id, rather than
 * filtering records by lesson and user.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.LessonProgressResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneLessonProgressApi{
    @GET("lessons/progress/{id}/")
    suspend fun getOneLessonProgress(
        @Path("id") id : String
    ): Response<LessonProgressResponse>
}
