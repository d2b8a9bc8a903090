/*
 * Deletes a lesson by id; the Unit type discards any reply body, so only the status counts.
 */
package com.example.wezesha.network.interfaces.elearning

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

interface DeleteLessonApi {
    @DELETE("lessons/lessons/{id}/")
    suspend fun deleteLesson(@Path("id") id: String): Response<Unit>
}
