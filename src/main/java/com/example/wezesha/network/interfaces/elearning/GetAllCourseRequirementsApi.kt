/*
 * Loads all course requirements in one unpaged list; on a non-2xx status the Response body is null
 * and the error sits in errorBody.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseRequirementResponse
import retrofit2.Response
import retrofit2.http.GET

interface GetAllCourseRequirementsApi {

    @GET("courses/requirements/")
    suspend fun getAllCourseRequirements(): Response<List<CourseRequirementResponse>>


}
