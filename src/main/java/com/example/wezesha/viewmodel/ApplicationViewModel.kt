/*
 * Holds Compose state for a paged list of applications and for one selected application, and fills
 * both from a lazily created repository inside viewModelScope coroutines. Every operation follows
 * the same pattern: set isLoading and clear the error, await a Result from the repository, then
 * copy either the response fields or the failure message into state. The list keeps its own page
 * counter, so goToNextPage and goToPreviousPage rely on getALlApplications having stored
 * totalPages first. All single-application calls write to one shared state object, so whichever
 * call finishes last decides its final values.
 */
package com.example.wezesha.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.Application
import com.example.wezesha.models.ApplicationAcceptedBody
import com.example.wezesha.network.repository.elearning.ApplicationRepository
import com.example.wezesha.ui.state.AllApplicationsState
import com.example.wezesha.ui.state.ApplicationState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies the repository wrapped in dagger Lazy, so it is only built on the first get()
 * inside a coroutine and reused after that.
 */
@HiltViewModel
class ApplicationViewModel @Inject constructor(
    private val repository:Lazy<ApplicationRepository>
)  : ViewModel(){
    /**
     * Backing state for the single-application screen, which only this class writes; screens read
     * the read-only view below.
     */
    private val _applicationState = mutableStateOf(ApplicationState())
    val applicationState: State<ApplicationState> = _applicationState
    /**
     * The paged list has its own state, so loading one application never resets the list's
     * isLoading or errorMessage.
     */
    private val _allApplicationsState = mutableStateOf(AllApplicationsState())
    val allApplicationsState : State<AllApplicationsState> = _allApplicationsState

    /**
     * The last page that loaded successfully; it matches currentPage in the list state and is the
     * base for next and previous navigation.
     */
    var currentPage =  1
        private set

    /**
     * This fixed page size is sent with every list request and also turns the total count into a
     * page count.
     */
    private val pageSize = 10
    /**
     * Fetches one page, the first by default, and replaces the list rather than appending to it,
     * so only one page is held at a time.
     */
    fun getALlApplications(page: Int = 1){
        viewModelScope.launch {
            _allApplicationsState.value = allApplicationsState.value.copy(
                errorMessage = "",
                isLoading = true
            )
            // Suspends until the repository returns a Result; failures arrive in onFailure instead
            // of being thrown.
            val responseOrError = repository.get().getAllApplicationsByPage(page,pageSize)
            // The page count is rounded up: a totalCount of 23 gives (23 + 9) / 10 = 3 pages, 20
            // gives 2, and 0 gives 0.
            responseOrError.onSuccess { response ->
                // total pages calculation
                val totalPages = (response.totalCount + pageSize - 1) / pageSize
                _allApplicationsState.value = allApplicationsState.value.copy(
                    applications = response.results,
                    currentPage = page,
                    totalPages = totalPages,
                    isLoading = false
                )
                // This is set only on success, so a failed request leaves navigation on the
                // previous page with the old results still shown.
                currentPage = page
            }.onFailure { error ->
                _allApplicationsState.value = allApplicationsState.value.copy(
                    errorMessage = error.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }
    fun  goToNextPage(){
        // With 3 total pages, moving forward is allowed only from pages 1 and 2; with 0 total
        // pages, as after an empty result, it never fetches.
        if (currentPage < allApplicationsState.value.totalPages){
            getALlApplications(currentPage + 1)
        }
    }
    fun goToPreviousPage(){
        // Stops at the first page, so page numbers sent to the repository never drop below 1.
        if (currentPage > 1){
            getALlApplications(currentPage-1)
        }
    }

    /**
     * Loads one application by id and copies every returned field into the shared state,
     * overwriting what any earlier call left there.
     */
    fun getOneApplication(id:String){
        viewModelScope.launch {
           // The error is cleared first so a message from an earlier failed call does not linger
           // while this request runs.
           _applicationState.value = applicationState.value.copy(
                isLoading = true,
                error = ""
            )
            val responseOrError = repository.get().getApplicationById(id)
            responseOrError.onSuccess {response ->
                _applicationState.value = applicationState.value.copy(
                     lastname =response.lastname
                    ,firstname= response.firstname
                    ,othernames= response.othernames
                    ,email= response.email
                    ,phone= response.phone
                    ,dateOfBirth= response.dateOfBirth
                    ,gender= response.gender
                    ,disabilityStatus= response.disabilityStatus
                    ,educationLevel= response.educationLevel
                    ,countyOfResidence= response.countyOfResidence
                    ,subCountyOfResidence= response.subCountyOfResidence
                    ,wardOfResidence= response.wardOfResidence
                    ,village= response.village
                    ,registerClass= response.registerClass
                    ,classType= response.classType
                    ,businessStatus= response.businessStatus
                    ,acreage= response.acreage
                    ,animals= response.animals
                    ,company= response.company
                    ,status = response.status
                    ,isLoading = false
                    ,applicationId = response.id
                    ,createdAt = response.createdAt
                    ,updatedAt = response.updatedAt
                )
            }.onFailure { error->
                _applicationState.value = applicationState.value.copy(
                    isLoading = false,
                    error = error.message ?: "Unknown error"
                )
            }
        }
    }
    // create a new Application
    fun createApplication(request: Application){
        // On success only the server-assigned id and timestamps are written; the submitted fields
        // are not copied into state.
        viewModelScope.launch {
            _applicationState.value = applicationState.value.copy(
                isLoading = true,
                error = ""
            )
            val responseOrError = repository.get().createApplication(request)
            responseOrError.onSuccess { response-> 
                    _applicationState.value = applicationState.value.copy(
                        isLoading = false,
                        applicationId = response.id,
                        createdAt = response.createdAt,
                        updatedAt = response.updatedAt
                    )
            }.onFailure { error ->
                _applicationState.value = applicationState.value.copy(
                    isLoading = false,
                    error = error.message ?: "Unknown error"
                )
            }
        }
    }
    // Update Application
    fun updateApplication(id: String, request: Application){
        viewModelScope.launch {
            _applicationState.value = applicationState.value.copy(
                isLoading = true,
                error = ""
            )
            // The id and timestamps come from the response, so updatedAt shows the server's value,
            // not a local one.
            val responseOrError = repository.get().updateApplication(id= id,request = request)
            responseOrError.onSuccess{response->
                _applicationState.value = applicationState.value.copy(
                    isLoading = false,
                    applicationId = response.id,
                    createdAt = response.createdAt,
                    updatedAt = response.updatedAt,
                )
            }.onFailure { error ->
                _applicationState.value = applicationState.value.copy(
                    isLoading = false,
                    error = error.message?: "Unknown error"
                )
            }
        }
    }
    // delete Application
    fun deleteApplication(id:String){
        viewModelScope.launch {
            _applicationState.value = applicationState.value.copy(
                isLoading = true,
                error = ""
            )
            val responseOrError = repository.get().deleteApplication(id)
            // On success the id and timestamps are reset to empty strings, but the other fields
            // keep the deleted application's values.
            responseOrError.onSuccess { response ->
                _applicationState.value = applicationState.value.copy(
                    isLoading = false,
                    applicationId = "",
                    createdAt = "",
                    updatedAt = "",
                )
            }.onFailure { error ->
                _applicationState.value = applicationState.value.copy(
                    isLoading = false,
                    error = error.message?: "Unknown error"
                )
            }
        }
    }
    // mark application as accepted
    fun markApplicationAsAccepted(request: ApplicationAcceptedBody) =
        viewModelScope.launch {
            // The function's value is the launched Job, so a caller can join or cancel it; on
            // success only status changes.
            _applicationState.value = applicationState.value.copy(
                isLoading = true,
                error = ""
            )
            val responseOrError = repository.get().markApplicationAsAccepted(request)
            responseOrError.onSuccess { response ->
                _applicationState.value = applicationState.value.copy(
                    status = response.status,
                    isLoading = false
                )
            }.onFailure { error ->
                _applicationState.value = applicationState.value.copy(
                    isLoading = false,
                    error = error.message ?: "Unknown error"
                )
            }
        }
    // Mark application as rejected
    fun markApplicationAsRejected(id: String) =
        viewModelScope.launch {
            // This takes only an id, while acceptance sends a whole ApplicationAcceptedBody; it
            // also returns the launched Job.
            _applicationState.value = applicationState.value.copy(
                isLoading = true,
                error = ""
            )
            val responseOrError = repository.get().markApplicationAsRejected(id)
            // Only status is taken from the response, so the other fields still show whichever
            // application was loaded before.
            responseOrError.onSuccess { response ->
                _applicationState.value = applicationState.value.copy(
                    status = response.status,
                    isLoading = false
                )
            }.onFailure { error ->
                _applicationState.value = applicationState.value.copy(
                    isLoading = false,
                    error = error.message?: "Unknown error"
                )
            }

        }

}
