/*
 * Wraps six injected endpoint interfaces for course requirements, and each suspend method makes
 * one call and turns its outcome into a Kotlin Result. The methods share no state and can be
 * called in any order. Each one returns a failure instead of throwing when the call throws or
 * reports an unsuccessful status. The two list queries treat a missing body as an empty list,
 * while the single-item, create, update and delete calls treat a missing body as a failure.
 */
package com.example.wezesha.network.repository.elearning

import com.example.wezesha.models.CourseRequirementCRURequest
import com.example.wezesha.models.CourseRequirementResponse
import com.example.wezesha.models.MessageResponse
import com.example.wezesha.network.interfaces.elearning.CreateCourseRequirementApi
import com.example.wezesha.network.interfaces.elearning.DeleteCourseRequirementApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseRequirementsApi
import com.example.wezesha.network.interfaces.elearning.GetCourseRequirementsByDependencyCourseApi
import com.example.wezesha.network.interfaces.elearning.GetOneCourseRequirementApi
import com.example.wezesha.network.interfaces.elearning.UpdateCourseRequirementApi

import javax.inject.Inject

/**
 * Each constructor parameter is used by exactly one method, so injection must supply all six even
 * when a caller needs only one operation.
 */
class CourseRequirementRepository @Inject constructor(
    private val getAllCourseRequirementsApi: GetAllCourseRequirementsApi,
    private val getOneCourseRequirementApi: GetOneCourseRequirementApi,
    private val createCourseRequirementApi: CreateCourseRequirementApi,
    private val updateCourseRequirementApi: UpdateCourseRequirementApi,
    private val deleteCourseRequirementApi: DeleteCourseRequirementApi,
    private val getAllGetCourseRequirementsByDependencyCourseApi: GetCourseRequirementsByDependencyCourseApi
) {
    suspend fun getAllCourseRequirements(): Result<List<CourseRequirementResponse>> {
        return try {
            val response = getAllCourseRequirementsApi.getAllCourseRequirements()
            if (response.isSuccessful) {
                // A successful response with no body still gives success with an empty list, so a
                // caller cannot tell an empty result from a missing body.
                Result.success(response.body() ?: emptyList())
            } else {
                // Only the response's status message goes into the exception text; the error body
                // is not read.
                Result.failure(Exception("Error fetching course skills: ${response.message()}"))
            }
        } catch (e: Exception) {
            // Exceptions thrown by the call itself become a failure here instead of reaching the
            // caller.
            Result.failure(e)
        }
    }

    suspend fun getOneCourseRequirement(id: String): Result<CourseRequirementResponse> {
        return try {
            val response = getOneCourseRequirementApi.getOneCourseRequirement(id)
            if (response.isSuccessful) {
                // The throw is caught by the catch below, so a successful status with no body
                // becomes a failure carrying this message.
                val courseRequirement = response.body() ?: throw Exception("Course requirement not found")
                Result.success(courseRequirement)
            } else {
                Result.failure(Exception("Error fetching course requirement: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createCourseRequirement(request: CourseRequirementCRURequest): Result<CourseRequirementResponse> {
        return try {
            val response = createCourseRequirementApi.createCourseRequirement(request)
            if (response.isSuccessful) {
                // A successful status without a body counts as a failed create, through the same
                // throw-and-catch path as the single fetch.
                val courseRequirement = response.body() ?: throw Exception("Failed to create course requirement")
                Result.success(courseRequirement)
            } else {
                Result.failure(Exception("Error creating course requirement: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateCourseRequirement(id: String, request: CourseRequirementCRURequest): Result<CourseRequirementResponse> {
        return try {
            val response = updateCourseRequirementApi.updateCourseRequirement(id, request)
            if (response.isSuccessful) {
                // The id picks which requirement to change and the request carries the new values;
                // a missing body makes the update a failure.
                val courseRequirement = response.body() ?: throw Exception("Failed to update course requirement")
                Result.success(courseRequirement)
            } else {
                Result.failure(Exception("Error updating course requirement: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteCourseRequirement(id: String): Result<MessageResponse> {
        return try {
            val response = deleteCourseRequirementApi.deleteCourseRequirement(id)
            if (response.isSuccessful) {
                // Delete returns the server's message object rather than the removed requirement,
                // and an absent one is a failure.
                val message = response.body() ?: throw Exception("Failed to delete course requirement")
                Result.success(message)
            } else {
                Result.failure(Exception("Error deleting course requirement: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getCourseRequirementsByDependencyCourse(dependencyCourseId: String): Result<List<CourseRequirementResponse>> {
        return try {
            val response = getAllGetCourseRequirementsByDependencyCourseApi.getCourseRequirementsByDependencyCourse(dependencyCourseId)
            if (response.isSuccessful) {
                // As in getAllCourseRequirements, a missing body becomes an empty list, so an
                // unknown dependency course id can also look like an empty result.
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching course requirements by dependency course: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
