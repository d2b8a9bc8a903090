/*
 * Wraps six course-skill endpoints, each injected as its own API interface, in suspend functions
 * that return a Kotlin Result instead of throwing. Every method takes the same path: call its API,
 * return the body on a successful response, wrap the response message in an Exception on an
 * unsuccessful one, and catch any thrown exception as a failure. The repository holds no state
 * between calls, so its methods can be called in any order.
 */
package com.example.wezesha.network.repository.elearning

import com.example.wezesha.models.CourseSkillCRURequest
import com.example.wezesha.models.CourseSkillResponse
import com.example.wezesha.network.interfaces.elearning.CreateCourseSkillApi
import com.example.wezesha.network.interfaces.elearning.DeleteCourseSkillApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseSkillsApi
import com.example.wezesha.network.interfaces.elearning.GetCourseSkillsByCourseApi
import com.example.wezesha.network.interfaces.elearning.GetOneCourseSkillApi
import com.example.wezesha.network.interfaces.elearning.UpdateCourseSkillApi
import javax.inject.Inject

/**
 * getCourseSkillsByCourseApi is internal rather than private, so code in the same module can reach
 * that API directly.
 */
class CourseSkillRepository @Inject constructor(
    private val getOneCourseSkillApi: GetOneCourseSkillApi,
    private val createCourseSkillApi: CreateCourseSkillApi,
    private val updateCourseSkillApi: UpdateCourseSkillApi,
    private val deleteCourseSkillApi: DeleteCourseSkillApi,
    internal val getCourseSkillsByCourseApi: GetCourseSkillsByCourseApi,
    private val getAllCourseSkillsApi: GetAllCourseSkillsApi
) {

    suspend fun getAllCourseSkills(): Result<List<CourseSkillResponse>> {
        return try {
            val response = getAllCourseSkillsApi.getAllCourseSkills()
            if (response.isSuccessful) {
                // A successful response with no body still yields success with an empty list, so
                // callers cannot tell a missing body from an empty collection.
                Result.success(response.body() ?: emptyList())
            } else {
                // The failure keeps only the response message, not the status code or the error
                // body.
                Result.failure(Exception("Error fetching course skills: ${response.message()}"))
            }
        } catch (e: Exception) {
            // Exceptions thrown by the call, such as network errors, come back as failures rather
            // than propagating to the caller.
            Result.failure(e)
        }
    }

    suspend fun getOneCourseSkill(id: String): Result<CourseSkillResponse> {
        return try {
            val response = getOneCourseSkillApi.getOneCourseSkill(id)
            if (response.isSuccessful) {
                // A null body throws inside the try, so the catch below turns it into a failure
                // with the message "Course skill not found".
                Result.success(response.body() ?: throw Exception("Course skill not found"))
            } else {
                Result.failure(Exception("Error fetching course skill: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createCourseSkill(request: CourseSkillCRURequest): Result<CourseSkillResponse> {
        return try {
            val response = createCourseSkillApi.createCourseSkill(request)
            if (response.isSuccessful) {
                // As in getOneCourseSkill, a successful response with no body becomes a failure.
                Result.success(response.body() ?: throw Exception("Failed to create course skill"))
            } else {
                Result.failure(Exception("Error creating course skill: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateCourseSkill(id: String, request: CourseSkillCRURequest): Result<CourseSkillResponse> {
        return try {
            val response = updateCourseSkillApi.updateCourseSkill(id, request)
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Failed to update course skill"))
            } else {
                Result.failure(Exception("Error updating course skill: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteCourseSkill(id: String): Result<Unit> {
        return try {
            val response = deleteCourseSkillApi.deleteCourseSkill(id)
            if (response.isSuccessful) {
                // The response body is not read; any successful response counts as a completed
                // delete.
                Result.success(Unit)
            } else {
                Result.failure(Exception("Error deleting course skill: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getCourseSkillsByCourse(courseId: String): Result<List<CourseSkillResponse>> {
        return try {
            val response = getCourseSkillsByCourseApi.getCourseSkillsByCourse(courseId)
            if (response.isSuccessful) {
                // As in getAllCourseSkills, a null body maps to an empty list.
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching course skills by course: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
