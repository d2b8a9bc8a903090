/*
 * Uploads a new lesson as a multipart form, each field a separately named part, with an optional
 * document file attached.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Lesson

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface CreateLessonApi {
    /**
     * Flags and numbers travel as text parts; the document part needs no name because a
     * MultipartBody.Part carries its own, and null optional parts are left out.
     */
    @Multipart
    @POST("lessons/lessons/")
    suspend fun createLesson(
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
        @Part("estimated_time") estimatedTime: RequestBody?
    ): Response<Lesson>
}
