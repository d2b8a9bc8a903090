/*
 * Declares a Retrofit suspend call that fetches one chapter by id, with the id placed in the URL
 * path.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.ChapterResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneChapterApi{
    @GET("chapters/chapters/{id}/")
    suspend fun getOneChapter(
        @Path("id") id : String
    ): Response<ChapterResponse>
}
