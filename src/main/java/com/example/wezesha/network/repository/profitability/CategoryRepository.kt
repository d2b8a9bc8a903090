/*
 * Wraps the category endpoints in suspend functions that return a Result: list all, fetch one,
 * create, update and delete. Unlike the e-learning repositories, every method here treats a 2xx
 * reply with no body as the failure Empty Response, lists included. It also builds the error text
 * from the raw error body instead of the reason phrase. Each method makes one call and no state is
 * kept between calls.
 */
package com.example.wezesha.network.repository.profitability

import com.example.wezesha.models.CategoryRequest
import com.example.wezesha.models.CategoryResponse
import com.example.wezesha.models.MessageResponse
import com.example.wezesha.network.interfaces.profitability.CreateCategoryApi
import com.example.wezesha.network.interfaces.profitability.DeleteCategoryApi
import com.example.wezesha.network.interfaces.profitability.GetAllCategoriesApi
import com.example.wezesha.network.interfaces.profitability.GetAllCategoriesOfProjectApi
import com.example.wezesha.network.interfaces.profitability.GetAllExpenseCategories
import com.example.wezesha.network.interfaces.profitability.GetAllRevenueCategories
import com.example.wezesha.network.interfaces.profitability.GetOneCategoryApi
import com.example.wezesha.network.interfaces.profitability.UpdateCategoryApi
import javax.inject.Inject

/**
 * Each category endpoint has its own injected API interface; every method wraps the call in a
 * Result instead of throwing.
 */
class CategoryRepository @Inject constructor(
    private val getAllCategoriesApi: GetAllCategoriesApi,
    private val getOneCategoryApi: GetOneCategoryApi,
    private val createCategoryApi: CreateCategoryApi,
    private val updateCategoryApi: UpdateCategoryApi,
    private val deleteCategoryApi: DeleteCategoryApi,
    private val getAllExpenseCategories: GetAllExpenseCategories,
    private val getAllRevenueCategories: GetAllRevenueCategories,
    private val getAllCategoriesOfProjectApi: GetAllCategoriesOfProjectApi
) {

    suspend fun getAllCategories(): Result<List<CategoryResponse>> {
        return try {
            val response = getAllCategoriesApi.getAllCategories()
            if (response.isSuccessful) {
                // The elvis return leaves the whole function, not just the try block, so a missing
                // body skips Result.success and yields the failure Empty Response. An empty JSON
                // array still succeeds with an empty list; only a reply with no body at all fails.
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                // errorBody().string() reads the server's error payload, so the message becomes
                // Failed to fetch categories: followed by that text, and a null error body gives
                // Unknown error. Reading the body consumes it, so it cannot be read again
                // afterwards.
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch categories: $errorMsg"))
            }
        } catch (e: Exception) {
            // Exceptions from the call itself, such as network errors, and from reading the error
            // body both end up here as failures.
            Result.failure(e)
        }
    }

    suspend fun getOneCategory(id: String): Result<CategoryResponse> {
        return try {
            val response = getOneCategoryApi.getOneCategory(id)
            if (response.isSuccessful) {
                // Same early return as getAllCategories: no body means the failure Empty Response.
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch category: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createCategory(request: CategoryRequest): Result<CategoryResponse> {
        return try {
            val response = createCategoryApi.createCategory(request)
            if (response.isSuccessful) {
                // A create that gets a 2xx status but no body is reported as Empty Response, not
                // as success.
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to create category: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateCategory(id: String, request: CategoryRequest): Result<CategoryResponse> {
        return try {
            val response = updateCategoryApi.updateCategory(id, request)
            if (response.isSuccessful) {
                // Same rule for update: the method succeeds only when the server sends back the
                // updated category.
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to update category: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteCategory(id: String): Result<MessageResponse> {
        return try {
            val response = deleteCategoryApi.deleteCategory(id)
            if (response.isSuccessful) {
                // A 2xx delete with no body is a failure here, unlike AssetRepository.deleteAsset,
                // which falls back to a default MessageResponse.
                val body = response.body() ?: return Result.failure(Exception("Empty Response"))
                Result.success(body)
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to delete category: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
