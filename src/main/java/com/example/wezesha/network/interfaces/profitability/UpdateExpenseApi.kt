/*
 * Only the non-null expense fields reach the server, because the Gson converter omits nulls by
 * default. The id goes into the path, URL-encoded.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.ExpenseRequest
import com.example.wezesha.models.ExpenseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

/**
 * PATCH with an ExpenseRequest; its fields are nullable, so only the ones given change.
 */
interface UpdateExpenseApi {
    @PATCH("expenses/expense/{id}/")
    suspend fun updateExpense(
        @Path("id") id: String,
        @Body request: ExpenseRequest
    ): Response<ExpenseResponse>
}
