/*
 * Wraps six injected course-objective endpoints and turns each HTTP response into a Kotlin Result.
 * Each method makes one API call and returns success when the response reports success, or a
 * failure whose text includes the response message. Any Exception thrown along the way is caught
 * and returned as a failure, so callers receive Result values instead of exceptions. The methods
 * share no mutable state and can be called in any order.
 */
package com.example.wezesha.network.repository.elearning

import android.util.Log

import com.example.wezesha.models.CourseObjectiveCRURequest
import com.example.wezesha.models.CourseObjectiveResponse
import com.example.wezesha.network.interfaces.elearning.CreateCourseObjectiveApi
import com.example.wezesha.network.interfaces.elearning.DeleteCourseObjectiveApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseObjectivesApi
import com.example.wezesha.network.interfaces.elearning.GetCourseObjectivesByCourseApi
import com.example.wezesha.network.interfaces.elearning.GetOneCourseObjectiveApi
import com.example.wezesha.network.interfaces.elearning.UpdateCourseObjectiveApi

import javax.inject.Inject

/**
 * The dependencies are supplied through constructor injection. getCourseObjectivesByCourseApi is
 * internal rather than private, so code in the same module can reach it directly.
 */
class CourseObjectiveRepository @Inject constructor(
    private val getAllCourseObjectivesApi: GetAllCourseObjectivesApi,
    private val getOneCourseObjectiveApi: GetOneCourseObjectiveApi,
    private val createCourseObjectiveApi: CreateCourseObjectiveApi,
    private val updateCourseObjectiveApi: UpdateCourseObjectiveApi,
    private val deleteCourseObjectiveApi: DeleteCourseObjectiveApi,
    internal val getCourseObjectivesByCourseApi: GetCourseObjectivesByCourseApi
) {
    suspend fun getAllCourseObjectives(): Result<List<CourseObjectiveResponse>> {
        return try {
            val response = getAllCourseObjectivesApi.getAllCourseObjectives()
            if (response.isSuccessful) {
                // A successful response with a null body becomes an empty list, not a failure, so
                // callers cannot tell "no objectives" from "no body".
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching course objectives: ${response.message()}"))
            }
        } catch (e: Exception) {
            // Because this catches Exception, a coroutine CancellationException raised during the
            // suspended call is also returned as a failure rather than rethrown.
            Result.failure(e)
        }
    }

    suspend fun getOneCourseObjective(id: String): Result<CourseObjectiveResponse> {
        return try {
            val response = getOneCourseObjectiveApi.getOneCourseObjective(id)
            if (response.isSuccessful) {
                // The throw inside the try is caught by the handler below. A successful response
                // with a null body therefore ends as Result.failure with the message "Course
                // objective not found".
                Result.success(response.body() ?: throw Exception("Course objective not found"))
            } else {
                Result.failure(Exception("Error fetching course objective: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createCourseObjective(request: CourseObjectiveCRURequest): Result<CourseObjectiveResponse> {
        return try {
            val response = createCourseObjectiveApi.createCourseObjective(request)
            if (response.isSuccessful) {
                // Same pattern as the single fetch: a successful status with no body is turned
                // into a failure by the local catch.
                Result.success(response.body() ?: throw Exception("Failed to create course objective"))
            } else {
                Result.failure(Exception("Error creating course objective: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateCourseObjective(id: String, request: CourseObjectiveCRURequest): Result<CourseObjectiveResponse> {
        return try {
            val response = updateCourseObjectiveApi.updateCourseObjective(id, request)
            if (response.isSuccessful) {
                // The updated object must come back in the body; a successful response with an
                // empty body is reported as a failure.
                Result.success(response.body() ?: throw Exception("Failed to update course objective"))
            } else {
                Result.failure(Exception("Error updating course objective: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteCourseObjective(id: String): Result<Unit> {
        return try {
            val response = deleteCourseObjectiveApi.deleteCourseObjective(id)
            if (response.isSuccessful) {
                // The body is never read, so any successful status, with or without content,
                // yields Result.success(Unit).
                Result.success(Unit)
            } else {
                Result.failure(Exception("Error deleting course objective: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getCourseObjectivesByCourse(courseId: String): Result<List<CourseObjectiveResponse>> {
        return try {
            val response = getCourseObjectivesByCourseApi.getCourseObjectivesByCourse(courseId)
            // Log the API response
            Log.d("CourseObjectiveRepo", "Fetching course objectives for course ID: $courseId")
            // These logs run before the status check, so failed responses are logged too, where
            // body() is typically null.
            Log.d("CourseObjectiveRepo", "Response: $response")
            Log.d("CourseObjectiveRepo", "Response Body: ${response.body()}")
            if (response.isSuccessful) {
                // body() is read a second time here after logging, and a null body again falls
                // back to an empty list.
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching course objectives by course: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
