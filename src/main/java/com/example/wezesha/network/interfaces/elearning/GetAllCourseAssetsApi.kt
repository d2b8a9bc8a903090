/*
 * Lists one course's assets from a course sub-path, passing the course id as the asset_course
 * query value rather than inside the path.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.AssetResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllCourseAssetsApi {
    @GET("courses/assets/course/")
    suspend fun getAllCourseAssets(
        @Query("asset_course") courseId: String
    ): Response<List<AssetResponse>>

}
