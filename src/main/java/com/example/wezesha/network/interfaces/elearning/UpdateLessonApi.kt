/*
 * Sends an edited lesson as a multipart PUT to lessons/lessons/{id}/ and returns Retrofit's
 * Response. HTTP error codes therefore come back as a value to inspect rather than as a thrown
 * exception, while network failures still throw.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Lesson

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface UpdateLessonApi {

    /**
     * Each field travels as its own named part, and Retrofit leaves out any null part, so a null
     * document, video, text or estimatedTime is simply not sent. The document part has no name
     * here because a MultipartBody.Part already carries its own headers.
     */
    @Multipart
    @PUT("lessons/lessons/{id}/")
    suspend fun updateLesson(
        @Path("id") id: String,
        @Part("chapter_ref") chapterRef: RequestBody,
        @Part("order") order: RequestBody,
        @Part("title") title: RequestBody,
        @Part document: MultipartBody.Part?,
        @Part("video") video: RequestBody?,
        @Part("text") text: RequestBody?,
        @Part("is_published") isPublished: RequestBody,
        @Part("is_free") isFree: RequestBody,
        @Part("is_preview") isPreview: RequestBody,
        @Part("is_locked") isLocked: RequestBody,
        @Part("is_hidden") isHidden: RequestBody,
        @Part("estimated_time") estimatedTime: RequestBody?,
    ) : Response<Lesson>
}
