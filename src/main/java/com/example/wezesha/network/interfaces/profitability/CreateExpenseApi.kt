/*
 * Creates an expense by POSTing the serialized request to expenses/expense/, returning the created
 * expense or an HTTP error inside a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.ExpenseRequest
import com.example.wezesha.models.ExpenseResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateExpenseApi {

    @POST("expenses/expense/")
    suspend fun createExpense(@Body request: ExpenseRequest) : Response<ExpenseResponse>
}
