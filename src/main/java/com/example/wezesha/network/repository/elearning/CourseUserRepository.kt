/*
 * Reads course-user records in three ways: all of them, those of one course, or one by id. Each
 * read uses its own API interface and makes a single call. Results come back wrapped in a Result.
 * The list reads fall back to an empty list when the body is missing, while the by-id read reports
 * a failure. Nothing is stored between calls, so the order of calls does not matter.
 */
package com.example.wezesha.network.repository.elearning

import com.example.wezesha.models.CourseUser
import com.example.wezesha.network.interfaces.elearning.CreateCourseUserApi
import com.example.wezesha.network.interfaces.elearning.DeleteCourseUserApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseUsersApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseUsersByCourseIdApi
import com.example.wezesha.network.interfaces.elearning.GetCourseUserByIdApi
import com.example.wezesha.network.interfaces.elearning.UpdateCourseUserApi

import javax.inject.Inject

/**
 * Every method turns HTTP errors and thrown exceptions into Result.failure instead of throwing, so
 * callers must inspect the Result.
 */
class CourseUserRepository @Inject constructor(
    private val getAllCourseUsersApi: GetAllCourseUsersApi,
    private val getAllCourseUsersByCourseIdApi: GetAllCourseUsersByCourseIdApi,
    private val getCourseUserByIdApi: GetCourseUserByIdApi,
    private val createCourseUserApi: CreateCourseUserApi,
    private val updateCourseUserApi: UpdateCourseUserApi,
    private val deleteCourseUserApi: DeleteCourseUserApi
) {
    suspend fun getAllCourseUsers(): Result<List<CourseUser>> {
        return try {
            val response = getAllCourseUsersApi.getAllCourseUsers()
            if (response.isSuccessful) {
                // A missing body becomes an empty list, so an empty success does not prove the
                // server holds no course users.
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching course users: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getAllCourseUsersByCourseId(courseId: String): Result<List<CourseUser>> {
        return try {
            // A course with no users and a 2xx reply with no body both yield success with an empty
            // list.
            val response = getAllCourseUsersByCourseIdApi.getAllCourseUsersByCourseId(courseId)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                // The failure text joins a fixed prefix with the HTTP reason phrase only; no
                // detail from the response body is included.
                Result.failure(Exception("Error fetching course users by course: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getCourseUserById(id: String): Result<CourseUser> {
        return try {
            val response = getCourseUserByIdApi.getCourseUserById(id)
            if (response.isSuccessful) {
                // Throwing inside try sends a bodiless 2xx reply through the catch, so the caller
                // gets Result.failure with the message Course user not found.
                Result.success(response.body() ?: throw Exception("Course user not found"))
            } else {
                Result.failure(Exception("Error fetching course user: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
