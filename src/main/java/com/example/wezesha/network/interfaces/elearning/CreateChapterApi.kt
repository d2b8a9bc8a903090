/*
 * Creates a chapter by posting the request body to the chapters collection; DeleteChapterApi later
 * removes it by id.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.ChapterRequest
import com.example.wezesha.models.ChapterResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateChapterApi {
    @POST("chapters/chapters/")
    suspend fun createChapter(@Body request: ChapterRequest): Response<ChapterResponse>
}
