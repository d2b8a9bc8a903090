/*
 * Fetches, creates, updates and deletes assets through a repository and exposes the results as
 * Compose state for screens to observe. The list from getAllAssets is kept in its own state, while
 * getOneAsset, createAsset, updateAsset and deleteAsset all write to a single shared asset state.
 * Each method launches a coroutine in viewModelScope, sets the loading flag and clears the error,
 * waits for the repository's Result, and then copies either the data or the error message into a
 * new state value. When several single-asset calls overlap, the last one to finish decides what
 * the shared state holds.
 */
package com.example.wezesha.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.AssetCRURequest
import com.example.wezesha.network.repository.elearning.AssetRepository
import com.example.wezesha.ui.state.AllAssetsState
import com.example.wezesha.ui.state.AssetState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Because the repository is wrapped in Dagger's Lazy, it is created on the first get() inside a
 * launched coroutine, not when the view model is constructed.
 */
@HiltViewModel
class AssetViewModel @Inject constructor(
    private val assetRepository: Lazy<AssetRepository>
) : ViewModel() {

    /**
     * Only this class can reassign the value, and each update replaces the whole object through
     * copy, so Compose readers see a new value and recompose.
     */
    private val _assetState = mutableStateOf(AssetState())
    val assetState: State<AssetState> = _assetState

    private val _allAssetsState = mutableStateOf(AllAssetsState())
    val allAssetsState: State<AllAssetsState> = _allAssetsState

    /**
     * If a refresh fails, the previously loaded list stays in place next to the error message,
     * because only isLoading and errorMessage change.
     */
    fun getAllAssets() {
        viewModelScope.launch {
            _allAssetsState.value = allAssetsState.value.copy(
                isLoading = true,
                errorMessage = ""
            )

            val result = assetRepository.get().getAllAssets()

            // A null exception message falls back to "Unknown error", so the error field is never
            // empty after a failure.
            result.onSuccess { assets ->
                _allAssetsState.value = allAssetsState.value.copy(
                    assets = assets,
                    isLoading = false
                )
            }.onFailure { exception ->
                _allAssetsState.value = allAssetsState.value.copy(
                    isLoading = false,
                    errorMessage = exception.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * A successful call sets only file and assetCourse from the result, and every other field of
     * AssetState is carried over from the current value.
     */
    fun getOneAsset(id: String) {
        viewModelScope.launch {
            _assetState.value = assetState.value.copy(
                isLoading = true,
                errorMessage = ""
            )

            val result = assetRepository.get().getAssetById(id)

            // On failure, any asset loaded earlier stays visible, because file and assetCourse are
            // left unchanged.
            result.onSuccess { assets ->
                _assetState.value = assetState.value.copy(
                    assetFile = assets.file,
                    assetCourse = assets.assetCourse,
                    isLoading = false
                )
            }.onFailure { exception ->
                _assetState.value = assetState.value.copy(
                    isLoading = false,
                    errorMessage = exception.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * The returned asset goes into the same state that getOneAsset fills, so a screen that
     * observes assetState shows the newly created asset.
     */
    fun createAsset(request: AssetCRURequest) {
        viewModelScope.launch {
            _assetState.value = assetState.value.copy(
                isLoading = true,
                errorMessage = ""
            )

            val result = assetRepository.get().createAsset(request)

            result.onSuccess { assets ->
                _assetState.value = assetState.value.copy(
                    assetFile = assets.file,
                    assetCourse = assets.assetCourse,
                    isLoading = false
                )
            }.onFailure { exception ->
                _assetState.value = assetState.value.copy(
                    isLoading = false,
                    errorMessage = exception.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * This works like createAsset, but the id selects which asset the repository changes, and the
     * state then holds the server's updated version.
     */
    fun updateAsset(id: String, request: AssetCRURequest) {
        viewModelScope.launch {
            _assetState.value = assetState.value.copy(
                isLoading = true,
                errorMessage = ""
            )

            val result = assetRepository.get().updateAsset(id, request)

            result.onSuccess { assets ->
                _assetState.value = assetState.value.copy(
                    assetFile = assets.file,
                    assetCourse = assets.assetCourse,
                    isLoading = false
                )
            }.onFailure { exception ->
                _assetState.value = assetState.value.copy(
                    isLoading = false,
                    errorMessage = exception.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * Unlike the other methods, a successful delete builds its state from a fresh AssetState,
     * while a failure keeps the current asset and sets only the error.
     */
    fun deleteAsset(id: String) {
        viewModelScope.launch {
            _assetState.value = assetState.value.copy(
                isLoading = true,
                errorMessage = ""
            )

            // Success resets the state, so the error field is empty and the deleted asset's file
            // and assetCourse are no longer held.
            val result = assetRepository.get().deleteAsset(id)

            result.onSuccess {
                // The server's confirmation text is not reported through the error field
                _assetState.value = AssetState().copy(
                    isLoading = false
                )
            }.onFailure { exception ->
                _assetState.value = assetState.value.copy(
                    isLoading = false,
                    errorMessage = exception.message ?: "Unknown error"
                )
            }
        }
    }

}
