/*
 * Declares a Retrofit suspend call that PATCHes a chapter by id with a ChapterRequest body, on the
 * path that the single-chapter fetch reads.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.ChapterRequest
import com.example.wezesha.models.ChapterResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface UpdateChapterApi{
    @PATCH("chapters/chapters/{id}/")
    suspend fun updateChapter(
        @Path("id") id : String,
        @Body request: ChapterRequest
    ): Response<ChapterResponse>
}
