/*
 * Fetches a single category from categories/category/{id}/, with the id filling the path, and
 * returns it as a CategoryResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.CategoryResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneCategoryApi {

    @GET("categories/category/{id}/")
    suspend fun getOneCategory(@Path("id") id: String) : Response<CategoryResponse>
}
