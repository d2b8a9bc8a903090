/*
 * Deletes one expense by sending DELETE to expenses/expense/{id}/, where the id fills the path;
 * the reply is read as a MessageResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.MessageResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

interface DeleteExpenseApi {

    @DELETE("expenses/expense/{id}/")
    suspend fun deleteExpense(@Path("id")  id: String) : Response<MessageResponse>
}
