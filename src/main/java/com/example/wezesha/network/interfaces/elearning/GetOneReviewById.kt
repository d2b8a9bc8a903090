/*
 * Declares a Retrofit suspend call that fetches a record under courses/enrollments by id and reads
 * its body as a Review.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Review
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneReviewById{
    @GET("courses/enrollments/{id}/")
    suspend fun getOneReviewByIdApi(
        @Path("id") id : String,
    ): Response<Review>
}
