/*
 * Exposes harvest data to Compose screens through two observable states: one for a single harvest
 * and one for a list of harvests. Both are filled from calls on the injected repository. Every
 * public method launches a coroutine in viewModelScope, marks its state as loading with the error
 * cleared, and then awaits one repository call. The result is folded back into the same state by
 * copy: success stores the data, and failure stores the exception message or "Unknown error".
 * Because each update copies the state's current value, fields the call does not set are kept.
 */
package com.example.wezesha.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.HarvestCRURequest
import com.example.wezesha.network.repository.profitability.HarvestRepository
import com.example.wezesha.ui.state.AllHarvestState
import com.example.wezesha.ui.state.HarvestState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HarvestViewModel @Inject constructor(
    private val harvestRepository: HarvestRepository
) : ViewModel() {
    /**
     * Shared by fetchOneHarvest, createHarvest, updateHarvest and deleteHarvest, so when their
     * calls overlap, whichever finishes last decides harvest and isLoading.
     */
    private val _harvestState = mutableStateOf(HarvestState())
    val harvestState: State<HarvestState> = _harvestState

    /**
     * Written by both fetchAllHarvests and fetchAllProjectHarvests, so harvests holds the result
     * of whichever list call completed last.
     */
    private val _allHarvestState = mutableStateOf(AllHarvestState())
    /**
     * The read-only list state exposes the harvest lists that fetchAllHarvests and
     * fetchAllProjectHarvests load.
     */
    val allHarvestState: State<AllHarvestState> = _allHarvestState

    fun fetchAllHarvests() {
        viewModelScope.launch {
            // Clearing error here is what removes an earlier failure message, since the success
            // branch only sets isLoading and harvests.
            _allHarvestState.value = allHarvestState.value.copy(isLoading = true, error = "")
            harvestRepository.getAllHarvests()
                .onSuccess { response ->
                    _allHarvestState.value = allHarvestState.value.copy(
                        isLoading = false,
                        harvests = response
                    )
                }
                .onFailure { error ->
                    _allHarvestState.value = allHarvestState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * On failure the previously loaded harvest stays in the state next to the new error message,
     * because the failure branch copies without touching harvest.
     */
    fun fetchOneHarvest(id: String) {
        viewModelScope.launch {
            _harvestState.value = harvestState.value.copy(isLoading = true, error = "")
            harvestRepository.getOneHarvest(id)
                .onSuccess { response ->
                    _harvestState.value = harvestState.value.copy(
                        isLoading = false,
                        harvest = response
                    )
                }
                .onFailure { error ->
                    _harvestState.value = harvestState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * The harvest the repository returns replaces the current one, so after success the state
     * shows the created record as the server sent it back.
     */
    fun createHarvest(request: HarvestCRURequest) {
        viewModelScope.launch {
            _harvestState.value = harvestState.value.copy(isLoading = true, error = "")
            harvestRepository.createHarvest(request)
                .onSuccess { response ->
                    _harvestState.value = harvestState.value.copy(
                        isLoading = false,
                        harvest = response
                    )
                }
                .onFailure { error ->
                    _harvestState.value = harvestState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * Follows the same flow as createHarvest, with id choosing which record the repository changes
     * and the returned harvest replacing the one held.
     */
    fun updateHarvest(id: String, request: HarvestCRURequest) {
        viewModelScope.launch {
            _harvestState.value = harvestState.value.copy(isLoading = true, error = "")
            harvestRepository.updateHarvest(id, request)
                .onSuccess { response ->
                    _harvestState.value = harvestState.value.copy(
                        isLoading = false,
                        harvest = response
                    )
                }
                .onFailure { error ->
                    _harvestState.value = harvestState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
        }
    }

    fun deleteHarvest(id: String) {
        viewModelScope.launch {
            _harvestState.value = harvestState.value.copy(isLoading = true, error = "")
            harvestRepository.deleteHarvest(id)
                .onSuccess {
                    // The success value is ignored. Setting harvest to null marks that the
                    // deletion went through, while a failure leaves the deleted-or-not harvest in
                    // place.
                    _harvestState.value = harvestState.value.copy(
                        isLoading = false,
                        harvest = null
                    )
                }
                .onFailure { error ->
                    _harvestState.value = harvestState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * Replaces the whole list with this project's harvests rather than filtering a list loaded
     * earlier.
     */
    fun fetchAllProjectHarvests(projectId: String) {
        viewModelScope.launch {
            _allHarvestState.value = allHarvestState.value.copy(isLoading = true, error = "")
            harvestRepository.getAllProjectHarvests(projectId)
                .onSuccess { response ->
                    _allHarvestState.value = allHarvestState.value.copy(
                        isLoading = false,
                        harvests = response
                    )
                }
                .onFailure { error ->
                    _allHarvestState.value = allHarvestState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
        }
    }
}
