/*
 * Wraps seven injected Retrofit API interfaces for sales records and turns each HTTP call into a
 * Kotlin Result, so callers never see a Response or a thrown exception. Every method follows the
 * same path. It calls its API, unwraps the body on a successful status, and otherwise reads the
 * error body into an exception message. Anything thrown along the way becomes a failure. List
 * methods treat a missing body as an empty list, while single-record methods treat it as a
 * failure. The class holds no state beyond its API references, so its methods may be called in any
 * order.
 */
package com.example.wezesha.network.repository.profitability

import com.example.wezesha.models.SalesCRURequest
import com.example.wezesha.models.SalesResponse
import com.example.wezesha.network.interfaces.profitability.CreateSalesApi
import com.example.wezesha.network.interfaces.profitability.DeleteSalesApi
import com.example.wezesha.network.interfaces.profitability.GetAllClientSalesApi
import com.example.wezesha.network.interfaces.profitability.GetAllProjectSalesApi
import com.example.wezesha.network.interfaces.profitability.GetAllSalesApi
import com.example.wezesha.network.interfaces.profitability.GetOneSalesApi
import com.example.wezesha.network.interfaces.profitability.UpdateSalesApi
import javax.inject.Inject
import retrofit2.Response

/**
 * Each endpoint has its own interface, all supplied through constructor injection, and each method
 * below uses exactly one of them.
 */
class SalesRepository @Inject constructor(
    private val getAllSalesApi: GetAllSalesApi,
    private val getOneSalesApi: GetOneSalesApi,
    private val createSalesApi: CreateSalesApi,
    private val updateSalesApi: UpdateSalesApi,
    private val deleteSalesApi: DeleteSalesApi,
    private val getAllProjectSalesApi: GetAllProjectSalesApi,
    private val getAllClientSalesApi: GetAllClientSalesApi
) {
    /**
     * Returns every sales record the endpoint gives back, with no filtering or paging done here.
     */
    suspend fun getAllSales(): Result<List<SalesResponse>> {
        return try {
            val response: Response<List<SalesResponse>> = getAllSalesApi.getAllSales()
            if (response.isSuccessful) {
                // A successful reply with no body, such as a 204, becomes a success holding an
                // empty list rather than a failure.
                Result.success(response.body() ?: emptyList())
            } else {
                // Reading errorBody() with string() consumes its stream, so it is read once here.
                // If there is no error body, the text falls back to "Unknown error". For example,
                // a 404 whose body is "not found" yields the message "Failed to fetch sales: not
                // found".
                val errorMsg: String = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch sales: $errorMsg"))
            }
        } catch (e: Exception) {
            // Network errors and body-conversion errors thrown by the call land here unchanged,
            // without the "Failed to ..." prefix.
            Result.failure(e)
        }
    }

    suspend fun getOneSales(id: String): Result<SalesResponse> {
        return try {
            val response: Response<SalesResponse> = getOneSalesApi.getOneSales(id)
            if (response.isSuccessful) {
                // Unlike the list methods, a successful status with a null body is reported as a
                // failure with the message "Empty Response".
                response.body()?.let { sales: SalesResponse ->
                    Result.success(sales)
                } ?: Result.failure(Exception("Empty Response"))
            } else {
                val errorMsg: String = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch sales: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createSales(request: SalesCRURequest): Result<SalesResponse> {
        return try {
            // The request object is passed through untouched, and the created record comes back
            // from the server's reply body.
            val response: Response<SalesResponse> = createSalesApi.createSales(request)
            if (response.isSuccessful) {
                response.body()?.let { sales: SalesResponse ->
                    Result.success(sales)
                } ?: Result.failure(Exception("Empty Response"))
            } else {
                val errorMsg: String = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to create sales: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateSales(
        id: String,
        request: SalesCRURequest
    ): Result<SalesResponse> {
        return try {
            // The id selects the record and the request carries the new values. Both are forwarded
            // as they are.
            val response: Response<SalesResponse> = updateSalesApi.updateSales(id, request)
            if (response.isSuccessful) {
                response.body()?.let { sales: SalesResponse ->
                    Result.success(sales)
                } ?: Result.failure(Exception("Empty Response"))
            } else {
                val errorMsg: String = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to update sales: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteSales(id: String): Result<SalesResponse> {
        return try {
            // Success here requires the server to return a record body. A successful status with
            // no body is still reported as the "Empty Response" failure.
            val response: Response<SalesResponse> = deleteSalesApi.deleteSales(id)
            if (response.isSuccessful) {
                response.body()?.let { sales: SalesResponse ->
                    Result.success(sales)
                } ?: Result.failure(Exception("Empty Response"))
            } else {
                val errorMsg: String = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to delete sales: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getAllProjectSales(id: String): Result<List<SalesResponse>> {
        return try {
            // The id is forwarded unchanged. This follows the same empty-list rule as getAllSales,
            // and only the failure message prefix differs.
            val response: Response<List<SalesResponse>> = getAllProjectSalesApi.getAllProjectSales(id)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                val errorMsg: String = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch project sales: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getAllClientSales(id: String): Result<List<SalesResponse>> {
        return try {
            // This mirrors getAllProjectSales but goes through the client-sales endpoint, with its
            // own failure message prefix.
            val response: Response<List<SalesResponse>> = getAllClientSalesApi.getAllClientSales(id)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                val errorMsg: String = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch client sales: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


}
