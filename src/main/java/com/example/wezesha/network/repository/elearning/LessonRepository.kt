/*
 * Wraps a set of injected elearning endpoints so that callers get a Kotlin Result instead of raw
 * responses or thrown exceptions. Each suspend method makes one endpoint call. A successful status
 * becomes Result.success, and a failing status or any caught Exception becomes Result.failure, so
 * callers branch on the Result rather than using try/catch. Lesson create and update first turn
 * their arguments into multipart text bodies plus an optional file part, and completeLesson picks
 * a create or an update call depending on whether a progress id is given. The methods share no
 * mutable state, so they can be called in any order.
 */
package com.example.wezesha.network.repository.elearning

import android.util.Log

import com.example.wezesha.models.Lesson
import com.example.wezesha.models.LessonProgressCRURequest
import com.example.wezesha.models.LessonProgressResponse
import com.example.wezesha.network.interfaces.elearning.CreateLessonApi
import com.example.wezesha.network.interfaces.elearning.CreateLessonProgressApi
import com.example.wezesha.network.interfaces.elearning.DeleteLessonApi
import com.example.wezesha.network.interfaces.elearning.GetAllChapterLessonsApi
import com.example.wezesha.network.interfaces.elearning.GetAllLessonsApi
import com.example.wezesha.network.interfaces.elearning.GetOneLessonApi
import com.example.wezesha.network.interfaces.elearning.GetOneLessonProgressApi
import com.example.wezesha.network.interfaces.elearning.GetUserLessonsProgressApi
import com.example.wezesha.network.interfaces.elearning.UpdateLessonApi
import com.example.wezesha.network.interfaces.elearning.UpdateLessonProgressApi

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Takes one constructor parameter per endpoint, ten in all, which the dependency injector
 * supplies, and the class keeps no other fields.
 */
class LessonRepository @Inject constructor(
    private val getAllLessonsApi: GetAllLessonsApi,
    private val getOneLessonApi: GetOneLessonApi,
    private val createLessonApi: CreateLessonApi,
    private val updateLessonApi: UpdateLessonApi,
    private val deleteLessonApi: DeleteLessonApi,
    internal val getAllChapterLessonsApi: GetAllChapterLessonsApi,
    private val getUserLessonProgressApi: GetUserLessonsProgressApi,
    private val getOneLessonProgressApi: GetOneLessonProgressApi,
    private val createLessonProgressApi: CreateLessonProgressApi,
    private val updateLessonProgressApi: UpdateLessonProgressApi
) {

    /**
     * A successful response with no body becomes an empty list, so an empty success can mean
     * either no lessons or no body.
     */
    suspend fun getAllLessons(): Result<List<Lesson>> {
        return try {
            val response = getAllLessonsApi.getAllLessons()
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                // This failure text carries only the response message, not the status code.
                Result.failure(Exception("Error fetching lessons: ${response.message()}"))
            }
        } catch (e: Exception) {
            // Exceptions thrown while making or parsing the call reach the caller as a failure
            // instead of propagating.
            Result.failure(e)
        }
    }

    /**
     * Unlike the list methods, a missing body here counts as an error rather than an empty value.
     */
    suspend fun getOneLesson(id: String): Result<Lesson> {
        return try {
            val response = getOneLessonApi.getOneLesson(id)
            if (response.isSuccessful) {
                Log.d("LessonRepository", "Fetched lesson: ${response.body()}")
                // The throw on a null body is caught below, so a successful status with no body
                // still returns Result.failure with the message "Lesson not found".
                Result.success(response.body() ?: throw Exception("Lesson not found"))
            } else {
                Result.failure(Exception("Error fetching lesson: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends a new lesson as multipart form fields. chapterId, order, title and the five flags are
     * always built, while document, videoUrl, text and estimatedTime become null parts when they
     * are null.
     */
    suspend fun createLesson(
        chapterId: String,
        order: Int,
        title: String,
        document: File?,
        videoUrl: String?,
        text: String?,
        isPublished: Boolean,
        isFree: Boolean,
        isPreview: Boolean,
        isLocked: Boolean,
        isHidden: Boolean,
        estimatedTime: Int?
    ): Result<Lesson> {
        return try {
            val chapterRefBody = chapterId.toRequestBody("text/plain".toMediaTypeOrNull())
            // Numbers and booleans go out as their toString text, so order 3 becomes "3" and
            // isFree true becomes "true".
            val orderBody = order.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val titleBody = title.toRequestBody("text/plain".toMediaTypeOrNull())
            val videoUrlBody = videoUrl?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
            val textBody = text?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
            val isPublishedBody = isPublished.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val isFreeBody = isFree.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val isPreviewBody = isPreview.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val isLockedBody = isLocked.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val isHiddenBody = isHidden.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val estimatedTimeBody = estimatedTime?.let { it.toString().toRequestBody("text/plain".toMediaTypeOrNull()) }

            // The file is sent under the form field "document", with its own file name and a
            // generic binary media type whatever its content. asRequestBody reads the file only
            // when the request is written, so the file must still exist at call time.
            val documentPart = document?.let {
                val requestFile = it.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                MultipartBody.Part.createFormData("document", it.name, requestFile)
            }

            // These arguments are positional, so they must stay in the same order as the
            // parameters of the endpoint's createLesson.
            val response = createLessonApi.createLesson(
                chapterRefBody, orderBody, titleBody, documentPart,
                videoUrlBody, textBody, isPublishedBody, isFreeBody,
                isPreviewBody, isLockedBody, isHiddenBody, estimatedTimeBody
            )

            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Empty response body"))
            } else {
                // The failure text includes both the status code and the message, for example
                // "Error: 400 - Bad Request".
                Result.failure(Exception("Error: ${response.code()} - ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Encodes the fields the same way as createLesson and also passes the lesson id on its own.
     * The call below uses named arguments, so the videoUrl body goes to the parameter named video.
     */
    suspend fun updateLesson(
        id: String,
        chapterId: String,
        order: Int,
        title: String,
        document: File?,
        videoUrl: String?,
        text: String?,
        isPublished: Boolean,
        isFree: Boolean,
        isPreview: Boolean,
        isLocked: Boolean,
        isHidden: Boolean,
        estimatedTime: Int?
    ): Result<Lesson> {
        return try {
            // Map each non-file parameter to a RequestBody
            val chapterRefBody = chapterId.toRequestBody("text/plain".toMediaTypeOrNull())
            val orderBody = order.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val titleBody = title.toRequestBody("text/plain".toMediaTypeOrNull())
            val videoUrlBody = videoUrl?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
            val textBody = text?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
            val isPublishedBody = isPublished.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val isFreeBody = isFree.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val isPreviewBody = isPreview.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val isLockedBody = isLocked.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val isHiddenBody = isHidden.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val estimatedTimeBody = estimatedTime?.let {
                it.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            }

            // Convert file to a MultipartBody.Part if provided
            val documentPart = document?.let {
                // The document is sent with the same field name and generic media type as in
                // createLesson.
                val requestFile = it.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                MultipartBody.Part.createFormData("document", it.name, requestFile)
            }

            // Perform the API call with the required parameters
            val response = updateLessonApi.updateLesson(
                id,
                chapterRef = chapterRefBody,
                order = orderBody,
                title = titleBody,
                document = documentPart,
                video = videoUrlBody,
                text = textBody,
                isPublished = isPublishedBody,
                isFree = isFreeBody,
                isPreview = isPreviewBody,
                isLocked = isLockedBody,
                isHidden = isHiddenBody,
                estimatedTime = estimatedTimeBody
            )

            if (response.isSuccessful) {
                Log.d("LessonRepository", "Updated lesson: ${response.body()}")
                // A null body throws into the catch below, so the caller gets the failure "Empty
                // response body" even though the status was successful.
                Result.success(response.body() ?: throw Exception("Empty response body"))
            } else {
                // Log the error message for debugging
                Log.e("LessonRepository", "Error updating lesson: ${response.code()} - ${response.message()}")
                // Returns the same code-and-message format as createLesson, so callers can parse
                // both the same way.
                Result.failure(Exception("Error: ${response.code()} - ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Any successful status counts as a deletion, and the response body is ignored.
     */
    suspend fun deleteLesson(id: String?): Result<Unit> {
        return try {
            val response = deleteLessonApi.deleteLesson(id?:"")
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.failure(Exception("Error deleting lesson: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Lists the lessons of one chapter. As in getAllLessons, a missing body becomes an empty list
     * rather than a failure.
     */
    suspend fun getAllChapterLessons(chapterId: String): Result<List<Lesson>> {
        return try {
            val response = getAllChapterLessonsApi.getAllChapterLessons(chapterId)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching chapter lessons: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends both ids to the endpoint. The response and its body are logged before the status is
     * checked, so failing responses appear in the log too.
     */
    suspend fun getUserLessonProgress(lessonId: String, userId: String): Result<List<LessonProgressResponse>> {
        return try {
            val response = getUserLessonProgressApi.getUserLessonProgress(lessonId, userId)
            Log.d("LessonRepository", "Response for user lesson progress: $response")
            Log.d("LessonRepository", "Response body: ${response.body()}")
            if (response.isSuccessful) {
                // A null body becomes the failure "Lesson not found" through the catch below,
                // while an empty list is still a success.
                Result.success(response.body() ?: throw Exception("Lesson not found"))
            } else {
                Result.failure(Exception("Error fetching user lesson progress: ${response.message()}"))
            }
        } catch (e: Exception) {
            // Exceptions are logged here before being wrapped, unlike in the lesson methods above,
            // which return them without logging.
            Log.e("LessonRepository", "Error fetching user lesson progress: $e")
            Log.e("LessonRepository", "Error message: ${e.message}")
            Result.failure(e)
        }
    }

    // Creates a new progress record when no progress id is given, otherwise updates the existing one
    suspend fun completeLesson(
        request: LessonProgressCRURequest,
        userId: String? = null,
        courseId: String? = null,
        lessonProgressId: String? = null
    ): Result<LessonProgressResponse> {
        return try {
            // isNullOrEmpty treats "" like null. So lessonProgressId = "" creates a new progress
            // record from request, while lessonProgressId = "p1" sends the same request as an
            // update to record p1.
            val response = if (lessonProgressId.isNullOrEmpty()) {
                createLessonProgressApi.createLessonProgress(request)
            } else {
                updateLessonProgressApi.updateLessonProgress(lessonProgressId, request)
            }

            if (response.isSuccessful) {
                Log.d("LessonRepository", "Completed lesson: ${response.body()}")
                // Both the create and the update branch must return a body, and a null body
                // becomes the failure "Empty response body" through the catch below.
                Result.success(response.body() ?: throw Exception("Empty response body"))
            } else {
                Log.e("LessonRepository", "Error completing lesson: ${response.code()} - ${response.message()}")
                // Uses the same code-and-message failure format as createLesson and updateLesson.
                Result.failure(Exception("Error: ${response.code()} - ${response.message()}"))
            }
        } catch (e: Exception) {
            // Logs network and parsing errors as well as returning them, so they are visible even
            // if the caller ignores the failure.
            Log.e("LessonRepository", "Error completing lesson: $e")
            Result.failure(e)
        }
    }
}
