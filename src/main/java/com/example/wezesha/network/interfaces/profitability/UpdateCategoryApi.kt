/*
 * Retrofit sends the request through the Gson converter, which by default leaves null fields out
 * of the JSON, so only the non-null fields reach the server.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.CategoryRequest
import com.example.wezesha.models.CategoryResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

/**
 * PATCH with a CategoryRequest; its fields are nullable, so only the ones given change.
 */
interface UpdateCategoryApi {
    @PATCH("categories/category/{id}/")
    suspend fun updateCategory(
        @Path("id") id: String,
        @Body request: CategoryRequest
    ): Response<CategoryResponse>
}
