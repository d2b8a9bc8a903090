/*
 * Turns the asset endpoints into suspend functions that return a Result. Each method makes one
 * call on its own injected API interface and checks the status. It then either unwraps the body or
 * builds an Exception whose text joins a fixed prefix with the HTTP reason phrase. The methods
 * share no state, so the order of calls does not matter. A missing body is handled by the shape of
 * the result: a list becomes empty, a single object becomes a failure, and a delete falls back to
 * a default MessageResponse.
 */
package com.example.wezesha.network.repository.elearning

import com.example.wezesha.models.AssetCRURequest
import com.example.wezesha.models.AssetResponse
import com.example.wezesha.models.MessageResponse
import com.example.wezesha.network.interfaces.elearning.CreateAssetApi
import com.example.wezesha.network.interfaces.elearning.DeleteAssetApi
import com.example.wezesha.network.interfaces.elearning.GetAllAssetsApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseAssetsApi
import com.example.wezesha.network.interfaces.elearning.GetAssetByIdApi
import com.example.wezesha.network.interfaces.elearning.UpdateAssetApi

import javax.inject.Inject

/**
 * Every method turns HTTP errors and thrown exceptions into Result.failure instead of throwing, so
 * callers must inspect the Result.
 */
class AssetRepository @Inject constructor(
    private val getAllAssetsApi: GetAllAssetsApi,
    private val getAllCourseAssetsApi: GetAllCourseAssetsApi,
    private val getAssetByIdApi: GetAssetByIdApi,
    private val createAssetApi: CreateAssetApi,
    private val updateAssetApi: UpdateAssetApi,
    private val deleteAssetApi: DeleteAssetApi
) {
    suspend fun getAllAssets(): Result<List<AssetResponse>> {
        return try {
            val response = getAllAssetsApi.getAllAssets()
            if (response.isSuccessful) {
                // A 2xx reply with no body counts as success with an empty list, so callers cannot
                // tell it apart from a server that holds no assets.
                Result.success(response.body() ?: emptyList())
            } else {
                // response.message() is the status line's reason phrase, not the error body, so
                // the server's own error detail never reaches this text.
                Result.failure(Exception("Error fetching assets: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getAssetById(id: String): Result<AssetResponse> {
        return try {
            val response = getAssetByIdApi.getAssetById(id)
            if (response.isSuccessful) {
                // The throw happens inside try, so the catch below turns a 2xx reply with no body
                // into Result.failure with the message Asset not found instead of letting it
                // escape.
                Result.success(response.body() ?: throw Exception("Asset not found"))
            } else {
                Result.failure(Exception("Error fetching asset: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createAsset(request: AssetCRURequest): Result<AssetResponse> {
        return try {
            val response = createAssetApi.createAsset(request)
            if (response.isSuccessful) {
                // Same pattern: a 2xx reply with no body is reported as the failure Failed to
                // create asset, even though the server answered with a success status.
                Result.success(response.body() ?: throw Exception("Failed to create asset"))
            } else {
                Result.failure(Exception("Error creating asset: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateAsset(id: String, request: AssetCRURequest): Result<AssetResponse> {
        return try {
            val response = updateAssetApi.updateAsset(id, request)
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Failed to update asset"))
            } else {
                Result.failure(Exception("Error updating asset: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteAsset(id: String): Result<MessageResponse> {
        return try {
            val response = deleteAssetApi.deleteAsset(id)
            if (response.isSuccessful) {
                // Unlike create and update, a missing body here still counts as success, holding a
                // MessageResponse built from its defaults.
                Result.success(response.body() ?: MessageResponse())
            } else {
                Result.failure(Exception("Error deleting asset: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
