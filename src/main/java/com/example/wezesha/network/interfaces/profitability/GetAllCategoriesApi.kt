/*
 * Fetches the category list from categories/category/ with no filter, parsed as a list of
 * CategoryResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.CategoryResponse

import retrofit2.Response
import retrofit2.http.GET

interface GetAllCategoriesApi {

    @GET("categories/category/")
    suspend fun getAllCategories() : Response<List<CategoryResponse>>
}
