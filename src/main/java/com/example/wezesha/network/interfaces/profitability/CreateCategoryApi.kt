/*
 * Creates a category by POSTing the serialized request to categories/category/; the created
 * category, or an HTTP error, comes back in a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.CategoryRequest
import com.example.wezesha.models.CategoryResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateCategoryApi {

    @POST("categories/category/")
    suspend fun createCategory(@Body request: CategoryRequest) : Response<CategoryResponse>
}
