/*
 * Turns each project operation into a single call on its own API interface and returns a Result. A
 * body on a successful response is the value; an error status becomes an exception whose message
 * starts with the operation's name. A thrown exception is returned unchanged. The methods keep no
 * state of their own and can be called in any order.
 */
package com.example.wezesha.network.repository.profitability

import com.example.wezesha.models.MessageResponse
import com.example.wezesha.models.ProjectCreateRequest
import com.example.wezesha.models.ProjectResponse
import com.example.wezesha.network.interfaces.profitability.CreateProjectApi
import com.example.wezesha.network.interfaces.profitability.DeleteProjectApi
import com.example.wezesha.network.interfaces.profitability.GetAllProjectsApi
import com.example.wezesha.network.interfaces.profitability.GetOneProjectApi
import com.example.wezesha.network.interfaces.profitability.UpdateProjectApi
import javax.inject.Inject

/**
 * Each project endpoint has its own injected API interface; every method wraps the call in a
 * Result instead of throwing.
 */
class ProjectRepository @Inject constructor(
    private val getAllProjectsApi: GetAllProjectsApi,
    private val getOneProjectApi: GetOneProjectApi,
    private val createProjectApi: CreateProjectApi,
    private val updateProjectApi: UpdateProjectApi,
    private val deleteProjectApi: DeleteProjectApi
) {

    /**
     * Lists every project. Only a successful response with no body at all counts as "Empty
     * Response"; an empty list is a success.
     */
    suspend fun getAllProjects(): Result<List<ProjectResponse>> {
        return try {
            val response = getAllProjectsApi.getAllProjects()
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                // The failure text is the operation prefix plus the error body, or "Unknown error"
                // when there is none. An error body of Server down reads "Failed to fetch
                // projects: Server down".
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch projects: $errorMsg"))
            }
        } catch (e: Exception) {
            // Any exception from the call or from reading the error body is returned unchanged as
            // the failure.
            Result.failure(e)
        }
    }

    /**
     * Fetches the project with this id, passed through as given.
     */
    suspend fun getOneProject(id: String): Result<ProjectResponse> {
        return try {
            val response = getOneProjectApi.getOneProject(id)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch project: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The value returned is the project from the reply, not the request that was sent.
     */
    suspend fun createProject(request: ProjectCreateRequest): Result<ProjectResponse> {
        return try {
            val response = createProjectApi.createProject(request)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to create project: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Updates reuse ProjectCreateRequest, the type creation sends, with the id naming the target
     * project.
     */
    suspend fun updateProject(id: String, request: ProjectCreateRequest): Result<ProjectResponse> {
        return try {
            val response = updateProjectApi.updateProject(id, request)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to update project: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Expects a MessageResponse rather than a project. A successful delete with no body still
     * fails with "Empty Response".
     */
    suspend fun deleteProject(id: String): Result<MessageResponse> {
        return try {
            val response = deleteProjectApi.deleteProject(id)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to delete project: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
