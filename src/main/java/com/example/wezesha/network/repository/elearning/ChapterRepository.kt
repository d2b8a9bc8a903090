/*
 * Wraps six chapter endpoint calls so that each returns a Kotlin Result instead of throwing. Each
 * suspend method calls one injected API and maps a successful HTTP response to a success holding
 * its body. An unsuccessful response becomes a failure carrying the response message, and any
 * Exception raised during the call becomes a failure too. The methods share no state beyond the
 * injected API objects, so they can be called in any order.
 */
package com.example.wezesha.network.repository.elearning

import android.util.Log

import com.example.wezesha.models.ChapterRequest
import com.example.wezesha.models.ChapterResponse
import com.example.wezesha.models.MessageResponse
import com.example.wezesha.network.interfaces.elearning.CreateChapterApi
import com.example.wezesha.network.interfaces.elearning.DeleteChapterApi
import com.example.wezesha.network.interfaces.elearning.GetAllChaptersApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseChaptersApi
import com.example.wezesha.network.interfaces.elearning.GetOneChapterApi
import com.example.wezesha.network.interfaces.elearning.UpdateChapterApi

import javax.inject.Inject

class ChapterRepository @Inject constructor(
    private val getAllChaptersApi: GetAllChaptersApi,
    private val getOneChapterApi: GetOneChapterApi,
    private val createChapterApi: CreateChapterApi,
    private val updateChapterApi: UpdateChapterApi,
    private val deleteChapterApi: DeleteChapterApi,
    internal val getAllCourseChaptersApi: GetAllCourseChaptersApi
) {

    suspend fun getAllChapters(): Result<List<ChapterResponse>> {
        return try {
            val response = getAllChaptersApi.getAllChapters()
            if (response.isSuccessful) {
                // A successful response with no body yields an empty list rather than a failure,
                // so callers see the same result for a missing body as for no chapters.
                Result.success(response.body() ?: emptyList())
            } else {
                // Retrofit's message() is the HTTP status message, so a 404 gives a failure
                // reading "Error fetching chapters: " followed by that status text.
                Result.failure(Exception("Error fetching chapters: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getOneChapter(id: String): Result<ChapterResponse> {
        return try {
            val response = getOneChapterApi.getOneChapter(id)
            if (response.isSuccessful) {
                // A successful response with a null body throws here inside the try, and the catch
                // below turns that into a failure carrying "Chapter not found".
                Result.success(response.body() ?: throw Exception("Chapter not found"))
            } else {
                Result.failure(Exception("Error fetching chapter: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createChapter(request: ChapterRequest): Result<ChapterResponse> {
        return try {
            val response = createChapterApi.createChapter(request)
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Failed to create chapter"))
            } else {
                Result.failure(Exception("Error creating chapter: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Both the id and the request body are passed to the endpoint, and the updated chapter is
     * returned on success.
     */
    suspend fun updateChapter(id: String, request: ChapterRequest): Result<ChapterResponse> {
        return try {
            val response = updateChapterApi.updateChapter(id, request)
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Failed to update chapter"))
            } else {
                Result.failure(Exception("Error updating chapter: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteChapter(id: String): Result<MessageResponse> {
        return try {
            val response = deleteChapterApi.deleteChapter(id)
            // The body is logged before success is checked, so for an unsuccessful response this
            // logs null.
            Log.d("ChapterRepository", "Delete response: ${response.body()}")
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Failed to delete chapter"))
            } else {
                Result.failure(Exception("Error deleting chapter: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    /**
     * Follows the same pattern as getAllChapters, with the id passed straight to the endpoint and
     * a null body on success becoming an empty list.
     */
    suspend fun getAllCourseChapters(id: String): Result<List<ChapterResponse>> {
        return try {
            val response = getAllCourseChaptersApi.getAllCourseChaptersApi(id)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching course chapters: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
