/*
 * Fetches categories from categories/category/ with the given id sent as the project query
 * parameter, returning the resulting list in a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.CategoryResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllCategoriesOfProjectApi {

    @GET("categories/category/")
    suspend fun getAllCategoriesOfProject(@Query("project") id: String) : Response<List<CategoryResponse>>
}
