/*
 * Fetches the expense list from expenses/expense/ with no filter, parsed as a list of
 * ExpenseResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.ExpenseResponse

import retrofit2.Response
import retrofit2.http.GET

interface GetAllExpensesApi {

    @GET("expenses/expense/")
    suspend fun getAllExpenses() : Response<List<ExpenseResponse>>
}
