/*
 * Fetches categories with type_of_category=Expense written into the URL itself, so callers pass no
 * filter argument.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.CategoryResponse

import retrofit2.Response
import retrofit2.http.GET

interface GetAllExpenseCategories {

    @GET("categories/category/?type_of_category=Expense")
    suspend fun getAllExpenseCategories() : Response<List<CategoryResponse>>
}
