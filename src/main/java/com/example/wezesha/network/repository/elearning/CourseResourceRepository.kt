/*
 * Wraps six injected API interfaces for course resources in suspend functions that return a Kotlin
 * Result instead of throwing. Each method makes one call and checks the response. A success status
 * becomes Result.success. Any other status becomes a failure that carries the response message. A
 * thrown exception becomes a failure holding that exception. List calls treat a missing body as an
 * empty list, while single-item calls treat it as a failure. No state is kept between calls, so
 * the methods need no call order.
 */
package com.example.wezesha.network.repository.elearning

import android.util.Log
import com.example.wezesha.models.CourseResourceCRURequest
import com.example.wezesha.models.CourseResourceResponse
import com.example.wezesha.network.interfaces.elearning.CreateCourseResourceApi
import com.example.wezesha.network.interfaces.elearning.DeleteCourseResourceApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseResourcesApi
import com.example.wezesha.network.interfaces.elearning.GetCourseResourcesByCourseApi
import com.example.wezesha.network.interfaces.elearning.GetOneCourseResourceApi
import com.example.wezesha.network.interfaces.elearning.UpdateCourseResourceApi
import javax.inject.Inject

/**
 * Gets one API per operation by injection; only the by-course API is internal, so other code in
 * the module can call it directly.
 */
class CourseResourceRepository @Inject constructor(
    private val getAllCourseResourcesApi: GetAllCourseResourcesApi,
    private val getOneCourseResourceApi: GetOneCourseResourceApi,
    private val createCourseResourceApi: CreateCourseResourceApi,
    private val updateCourseResourceApi: UpdateCourseResourceApi,
    private val deleteCourseResourceApi: DeleteCourseResourceApi,
    internal val getCourseResourcesByCourseApi: GetCourseResourcesByCourseApi
) {
    suspend fun getAllCourseResources(): Result<List<CourseResourceResponse>> {
        return try {
            val response = getAllCourseResourcesApi.getAllCourseResources()
            if (response.isSuccessful) {
                // A success response with no body becomes an empty list, so callers cannot tell an
                // empty body from an empty collection.
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching course skills: ${response.message()}"))
            }
        } catch (e: Exception) {
            // Exceptions thrown by the call are returned inside the Result, so callers only need
            // to inspect the Result.
            Result.failure(e)
        }
    }


    suspend fun getOneCourseResource(id: String): Result<CourseResourceResponse> {
        return try {
            val response = getOneCourseResourceApi.getOneCourseResource(id)
            if (response.isSuccessful) {
                // A success status with no body, for example a 204, is reported as a not-found
                // failure rather than a success.
                response.body()?.let { Result.success(it) }
                    ?: Result.failure(Exception("Course resource not found"))
            } else {
                Result.failure(Exception("Error fetching course resource: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createCourseResource(request: CourseResourceCRURequest): Result<CourseResourceResponse> {
        return try {
            val response = createCourseResourceApi.createCourseResource(request)
            if (response.isSuccessful) {
                // A success status without a body still counts as a failed create, because the
                // caller expects the created resource back.
                response.body()?.let { Result.success(it) }
                    ?: Result.failure(Exception("Failed to create course resource"))
            } else {
                Result.failure(Exception("Error creating course resource: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateCourseResource(id: String, request: CourseResourceCRURequest): Result<CourseResourceResponse> {
        return try {
            val response = updateCourseResourceApi.updateCourseResource(id, request)
            if (response.isSuccessful) {
                // As with create, a missing body on a success status is a failure.
                response.body()?.let { Result.success(it) }
                    ?: Result.failure(Exception("Failed to update course resource"))
            } else {
                Result.failure(Exception("Error updating course resource: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteCourseResource(id: String): Result<Unit> {
        return try {
            val response = deleteCourseResourceApi.deleteCourseResource(id)
            if (response.isSuccessful) {
                // The body is ignored, so any success status counts as a completed delete.
                Result.success(Unit)
            } else {
                Result.failure(Exception("Error deleting course resource: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getCourseResourcesByCourse(courseId: String): Result<List<CourseResourceResponse>> {
        return try {
            val response = getCourseResourcesByCourseApi.getCourseResourcesByCourse(courseId)
            // The body is logged before the status check, so a failed call logs its body as null.
            Log.d("CourseResourceRepo", "Response: ${response.body()}") // Log the API response body
            if (response.isSuccessful) {
                // A null body on success becomes an empty list, the same as in
                // getAllCourseResources.
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching course resources by course: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
