package com.example.wezesha.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.ExpenseRequest
import com.example.wezesha.network.repository.profitability.ExpenseRepository
import com.example.wezesha.ui.state.ExpenseDetailState
import com.example.wezesha.ui.state.ExpenseState
import dagger.Lazy
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The repository is injected through Lazy, so it is only created by the first get() call, which is
 * inside the coroutines launched from init.
 */
@HiltViewModel
class ExpenseViewModel @Inject constructor(
    private val repository: Lazy<ExpenseRepository>
) : ViewModel() {

    // Multiple publicly accessible state variables
    private val _expenseState = mutableStateOf(ExpenseState())
    /**
     * Callers get a read-only State view, so only this class can replace the value.
     */
    val expenseState: State<ExpenseState> get() = _expenseState
    private val _expenseDetailState = mutableStateOf(ExpenseDetailState())
    val expenseDetailState: State<ExpenseDetailState> get() = _expenseDetailState
    private var allExpensesJob: Job? = null

    // Start by loading all expenses and the expense total
    init {
        // Both loads run as separate coroutines, so their results may arrive in either order. Each
        // one only copies the fields it owns, so neither overwrites the other's result.
        getAllExpenses()
        getTotalExpenses()
    }

    // Functions for state manipulation
    // getAllExpenses - This function retrieves all the expenses
    private fun getAllExpenses() {
        allExpensesJob = viewModelScope.launch {
            // Whether the request succeeds or fails, the outcome is returned as a Result rather
            // than thrown. Success and failure are then checked separately on that Result.
            repository.get().getAllExpenses().apply {
                if (isSuccess) {
                    // A successful list goes into the detail state. Any failure is still reported
                    // through expenseState.error, so a screen showing the list must also watch
                    // expenseState.
                    _expenseDetailState.value = _expenseDetailState.value.copy(
                        expenseDetail = getOrNull().orEmpty()
                    )
                }
                // The message of a Throwable can be null, so error may become null even when the
                // request failed.
                this.exceptionOrNull()?.let {
                    // Each update copies the current value, so the other fields stay as they are.
                    // viewModelScope runs on the main dispatcher, so these read-then-write steps
                    // do not interleave.
                    _expenseState.value = _expenseState.value.copy(
                        error = it.message
                    )
                }
            }
        }
    }

    // getOneExpense - This function retrieves just a single expense
    private fun getOneExpense(id: String) {
        viewModelScope.launch {
            repository.get().getOneExpense(id).apply {
                if (isSuccess) {
                    _expenseState.value = _expenseState.value.copy(

                    )
                }
                this.exceptionOrNull()?.let {
                    _expenseState.value = _expenseState.value.copy(
                        error = it.message
                    )
                }
            }
        }
    }

    // createExpense - This function facilitates expense creation
    private fun createExpense(expenseRequest: ExpenseRequest) {
        viewModelScope.launch {
            repository.get().createExpense(expenseRequest).apply {
                if (isSuccess) {
                    _expenseState.value = _expenseState.value.copy(

                    )
                }
                this.exceptionOrNull()?.let {
                    _expenseState.value = _expenseState.value.copy(
                        error = it.message
                    )
                }
            }
        }
    }
    // updateExpense - This function manages the editing of an expense
    private fun updateExpense(id: String, expenseRequest: ExpenseRequest) {
        viewModelScope.launch {
            repository.get().updateExpense(id, expenseRequest).apply {
                if (isSuccess) {
                    _expenseState.value = _expenseState.value.copy(

                    )
                }
                this.exceptionOrNull()?.let {
                    _expenseState.value = _expenseState.value.copy(
                        error = it.message
                    )
                }
            }
        }
    }
    // deleteExpense - This function manages the deleting of a certain expense
    private fun deleteExpense(id: String) {
        viewModelScope.launch {
            repository.get().deleteExpense(id).apply {
                if (isSuccess) {
                    _expenseState.value = _expenseState.value.copy(

                    )
                }
                this.exceptionOrNull()?.let {
                    _expenseState.value = _expenseState.value.copy(
                        error = it.message
                    )
                }
            }
        }
    }
    // getAllExpensesOfProject - This function retrieves the expenses of a given project
    internal fun getAllExpensesOfProject(id: String) {
        // This is the only non-private loader, so other parts of the module can call it with a
        // project id. It waits for the load of all expenses, so the project's list lands last.
        viewModelScope.launch {
            allExpensesJob?.join()
            repository.get().getAllProjectExpenses(id).apply {
                if (isSuccess) {
                    _expenseDetailState.value = _expenseDetailState.value.copy(
                        expenseDetail = getOrNull().orEmpty()
                    )
                }
                this.exceptionOrNull()?.let {
                    _expenseState.value = _expenseState.value.copy(
                        error = it.message
                    )
                }
            }
        }
    }
    // getTotalExpenses - This function retrieves the total of the expenses
    private fun getTotalExpenses() {
        viewModelScope.launch {
            repository.get().getTotalExpenses().apply {
                if (isSuccess) {
                    // getOrThrow cannot throw here because isSuccess has just been checked.
                    _expenseState.value = _expenseState.value.copy(
                        totalExpenses = this.getOrThrow()
                    )
                }
                this.exceptionOrNull()?.let {
                    _expenseState.value = _expenseState.value.copy(
                        error = it.message
                    )
                }
            }
        }
    }
}
