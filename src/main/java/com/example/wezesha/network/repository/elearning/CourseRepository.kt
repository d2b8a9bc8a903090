/*
 * Wraps six injected course endpoints in suspend functions that always return a Kotlin Result
 * instead of throwing. Each method makes its call and checks isSuccessful. A missing body becomes
 * a failure, an error status becomes a failure carrying the error body text, and any exception
 * thrown inside the try is caught into Result.failure. The single-course endpoint is reused by
 * five methods: fetching the course, listing its students, checking authorship, checking
 * enrollment and nothing else needing extra state. Only getAllCourses makes several calls, walking
 * every page after reading the total count from the first one.
 */
package com.example.wezesha.network.repository.elearning

import android.util.Log
import com.example.wezesha.models.CourseRequest
import com.example.wezesha.models.CourseResponse
import com.example.wezesha.models.MessageResponse
import com.example.wezesha.models.PagedCoursesResponse
import com.example.wezesha.models.User
import com.example.wezesha.network.interfaces.elearning.CreateCourseApi
import com.example.wezesha.network.interfaces.elearning.DeleteCourseApi
import com.example.wezesha.network.interfaces.elearning.GetAllCoursesApi
import com.example.wezesha.network.interfaces.elearning.GetAllCoursesEnrolledApi
import com.example.wezesha.network.interfaces.elearning.GetOneCourseApi
import com.example.wezesha.network.interfaces.elearning.UpdateCourseApi
import javax.inject.Inject

/**
 * Every endpoint arrives through constructor injection, and the class holds no other state, so
 * calls are independent of one another.
 */
class CourseRepository @Inject constructor(
    private val getAllCoursesApi: GetAllCoursesApi,
    private val getAllCoursesEnrolledApi: GetAllCoursesEnrolledApi,
    private val getOneCourseApi: GetOneCourseApi,
    private val createCourseApi: CreateCourseApi,
    private val updateCourseApi: UpdateCourseApi,
    private val deleteCourseApi: DeleteCourseApi
) {

    /**
     * Collects every course into one list by requesting page 1 to learn the total count and then
     * requesting each later page with the same pageSize.
     */
    suspend fun getAllCourses(pageSize: Int = 5): Result<List<CourseResponse>> = try {
        val allCourses = mutableListOf<CourseResponse>()
        
        // First call to get total count
        val firstResponse = getAllCoursesApi.getAllCourses(page = 1, pageSize = pageSize)

        // A failed first page fails the whole call, because without it the page count is unknown.
        if (firstResponse.isSuccessful) {
            // The return inside the try expression leaves the function at once with the failure,
            // skipping the page loop.
            val body = firstResponse.body() ?: return Result.failure(Exception("Empty response"))
            // With a count of 12 and a pageSize of 5, the ceiling division gives (12 + 5 - 1) / 5
            // = 3 pages, so the loop requests pages 2 and 3. With a count from 0 to 5 the range
            // 2..1 is empty and no further calls are made.
            val totalCount = body.count
            allCourses.addAll(body.results)
            
            // Calculate remaining pages
            val totalPages = (totalCount + pageSize - 1) / pageSize
            
            // Fetch remaining pages
            for (page in 2..totalPages) {
                val response = getAllCoursesApi.getAllCourses(page, pageSize)
                // A later page that returns an error status is skipped, and the method still
                // reports success with the pages it did get.
                if (response.isSuccessful) {
                    // A successful page with no body adds nothing, rather than failing the whole
                    // collection.
                    allCourses.addAll(response.body()?.results ?: emptyList())
                }
            }
            
            Result.success(allCourses)
        } else {
            // When the server sends no error body, the message falls back to a fixed text.
            val errorMsg = firstResponse.errorBody()?.string() ?: "Unknown error"
            Result.failure(Exception("Failed to fetch courses: $errorMsg"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Fetches one page and returns its results together with the total count, so the caller can
     * work out how many pages exist.
     */
    suspend fun getAllCoursesByPage(page: Int, pageSize: Int = 5): Result<PagedCoursesResponse> = try {
        val response = getAllCoursesApi.getAllCourses(page = page, pageSize = pageSize)
        if (response.isSuccessful) {
            val body = response.body() ?: return Result.failure(Exception("Empty Response"))
            Result.success(PagedCoursesResponse(body.results, body.count))
        } else {
            Result.failure(Exception("Failed to fetch courses: ${response.errorBody()?.string()}"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Passes no page number, so this returns only the single page the endpoint serves when none is
     * given, capped at pageSize items.
     */
    suspend fun getAllCoursesEnrolled(id: String, pageSize: Int = 5): Result<List<CourseResponse>> = try {
        val response = getAllCoursesEnrolledApi.getAllCoursesEnrolled(id, pageSize = pageSize)
        Log.d("CourseRepository", "Get All Courses Enrolled Response: $response")
        Log.d("CourseRepository", "Get All Courses Enrolled Response Body: ${response.body()}")
        if (response.isSuccessful) {
            val body = response.body()
            // A null body or null results list is a failure, while an empty list is still a
            // success.
            if (body?.results != null) {
                Result.success(body.results)
            } else {
                Result.failure(Exception("Empty Response"))
            }
        } else {
            val errorMsg = response.errorBody()?.string() ?: "Unknown error"
            Result.failure(Exception("Failed to fetch enrolled courses: $errorMsg"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Students are read from the full course record returned by the single-course endpoint, not
     * from a separate endpoint.
     */
    suspend fun getAllStudentsEnrolledInCourse(courseId: String): Result<List<User>> = try {
        val response = getOneCourseApi.getOneCourse(courseId)
        Log.d("CourseRepository", "Get All Students Enrolled Response: $response")
        Log.d("CourseRepository", "Get All Students Enrolled Response Body: ${response.body()}")
        if (response.isSuccessful) {
            val body = response.body()
            if (body?.students != null) {
                Result.success(body.students)
            } else {
                Result.failure(Exception("Empty Response"))
            }
        } else {
            val errorMsg = response.errorBody()?.string() ?: "Unknown error"
            Result.failure(Exception("Failed to fetch enrolled students: $errorMsg"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * The paged counterpart of getAllCoursesEnrolled, returning the requested page plus the total
     * count for page navigation.
     */
    suspend fun getAllCoursesEnrolledByPage(id: String, page: Int, pageSize: Int = 5): Result<PagedCoursesResponse> = try {
        val response = getAllCoursesEnrolledApi.getAllCoursesEnrolled(id, page = page, pageSize = pageSize)
        if (response.isSuccessful) {
            val body = response.body() ?: return Result.failure(Exception("Empty Response"))
            Result.success(PagedCoursesResponse(body.results, body.count))
        } else {
            Result.failure(Exception("Failed to fetch enrolled courses: ${response.errorBody()?.string()}"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Returns the course record as the server sent it, and turns a successful response with no
     * body into a failure.
     */
    suspend fun getOneCourse(id: String): Result<CourseResponse> = try {
        val response = getOneCourseApi.getOneCourse(id)
        if (response.isSuccessful) {
            val course = response.body()
            if (course != null) {
                Result.success(course)
            } else {
                Result.failure(Exception("Empty Response"))
            }
        } else {
            val errorMsg = response.errorBody()?.string() ?: "Unknown error"
            Result.failure(Exception("Failed to fetch course: $errorMsg"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * The request is logged only after the call returns, so a call that throws leaves no request
     * log line.
     */
    suspend fun createCourse(request: CourseRequest): Result<CourseResponse> = try {
        val response = createCourseApi.createCourse(request)
        Log.d("CourseRepository", "Create Course Request: $request")
        if (response.isSuccessful) {
            Log.d("CourseRepository", "Create Course Response: ${response.body()}")
            val course = response.body()
            if (course != null) {
                Result.success(course)
            } else {
                Result.failure(Exception("Empty Response"))
            }
        } else {
            val errorMsg = response.errorBody()?.string() ?: "Unknown error"
            // Error statuses are logged at error level before being wrapped, unlike the other
            // methods, which only return the failure.
            Log.e("CourseRepository", "Error creating course: $errorMsg")
            Result.failure(Exception("Failed to create course: $errorMsg"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Sends the full request for the course with this id and returns the record from the response.
     */
    suspend fun updateCourse(id: String, request: CourseRequest): Result<CourseResponse> = try {
        val response = updateCourseApi.updateCourse(id, request)
        if (response.isSuccessful) {
            val course = response.body()
            if (course != null) {
                Result.success(course)
            } else {
                Result.failure(Exception("Empty Response"))
            }
        } else {
            val errorMsg = response.errorBody()?.string() ?: "Unknown error"
            Result.failure(Exception("Failed to update course: $errorMsg"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * A successful status with no message body is still reported as a failure.
     */
    suspend fun deleteCourse(id: String): Result<MessageResponse> = try {
        val response = deleteCourseApi.deleteCourse(id)
        Log.d("CourseRepository", "Delete Course Request ID: $id")
        Log.d("CourseRepository", "Delete Course Response: $response")
        Log.d("CourseRepository", "Delete Course Response Body: ${response.body()}")
        if (response.isSuccessful) {
            val messageResponse = response.body()
            if (messageResponse != null) {
                Result.success(messageResponse)
            } else {
                Result.failure(Exception("Empty Response"))
            }
        } else {
            val errorMsg = response.errorBody()?.string() ?: "Unknown error"
            Result.failure(Exception("Failed to delete course: $errorMsg"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
    
    /**
     * Success(false) means the course loaded but belongs to another author. A failure means the
     * course could not be loaded, so callers must treat the two cases differently.
     */
    suspend fun checkCourseAuthorship(courseId: String, userId: String): Result<Boolean> = try {
        val response = getOneCourseApi.getOneCourse(courseId)
        Log.d("CourseRepository", "Checking authorship for courseId: $courseId, userId: $userId")
        Log.d("CourseRepository", "Response: $response, Body: ${response.body()}")
        if (response.isSuccessful) {
            val course = response.body()
            if (course != null) {
                Log.d("CourseRepository", "User ID: $userId, Course Author ID: ${course.author.id}")
                Log.d("CourseRepository", "Result: ${course.author.id == userId}")
                // Plain string equality, so an id that differs only in case or whitespace counts
                // as a different author.
                Result.success(course.author.id == userId)
            } else {
                Result.failure(Exception("Course not found"))
            }
        } else {
            val errorMsg = response.errorBody()?.string() ?: "Unknown error"
            Result.failure(Exception("Failed to check authorship: $errorMsg"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Takes userId first and courseId second, the reverse of checkCourseAuthorship, so swapping
     * arguments between the two compiles but checks the wrong ids.
     */
    suspend fun checkIfUserIsEnrolledInCourse(userId: String, courseId: String): Result<Boolean> = try {
        val response = getOneCourseApi.getOneCourse(courseId)
        Log.d("CourseRepository", "Checking enrollment for courseId: $courseId, userId: $userId")
        Log.d("CourseRepository", "Response: $response, Body: ${response.body()}")
        if (response.isSuccessful) {
            val course = response.body()
            if (course != null) {
                Log.d("CourseRepository", "Course ID: $courseId")
                Log.d("CourseRepository", "Course Students: ${course.students}")
                val students = course.students
                // The mapped ids feed only the log line below, and the check itself runs on the
                // student objects.
                val studentIds = students.map { it.id }
                Log.d("CourseRepository", "User ID: $userId, Course Students: $studentIds")
                // any returns false on an empty student list, so a course with no students yields
                // success(false) rather than a failure.
                Result.success(students.any { it.id == userId })
            } else {
                Result.failure(Exception("Course not found"))
            }
        } else {
            val errorMsg = response.errorBody()?.string() ?: "Unknown error"
            Result.failure(Exception("Failed to check enrollment: $errorMsg"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
