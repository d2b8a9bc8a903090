/*
 * Fetches expenses from expenses/expense/ with the given id sent as the expense_project query
 * parameter, returning the list in a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.ExpenseResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllExpensesOfProjectApi {

    @GET("expenses/expense/")
    suspend fun getAllExpensesOfProject(@Query("expense_project") id: String) : Response<List<ExpenseResponse>>
}
