/*
 * Turns six revenue HTTP endpoints into suspend functions that return Kotlin Result values rather
 * than throwing. Each method follows the same path: call its injected API interface, unwrap the
 * body when the status is successful, fold the error body text into the failure message otherwise,
 * and return any thrown exception as a failure. getTotalRevenue reuses the list-all endpoint and
 * sums the amounts on the client. The class keeps no state between calls, so the methods can be
 * called in any order.
 */
package com.example.wezesha.network.repository.profitability

import android.util.Log
import com.example.wezesha.models.MessageResponse
import com.example.wezesha.models.RevenueRequest
import com.example.wezesha.models.RevenueResponse
import com.example.wezesha.network.interfaces.profitability.CreateRevenueApi
import com.example.wezesha.network.interfaces.profitability.DeleteRevenueApi
import com.example.wezesha.network.interfaces.profitability.GetAllRevenuesApi
import com.example.wezesha.network.interfaces.profitability.GetAllRevenuesOfProjectApi
import com.example.wezesha.network.interfaces.profitability.GetOneRevenueApi
import com.example.wezesha.network.interfaces.profitability.UpdateRevenueApi
import javax.inject.Inject

/**
 * Each endpoint has its own injected interface. getAllRevenuesApi serves both getAllRevenues and
 * getTotalRevenue.
 */
class RevenueRepository @Inject constructor(
    private val getAllRevenuesApi: GetAllRevenuesApi,
    private val getOneRevenueApi: GetOneRevenueApi,
    private val createRevenueApi: CreateRevenueApi,
    private val updateRevenueApi: UpdateRevenueApi,
    private val deleteRevenueApi: DeleteRevenueApi,
    private val getAllRevenuesOfProjectApi: GetAllRevenuesOfProjectApi
) {

    suspend fun getAllRevenues(): Result<List<RevenueResponse>> {
        return try {
            val response = getAllRevenuesApi.getAllRevenues()
            if (response.isSuccessful) {
                // A successful status with no body is still reported as the failure "Empty
                // Response", so a success here always holds a non-null list. An empty JSON array
                // still succeeds, with an empty list.
                val revenues = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(revenues)
            } else {
                // The raw error body text becomes part of the failure message. With no error body
                // the message reads, for example, "Failed to fetch revenues: Unknown error".
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch revenues: $errorMsg"))
            }
        } catch (e: Exception) {
            // Exceptions thrown during the call, such as network or parsing errors, are returned
            // as they are, without the prefix used for non-success statuses.
            Result.failure(e)
        }
    }

    /**
     * The id is passed to the endpoint as given. Nothing here checks it for blank or malformed
     * values.
     */
    suspend fun getOneRevenue(id: String): Result<RevenueResponse> {
        return try {
            val response = getOneRevenueApi.getOneRevenue(id)
            if (response.isSuccessful) {
                val revenue = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(revenue)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch revenue: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createRevenue(request: RevenueRequest): Result<RevenueResponse> {
        return try {
            val response = createRevenueApi.createRevenue(request)
            if (response.isSuccessful) {
                // On success the caller gets the revenue as the server returned it, not the
                // request that was sent.
                val revenue = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(revenue)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to create revenue: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateRevenue(id: String, request: RevenueRequest): Result<RevenueResponse> {
        return try {
            val response = updateRevenueApi.updateRevenue(id, request)
            if (response.isSuccessful) {
                // Success, empty-body and error handling match createRevenue. Only the "update"
                // wording of the failure message differs.
                val revenue = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(revenue)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to update revenue: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteRevenue(id: String): Result<MessageResponse> {
        return try {
            val response = deleteRevenueApi.deleteRevenue(id)
            if (response.isSuccessful) {
                // A successful delete must still return a MessageResponse body. A body-less
                // success, such as a 204 reply, comes back as the "Empty Response" failure.
                val message = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(message)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to delete revenue: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getAllRevenuesOfProject(id: String): Result<List<RevenueResponse>> {
        return try {
            // Follows the same unwrap rules as getAllRevenues. The only difference is the endpoint
            // and its failure message text.
            val response = getAllRevenuesOfProjectApi.getAllRevenuesOfProject(id)
            if (response.isSuccessful) {
                val revenues = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(revenues)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch revenues of project: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    /**
     * Unlike the other methods, a successful response with no body yields success(0.0) rather than
     * a failure.
     */
    suspend fun getTotalRevenue(): Result<Double> {
        return try {
            val response = getAllRevenuesApi.getAllRevenues()
            if (response.isSuccessful) {
                // A missing body counts as no revenue
                val data = response.body().orEmpty()

                var total = 0.0
                for (item in data) {
                    // A null amount adds nothing. For example, amounts 100.0, null and 50.5 give a
                    // total of 150.5.
                    total += item.amount ?: 0.0
                }

                // The computed total is written to the debug log under the tag "RevenueRepository"
                // before it is returned.
                Log.d("RevenueRepository", "Total Revenue: $total")
                Result.success(total)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch total revenue: $errorMsg"))
            }
        } catch (e: Exception) {
            // Network or parsing exceptions surface as the failure itself, so callers cannot tell
            // them apart from a real total of zero only by checking for success.
            Result.failure(e)
        }
    }

}
