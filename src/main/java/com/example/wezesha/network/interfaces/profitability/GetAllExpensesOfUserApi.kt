/*
 * Fetches expenses from expenses/expense/ with the given id sent as the expense_project__client
 * query parameter, returning the list in a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.ExpenseResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllExpensesOfUserApi {

    @GET("expenses/expense/")
    suspend fun getAllExpensesOfUser(@Query("expense_project__client") id: String) : Response<List<ExpenseResponse>>

}
