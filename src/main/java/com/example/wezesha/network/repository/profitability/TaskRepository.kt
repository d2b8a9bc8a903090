/*
 * Maps each task operation, including the per-project and per-client lists, onto one call of its
 * own API interface and returns a Result. Every method follows the same three-way path. A
 * successful response with a body is the value, a successful one without a body fails with "Empty
 * Response", and an error status fails with the operation's prefix plus the error body. Thrown
 * exceptions come back unchanged. No state is shared, so the methods are independent.
 */
package com.example.wezesha.network.repository.profitability

import com.example.wezesha.models.MessageResponse
import com.example.wezesha.models.TaskCRURequest
import com.example.wezesha.models.TaskResponse
import com.example.wezesha.network.interfaces.profitability.CreateTaskApi
import com.example.wezesha.network.interfaces.profitability.DeleteTaskApi
import com.example.wezesha.network.interfaces.profitability.GetAllClientTasksApi
import com.example.wezesha.network.interfaces.profitability.GetAllProjectTasksApi
import com.example.wezesha.network.interfaces.profitability.GetAllTasksApi
import com.example.wezesha.network.interfaces.profitability.GetOneTaskApi
import com.example.wezesha.network.interfaces.profitability.UpdateTaskApi
import javax.inject.Inject

/**
 * Each task endpoint has its own injected API interface; every method wraps the call in a Result
 * instead of throwing.
 */
class TaskRepository @Inject constructor(
    private val getAllTasksApi: GetAllTasksApi,
    private val getOneTaskApi: GetOneTaskApi,
    private val createTaskApi: CreateTaskApi,
    private val updateTaskApi: UpdateTaskApi,
    private val deleteTaskApi: DeleteTaskApi,
    private val getAllProjectTasksApi: GetAllProjectTasksApi,
    private val getAllClientTasksApi: GetAllClientTasksApi
) {

    /**
     * Lists every task. An empty list is a success, not a failure.
     */
    suspend fun getAllTasks(): Result<List<TaskResponse>> {
        return try {
            val response = getAllTasksApi.getAllTasks()
            if (response.isSuccessful) {
                // The elvis return exits the method with the "Empty Response" failure before
                // Result.success runs.
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                // A failed status with error body Forbidden gives "Failed to fetch tasks:
                // Forbidden". A missing error body gives "Unknown error" in its place.
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch tasks: $errorMsg"))
            }
        } catch (e: Exception) {
            // Exceptions from the call or from reading the error body reach the caller unchanged
            // as the failure's exception.
            Result.failure(e)
        }
    }

    /**
     * Fetches one task by id, passed to the API unchanged.
     */
    suspend fun getOneTask(id: String): Result<TaskResponse> {
        return try {
            val response = getOneTaskApi.getOneTask(id)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch task: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The returned TaskResponse comes from the reply, not from the request.
     */
    suspend fun createTask(request: TaskCRURequest): Result<TaskResponse> {
        return try {
            val response = createTaskApi.createTask(request)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to create task: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Takes the same TaskCRURequest type as creation, addressed by id.
     */
    suspend fun updateTask(id: String, request: TaskCRURequest): Result<TaskResponse> {
        return try {
            val response = updateTaskApi.updateTask(id, request)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to update task: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Deleting yields a MessageResponse. A successful reply without a body still fails with "Empty
     * Response".
     */
    suspend fun deleteTask(id: String): Result<MessageResponse> {
        return try {
            val response = deleteTaskApi.deleteTask(id)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to delete task: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The id is handed to the project-tasks endpoint as given. The failure prefix is "Failed to
     * fetch project tasks".
     */
    suspend fun getAllProjectTasks(id: String): Result<List<TaskResponse>> {
        return try {
            val response = getAllProjectTasksApi.getAllProjectTasks(id)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch project tasks: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The id goes to getAllUserTasks on the client-tasks interface. Failures carry the prefix
     * "Failed to fetch client tasks", so that message is what callers see for this call.
     */
    suspend fun getAllClientTasks(id: String): Result<List<TaskResponse>> {
        return try {
            val response = getAllClientTasksApi.getAllUserTasks(id)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch client tasks: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
