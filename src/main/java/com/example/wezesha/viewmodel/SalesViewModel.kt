/*
 * Loads and changes sales records through the repository for Compose screens, running each call in
 * viewModelScope and publishing the outcome in one of two observable state holders. The fetch-one,
 * create, update and delete calls all write to _salesState. The all-sales, by-project and
 * by-client list loaders all write to salesDetailState. Every method sets isLoading to true,
 * suspends on a repository call that returns a Result, then writes either the data or the error
 * text with isLoading set back to false. Calls that share a holder are not serialised, so when two
 * overlap, whichever finishes last sets the final state.
 */
package com.example.wezesha.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.SalesCRURequest
import com.example.wezesha.network.repository.profitability.SalesRepository
import com.example.wezesha.ui.state.AllSalesState
import com.example.wezesha.ui.state.SalesState
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The repository is wrapped in dagger.Lazy, so it is built on the first get() call inside a
 * coroutine, not when the view model is injected, and Dagger reuses that same instance afterwards.
 */
class SalesViewModel @Inject constructor(
    private val repository: Lazy<SalesRepository>
) : ViewModel() {

    // UI state for a single sale
    var _salesState: MutableState<SalesState> = mutableStateOf(SalesState())
    /**
     * Read-only view of _salesState for screens; Compose recomposes readers whenever any of the
     * single-record methods assigns a new value.
     */
    val salesState: State<SalesState>
        get() = _salesState

    // UI state for lists of sales
    var salesDetailState: MutableState<AllSalesState> = mutableStateOf(AllSalesState())
    /**
     * Read-only view of salesDetailState; the three list loaders replace its salesList, so it
     * shows whichever list was loaded last.
     */
    val salesDetail: State<AllSalesState>
        get() = salesDetailState

    /**
     * Loads every sale into salesDetailState without any filter, the broadest of the three list
     * loaders.
     */
    internal fun getAllSales() {
        viewModelScope.launch {
            // copy() keeps the previous salesList and errorMessage, so the old list stays visible
            // while the new request is in flight.
            salesDetailState.value = salesDetailState.value.copy(
                isLoading = true
            )
            // Suspends here; the coroutine resumes on the view model's scope and is cancelled if
            // the view model is cleared before the call returns.
            val result = repository.get().getAllSales()

            // Success clears errorMessage to an empty string, so an error from an earlier failed
            // load disappears once a later load succeeds.
            result.onSuccess { allSales ->
                salesDetailState.value = salesDetailState.value.copy(
                    isLoading = false,
                    errorMessage = "",
                    salesList = allSales
                )
            }

            // A failure here writes to salesDetailState, so screens showing this list read
            // errors from salesDetail.
            result.onFailure { error ->
                salesDetailState.value = salesDetailState.value.copy(
                    isLoading = false,
                    errorMessage = error.message.toString()
                )
            }
        }
    }

    /**
     * Fetches one sale by id and copies it field by field into _salesState.
     */
    internal fun getOneSales(id: String) {
        viewModelScope.launch {
            // Fields from any record shown earlier stay in place until the result arrives.
            _salesState.value = _salesState.value.copy(
                isLoading = true
            )
            // The id goes straight to the repository with no check here, so a blank id still
            // produces a request.
            val result = repository.get().getOneSales(id)

            // Fourteen record fields are copied and isLoading is cleared, but errorMessage is not
            // written, so it keeps whatever value it held before this call.
            result.onSuccess { sales ->
                _salesState.value = _salesState.value.copy(
                    id = sales.id,
                    projectSold = sales.projectSold,
                    categoryOfRevenue = sales.categoryOfRevenue,
                    harvest = sales.harvest,
                    revenueObject = sales.revenueObject,
                    name = sales.name,
                    unitsSold = sales.unitsSold,
                    costPerUnit = sales.costPerUnit,
                    isMainProduct = sales.isMainProduct,
                    isByProduct = sales.isByProduct,
                    isOther = sales.isOther,
                    dateSold = sales.dateSold,
                    createdAt = sales.createdAt,
                    updatedAt = sales.updatedAt,
                    isLoading = false
                )
            }

            // error.message.toString() turns a null message into the text "null" instead of
            // leaving the field empty; the record fields from the previous state are kept.
            result.onFailure { error ->
                _salesState.value = _salesState.value.copy(
                    isLoading = false,
                    errorMessage = error.message.toString()
                )
            }
        }
    }

    /**
     * Sends a new sale and then fills _salesState with the record the repository returns,
     * including its id and timestamps.
     */
    internal fun createSales(request: SalesCRURequest) {
        viewModelScope.launch {
            _salesState.value = _salesState.value.copy(
                isLoading = true
            )
            val result = repository.get().createSales(request)

            // The returned record replaces the form's values, so createdAt and updatedAt come from
            // the response rather than from the request.
            result.onSuccess { sales ->
                _salesState.value = _salesState.value.copy(
                    id = sales.id,
                    projectSold = sales.projectSold,
                    categoryOfRevenue = sales.categoryOfRevenue,
                    harvest = sales.harvest,
                    revenueObject = sales.revenueObject,
                    name = sales.name,
                    unitsSold = sales.unitsSold,
                    costPerUnit = sales.costPerUnit,
                    isMainProduct = sales.isMainProduct,
                    isByProduct = sales.isByProduct,
                    isOther = sales.isOther,
                    dateSold = sales.dateSold,
                    createdAt = sales.createdAt,
                    updatedAt = sales.updatedAt,
                    isLoading = false
                )
            }

            // On failure the fields shown before the call are kept, alongside the new
            // errorMessage.
            result.onFailure { error ->
                _salesState.value = _salesState.value.copy(
                    isLoading = false,
                    errorMessage = error.message.toString()
                )
            }
        }
    }

    /**
     * Updates the sale with the given id and then shows the record the repository returns.
     */
    internal fun updateSales(id: String, request: SalesCRURequest) {
        viewModelScope.launch {
            _salesState.value = _salesState.value.copy(
                isLoading = true
            )
            val result = repository.get().updateSales(id, request)

            // Same fourteen-field mapping as getOneSales; any field added to SalesState must be
            // added to this mapping and the others too.
            result.onSuccess { sales ->
                _salesState.value = _salesState.value.copy(
                    id = sales.id,
                    projectSold = sales.projectSold,
                    categoryOfRevenue = sales.categoryOfRevenue,
                    harvest = sales.harvest,
                    revenueObject = sales.revenueObject,
                    name = sales.name,
                    unitsSold = sales.unitsSold,
                    costPerUnit = sales.costPerUnit,
                    isMainProduct = sales.isMainProduct,
                    isByProduct = sales.isByProduct,
                    isOther = sales.isOther,
                    dateSold = sales.dateSold,
                    createdAt = sales.createdAt,
                    updatedAt = sales.updatedAt,
                    isLoading = false
                )
            }

            result.onFailure { error ->
                _salesState.value = _salesState.value.copy(
                    isLoading = false,
                    errorMessage = error.message.toString()
                )
            }
        }
    }

    /**
     * Deletes the sale by id; _salesState then holds the record returned by deleteSales instead of
     * being reset to an empty SalesState.
     */
    internal fun deleteSales(id: String) {
        viewModelScope.launch {
            _salesState.value = _salesState.value.copy(
                isLoading = true
            )
            val result = repository.get().deleteSales(id)

            // The mapping assumes deleteSales yields a full record, because every field is read
            // from the result.
            result.onSuccess { sales ->
                _salesState.value = _salesState.value.copy(
                    id = sales.id,
                    projectSold = sales.projectSold,
                    categoryOfRevenue = sales.categoryOfRevenue,
                    harvest = sales.harvest,
                    revenueObject = sales.revenueObject,
                    name = sales.name,
                    unitsSold = sales.unitsSold,
                    costPerUnit = sales.costPerUnit,
                    isMainProduct = sales.isMainProduct,
                    isByProduct = sales.isByProduct,
                    isOther = sales.isOther,
                    dateSold = sales.dateSold,
                    createdAt = sales.createdAt,
                    updatedAt = sales.updatedAt,
                    isLoading = false
                )
            }

            // If the delete fails, the record stays in _salesState together with the error text.
            result.onFailure { error ->
                _salesState.value = _salesState.value.copy(
                    isLoading = false,
                    errorMessage = error.message.toString()
                )
            }
        }
    }

    /**
     * Replaces salesList with the sales returned for the given project id.
     */
    internal fun getSalesByProjectId(id: String) {
        viewModelScope.launch {
            salesDetailState.value = salesDetailState.value.copy(
                isLoading = true
            )
            // The repository method is getAllProjectSales, while the view model method is named
            // getSalesByProjectId.
            val result = repository.get().getAllProjectSales(id)

            result.onSuccess { allSales ->
                salesDetailState.value = salesDetailState.value.copy(
                    isLoading = false,
                    errorMessage = "",
                    salesList = allSales
                )
            }

            // Errors for the project list go to salesDetailState, the same holder as the list
            // itself.
            result.onFailure { error ->
                salesDetailState.value = salesDetailState.value.copy(
                    isLoading = false,
                    errorMessage = error.message.toString()
                )
            }
        }
    }

    /**
     * Replaces salesList with the sales returned for the given client id, sharing the same holder
     * as getAllSales and getSalesByProjectId.
     */
    internal fun getClientSalesByClientId(id: String) {
        viewModelScope.launch {
            salesDetailState.value = salesDetailState.value.copy(
                isLoading = true
            )
            // If a project or all-sales load is still running, whichever of these requests
            // finishes last decides which list salesDetail shows.
            val result = repository.get().getAllClientSales(id)

            result.onSuccess { allSales ->
                salesDetailState.value = salesDetailState.value.copy(
                    isLoading = false,
                    errorMessage = "",
                    salesList = allSales
                )
            }

            // Errors for the client list also go to salesDetailState, which also clears the
            // loading flag.
            result.onFailure { error ->
                salesDetailState.value = salesDetailState.value.copy(
                    isLoading = false,
                    errorMessage = error.message.toString()
                )
            }
        }
    }

}
