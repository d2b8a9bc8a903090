/*
 * Reads and edits expenses with one injected API interface per endpoint, wrapping each call in a
 * Result. The CRUD and list methods follow CategoryRepository's shape: a 2xx reply with no body is
 * the failure Empty Response, and the error text comes from the raw error body. getTotalExpenses
 * calls the all-expenses endpoint again and sums the amounts on the client. It therefore downloads
 * the full list on every call and shares no cache with getAllExpenses.
 */
package com.example.wezesha.network.repository.profitability

import com.example.wezesha.models.ExpenseRequest
import com.example.wezesha.models.ExpenseResponse
import com.example.wezesha.models.MessageResponse
import com.example.wezesha.network.interfaces.profitability.CreateExpenseApi
import com.example.wezesha.network.interfaces.profitability.DeleteExpenseApi
import com.example.wezesha.network.interfaces.profitability.GetAllExpensesApi
import com.example.wezesha.network.interfaces.profitability.GetAllExpensesOfProjectApi
import com.example.wezesha.network.interfaces.profitability.GetOneExpenseApi
import com.example.wezesha.network.interfaces.profitability.UpdateExpenseApi
import javax.inject.Inject

/**
 * Each expense endpoint has its own injected API interface; every method wraps the call in a
 * Result instead of throwing.
 */
class ExpenseRepository @Inject constructor(
    private val getAllExpensesApi: GetAllExpensesApi,
    private val getOneExpenseApi: GetOneExpenseApi,
    private val createExpenseApi: CreateExpenseApi,
    private val updateExpenseApi: UpdateExpenseApi,
    private val deleteExpenseApi: DeleteExpenseApi,
    private val getAllExpensesOfProjectApi: GetAllExpensesOfProjectApi
) {

    suspend fun getAllExpenses(): Result<List<ExpenseResponse>> {
        return try {
            val response = getAllExpensesApi.getAllExpenses()
            if (response.isSuccessful) {
                // The return leaves the whole function, so a bodiless 2xx reply yields the failure
                // Empty Response, while an empty JSON list still succeeds with an empty list.
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                // Reading the error body consumes it; a null error body gives Unknown error.
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch expenses: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getOneExpense(id: String): Result<ExpenseResponse> {
        return try {
            val response = getOneExpenseApi.getOneExpense(id)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch expense: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createExpense(request: ExpenseRequest): Result<ExpenseResponse> {
        return try {
            val response = createExpenseApi.createExpense(request)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                // The created expense must come back in the body for the call to succeed.
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to create expense: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateExpense(id: String, request: ExpenseRequest): Result<ExpenseResponse> {
        return try {
            val response = updateExpenseApi.updateExpense(id, request)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to update expense: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteExpense(id: String): Result<MessageResponse> {
        return try {
            val response = deleteExpenseApi.deleteExpense(id)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to delete expense: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getAllProjectExpenses(id: String): Result<List<ExpenseResponse>> {
        return try {
            // The id goes straight to the project-expenses API. Unlike getTotalExpenses, a missing
            // body here is a failure rather than an empty list.
            val response = getAllExpensesOfProjectApi.getAllExpensesOfProject(id)
            if (response.isSuccessful) {
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch project expenses: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Like RevenueRepository.getTotalRevenue: a missing body counts as no expenses, and a null
     * amount adds 0.0.
     */
    suspend fun getTotalExpenses(): Result<Double> {
        return try {
            // Calls the same endpoint as getAllExpenses instead of reusing an earlier result, so
            // each total reflects the server's data at the time of the call.
            val response = getAllExpensesApi.getAllExpenses()
            if (response.isSuccessful) {
                // Double addition can round, for example 0.1 + 0.2 gives 0.30000000000000004, so
                // format the total before showing it.
                var total = 0.0
                for (item in response.body().orEmpty()) {
                    // For example, amounts 120.5, null and 79.5 sum to 120.5 + 0.0 + 79.5 = 200.0,
                    // and an empty list gives success with 0.0.
                    total += item.amount ?: 0.0
                }
                Result.success(total)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                // Only a non-2xx status or a thrown exception makes the total fail. The amounts
                // themselves are never checked, so negative values lower the sum.
                Result.failure(Exception("Failed to fetch total expenses: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
