/*
 * Fetches a single expense from expenses/expense/{id}/, with the id filling the path, returned as
 * an ExpenseResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.ExpenseResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneExpenseApi {

    @GET("expenses/expense/{id}/")
    suspend fun getOneExpense(@Path("id")  id: String) : Response<ExpenseResponse>
}
