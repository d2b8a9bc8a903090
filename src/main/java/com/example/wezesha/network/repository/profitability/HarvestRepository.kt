/*
 * Wraps each harvest endpoint call in a Result. Success with a body, an error status and a thrown
 * exception are the three outcomes every method folds into that Result. The methods share no state
 * beyond the injected API interfaces and need no call order. The prefix of each failure message
 * names the operation, so callers can show it as is.
 */
package com.example.wezesha.network.repository.profitability

import com.example.wezesha.models.HarvestCRURequest
import com.example.wezesha.models.HarvestResponse
import com.example.wezesha.network.interfaces.profitability.CreateHarvestApi
import com.example.wezesha.network.interfaces.profitability.DeleteHarvestApi
import com.example.wezesha.network.interfaces.profitability.GetAllHarvestsApi
import com.example.wezesha.network.interfaces.profitability.GetAllProjectHarvestsApi
import com.example.wezesha.network.interfaces.profitability.GetOneHarvestApi
import com.example.wezesha.network.interfaces.profitability.UpdateHarvestApi
import javax.inject.Inject

/**
 * Each harvest endpoint has its own injected API interface; every method wraps the call in a
 * Result instead of throwing.
 */
class HarvestRepository @Inject constructor(
    private val getAllHarvestsApi: GetAllHarvestsApi,
    private val getOneHarvestApi: GetOneHarvestApi,
    private val createHarvestApi: CreateHarvestApi,
    private val updateHarvestApi: UpdateHarvestApi,
    private val deleteHarvestApi: DeleteHarvestApi,
    private val getAllProjectHarvestsApi: GetAllProjectHarvestsApi
) {

    /**
     * Lists every harvest. A list body is a success even when it is empty; only a missing body
     * fails.
     */
    suspend fun getAllHarvests(): Result<List<HarvestResponse>> {
        return try {
            val response = getAllHarvestsApi.getAllHarvests()
            if (response.isSuccessful) {
                // A successful response with no body becomes a failure carrying "Empty Response".
                // The early return leaves the try before Result.success is reached.
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                // The server's error body becomes the message. A failed status whose body reads
                // Not found gives "Failed to fetch harvests: Not found", and a response with no
                // error body gives "Failed to fetch harvests: Unknown error".
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch harvests: $errorMsg"))
            }
        } catch (e: Exception) {
            // Transport and conversion failures, and an exception thrown while reading the error
            // body, arrive here and are returned as they are, not wrapped in a new message.
            Result.failure(e)
        }
    }

    /**
     * The id goes to the API unchanged. An error status for it comes back as a failure, never as a
     * null harvest.
     */
    suspend fun getOneHarvest(id: String): Result<HarvestResponse> {
        return try {
            val response = getOneHarvestApi.getOneHarvest(id)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch harvest: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The caller receives the HarvestResponse from the reply, not the request it sent.
     */
    suspend fun createHarvest(request: HarvestCRURequest): Result<HarvestResponse> {
        return try {
            val response = createHarvestApi.createHarvest(request)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to create harvest: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Takes the same HarvestCRURequest type as creation, addressed by id.
     */
    suspend fun updateHarvest(id: String, request: HarvestCRURequest): Result<HarvestResponse> {
        return try {
            val response = updateHarvestApi.updateHarvest(id, request)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to update harvest: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Unlike deleteProject and deleteTask, which expect a MessageResponse, this one expects a
     * HarvestResponse body. A delete that succeeds without a body therefore still comes back as
     * the "Empty Response" failure.
     */
    suspend fun deleteHarvest(id: String): Result<HarvestResponse> {
        return try {
            val response = deleteHarvestApi.deleteHarvest(id)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to delete harvest: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Fetches the harvests of one project, with projectId passed through as given. An empty list
     * is a success.
     */
    suspend fun getAllProjectHarvests(projectId: String): Result<List<HarvestResponse>> {
        return try {
            val response = getAllProjectHarvestsApi.getAllProjectHarvests(projectId)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch project harvests: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
