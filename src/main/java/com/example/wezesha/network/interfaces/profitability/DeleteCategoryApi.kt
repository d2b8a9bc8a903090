/*
 * Deletes one category by sending DELETE to categories/category/{id}/, where the id fills the
 * path; the reply is read as a MessageResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.MessageResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

interface DeleteCategoryApi {

    @DELETE("categories/category/{id}/")
    suspend fun deleteCategory(@Path("id") id: String) : Response<MessageResponse>
}
