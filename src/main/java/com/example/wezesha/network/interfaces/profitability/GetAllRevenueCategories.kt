/*
 * Fetches categories with type_of_category=Revenue written into the URL itself, so callers pass no
 * filter argument.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.CategoryResponse

import retrofit2.Response
import retrofit2.http.GET

interface GetAllRevenueCategories {

    @GET("categories/category/?type_of_category=Revenue")
    suspend fun getAllRevenueCategories() : Response<List<CategoryResponse>>
}
