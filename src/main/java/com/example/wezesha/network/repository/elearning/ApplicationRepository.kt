/*
 * Wraps the e-learning application APIs in calls that return a Result. Each method makes one
 * request, except getAllApplications, which pages through the whole list. An error status becomes
 * a failure whose message uses response.message(), the HTTP reason phrase, so the server's error
 * body is never read here, and the phrase can be empty under HTTP/2. The methods hold no state and
 * run their requests one after another in the calling coroutine.
 */
package com.example.wezesha.network.repository.elearning

import com.example.wezesha.models.Application
import com.example.wezesha.models.ApplicationAcceptedBody
import com.example.wezesha.models.ApplicationResponse
import com.example.wezesha.models.MessageResponse
import com.example.wezesha.models.PagedApplicationsResponse
import com.example.wezesha.network.interfaces.elearning.CreateApplicationApi
import com.example.wezesha.network.interfaces.elearning.DeleteApplicationApi
import com.example.wezesha.network.interfaces.elearning.GetAllApplicationsApi
import com.example.wezesha.network.interfaces.elearning.GetAllApplicationsByTypeApi
import com.example.wezesha.network.interfaces.elearning.GetApplicationByIdApi
import com.example.wezesha.network.interfaces.elearning.MarkApplicationAsAcceptedApi
import com.example.wezesha.network.interfaces.elearning.MarkApplicationAsRejectedApi
import com.example.wezesha.network.interfaces.elearning.UpdateApplicationApi

import javax.inject.Inject

/**
 * Every method turns HTTP errors and thrown exceptions into Result.failure instead of throwing, so
 * callers must inspect the Result.
 */
class ApplicationRepository @Inject constructor(
    private val createApplicationApi: CreateApplicationApi,
    private val updateApplicationApi: UpdateApplicationApi,
    private val getAllApplicationsApi: GetAllApplicationsApi,
    private val getApplicationByIdApi: GetApplicationByIdApi,
    private val getAllApplicationsByTypeApi: GetAllApplicationsByTypeApi,
    private val deleteApplicationApi: DeleteApplicationApi,
    private val markApplicationAsAcceptedApi: MarkApplicationAsAcceptedApi,
    private val markApplicationAsRejectedApi: MarkApplicationAsRejectedApi
) {
    /**
     * Fetches one page; the total count goes back with the results so the caller can work out
     * its own paging.
     */
    suspend fun getAllApplicationsByPage(page: Int, pageSize: Int): Result<PagedApplicationsResponse> {
        // There is no range check on page or pageSize here; out-of-range values are passed on, and
        // any error status becomes a failure.
        return try {
            val response = getAllApplicationsApi.getAllApplicationsApi(page = page, pageSize = pageSize)
            if (response.isSuccessful) {
                val body = response.body() ?: throw Exception("Empty Response")
                // The API's count field becomes totalCount, the number of applications over all
                // pages, not the size of this page.
                Result.success(PagedApplicationsResponse(body.results, body.count))
            } else {
                Result.failure(Exception("Error fetching applications: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Collects every page into one list; the first page's count sets how many pages follow.
     */
    suspend fun getAllApplications(pageSize: Int = 10): Result<List<ApplicationResponse>> {
        return try {
            // The first page is always fetched, whatever the count, because the count is only
            // known from its reply.
            val response = getAllApplicationsApi.getAllApplicationsApi(page = 1, pageSize = pageSize)
            if (response.isSuccessful) {
                val body = response.body() ?: throw Exception("Empty Response")
                val applications = body.results.toMutableList()
                // Ceiling division: a count of 23 with pageSize 10 gives (23 + 9) / 10 = 3 pages,
                // so pages 2 and 3 follow. A count of 10 gives 1 and a count of 0 gives 0, which
                // makes the range below empty. A pageSize of 0 throws ArithmeticException, which
                // the catch turns into a failure.
                val totalPages = (body.count + pageSize - 1) / pageSize
                // Later pages are fetched one by one, in order, so the list keeps the server's
                // page order. The count is not read again, even if it changes in the meantime.
                for (page in 2..totalPages) {
                    val next = getAllApplicationsApi.getAllApplicationsApi(page = page, pageSize = pageSize)
                    // A failing later page discards every application collected so far and returns
                    // only the failure.
                    if (!next.isSuccessful) return Result.failure(Exception("Error fetching applications: ${next.message()}"))
                    // A 2xx page without a body adds nothing, and the loop goes on.
                    applications.addAll(next.body()?.results ?: emptyList())
                }
                Result.success(applications)
            } else {
                Result.failure(Exception("Error fetching applications: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getApplicationById(id: String): Result<ApplicationResponse> {
        return try {
            val response = getApplicationByIdApi.getApplicationByIdApi(id)
            if (response.isSuccessful) {
                // An empty 2xx body is reported as "Application not found" through the catch
                // below.
                Result.success(response.body() ?: throw Exception("Application not found"))
            } else {
                Result.failure(Exception("Error fetching application: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createApplication(request: Application): Result<ApplicationResponse> {
        return try {
            // The Application model is posted as given, and the created record comes back in the
            // body.
            val response = createApplicationApi.createApplicationApi(request)
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Failed to create application"))
            } else {
                Result.failure(Exception("Error creating application: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateApplication(id: String, request: Application): Result<ApplicationResponse> {
        return try {
            val response = updateApplicationApi.updateApplicationApi(id, request)
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Failed to update application"))
            } else {
                Result.failure(Exception("Error updating application: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteApplication(id: String): Result<MessageResponse> {
        return try {
            val response = deleteApplicationApi.deleteApplicationApi(id)
            if (response.isSuccessful) {
                // A 2xx reply with no body, such as 204 No Content, counts as success with an
                // empty MessageResponse whose fields are null.
                Result.success(response.body() ?: MessageResponse())
            } else {
                Result.failure(Exception("Error deleting application: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun markApplicationAsAccepted(request: ApplicationAcceptedBody): Result<ApplicationResponse> {
        return try {
            // Acceptance is keyed by the applicant's email in ApplicationAcceptedBody, not by an
            // application id as rejection is.
            val response = markApplicationAsAcceptedApi.markApplicationAsAcceptedApi(request)
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Failed to accept application"))
            } else {
                Result.failure(Exception("Error accepting application: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun markApplicationAsRejected(id: String): Result<ApplicationResponse> {
        return try {
            // Only the id is sent; an empty 2xx body becomes a failure with "Failed to reject
            // application".
            val response = markApplicationAsRejectedApi.markApplicationAsRejectedApi(id)
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Failed to reject application"))
            } else {
                Result.failure(Exception("Error rejecting application: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
