/*
 * Holds revenue data for Compose screens in two observable states and fills them from a repository
 * as soon as the view model is built. Each operation launches a coroutine in the view model scope
 * and calls one repository method that returns a Result. On success it writes a copy of the
 * matching state; on failure it writes the error message. The full-list load keeps its job so that
 * a later per-project load can wait for it.
 */
package com.example.wezesha.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.RevenueRequest
import com.example.wezesha.network.repository.profitability.RevenueRepository
import com.example.wezesha.ui.state.RevenueDetailState
import com.example.wezesha.ui.state.RevenueState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class RevenueViewModel @Inject constructor(
    private val repository: dagger.Lazy<RevenueRepository>
): ViewModel() {
    /**
     * Writable backing state; revenueState exposes the same object read-only.
     */
    var _revenueState: MutableState<RevenueState> = mutableStateOf(RevenueState())
    val revenueState: State<RevenueState> get() = _revenueState
    /**
     * Writable backing state for the list; revenueDetail exposes the same object read-only.
     */
    var revenueDetailState: MutableState<RevenueDetailState> = mutableStateOf(RevenueDetailState())
    val revenueDetail: State<RevenueDetailState> get() = revenueDetailState
    /**
     * Set once by getAllRevenues during init; joining it after the job completes returns at once.
     */
    private var allRevenuesJob: Job? = null


    /**
     * Both loads run concurrently, so either may finish first; they write different fields on
     * success.
     */
    init {
        getAllRevenues()
        getTotalRevenue()
    }
    private fun getAllRevenues(){
        allRevenuesJob = viewModelScope.launch {
            repository.get().getAllRevenues().onSuccess {
                // copy keeps every other field, including any earlier errorMessage.
                revenueDetailState.value = revenueDetailState.value.copy(
                    revenueDetail = it
                )
            }.onFailure {
                // A failed list load is reported in revenueState.error, while a successful one
                // lands in revenueDetailState.
                _revenueState.value = _revenueState.value.copy(
                    error = it.message
                )
            }
        }
    }
    private fun getOneRevenue(id: String){
        viewModelScope.launch {
            repository.get().getOneRevenue(id).onSuccess {
                _revenueState.value = _revenueState.value.copy(

                )
            }.onFailure {
                _revenueState.value = _revenueState.value.copy(
                    error = it.message
                )
            }
        }
    }
    private fun createRevenue(request: RevenueRequest){
        viewModelScope.launch {
            repository.get().createRevenue(request).onSuccess {
                _revenueState.value = _revenueState.value.copy(

                )
            }.onFailure {
                _revenueState.value = _revenueState.value.copy(
                    error = it.message
                )
            }
        }
    }
    private fun updateRevenue(id: String, request: RevenueRequest){
        viewModelScope.launch {
            repository.get().updateRevenue(id, request).onSuccess {
                _revenueState.value = _revenueState.value.copy(

                )
            }.onFailure {
                _revenueState.value = _revenueState.value.copy(
                    error = it.message
                )
            }
        }
    }
    private fun deleteRevenue(id: String){
        viewModelScope.launch {
            repository.get().deleteRevenue(id).onSuccess {
                _revenueState.value = _revenueState.value.copy(

                )
            }.onFailure {
                _revenueState.value = _revenueState.value.copy(
                    error = it.message
                )
            }
        }
    }
    private fun getTotalRevenue(){
        viewModelScope.launch {
            repository.get().getTotalRevenue().onSuccess {
                // Only totalRevenue changes; an error from another call stays in place.
                _revenueState.value = _revenueState.value.copy(
                    totalRevenue = it
                )
            }.onFailure {
                _revenueState.value = _revenueState.value.copy(
                    error = it.message
                )
            }
        }
    }
    /**
     * Returns as soon as the coroutine is launched; the result arrives later through
     * revenueDetail.
     */
    suspend fun getAllRevenuesOfProject(projectId: String){
        viewModelScope.launch {
            // Waiting here stops the initial full list from landing after the project list and
            // replacing it.
            allRevenuesJob?.join()
            repository.get().getAllRevenuesOfProject(projectId).onSuccess {
                // Replaces, not merges, the list set by getAllRevenues, which has finished
                // before this load starts.
                revenueDetailState.value = revenueDetailState.value.copy(
                    revenueDetail = it
                )
            }.onFailure {
                // Failures here go to revenueDetailState.errorMessage, not to revenueState.error.
                revenueDetailState.value = revenueDetailState.value.copy(
                    errorMessage = it.message
                )
            }
        }
    }
}
