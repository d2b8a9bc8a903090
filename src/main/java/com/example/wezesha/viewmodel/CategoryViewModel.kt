/*
 * Exposes category operations from a repository to Compose UI, with each call launched in
 * viewModelScope and its outcome folded into one observable categoryState. Every method follows
 * the same path: call the repository, check the returned Result, and on failure copy the
 * exception's message into errorMessage. The repository is injected through a dagger Lazy, so it
 * is only created when the first operation runs.
 */
package com.example.wezesha.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.CategoryRequest
import com.example.wezesha.models.CategoryResponse
import com.example.wezesha.models.MessageResponse
import com.example.wezesha.network.repository.profitability.CategoryRepository
import com.example.wezesha.ui.state.allCategoryState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CategoryViewModel @Inject constructor(
    private val repository: Lazy<CategoryRepository>
): ViewModel() {

    /**
     * Compose observes this single holder, and every update assigns a new copy so that observers
     * recompose; the private setter stops outside code from swapping the holder itself.
     */
    var categoryState: MutableState<allCategoryState> = mutableStateOf(allCategoryState())
     private set



   /**
    * Loads every category but keeps only how many there are, not the list itself.
    */
   internal fun getAllCategories(){
        viewModelScope.launch {
            val result = repository.get().getAllCategories()

            if (result.isSuccess){
                val categories = result.getOrNull()
                // A successful call that yields null counts as zero; a list of 3 categories gives
                // categoryCount 3.
                categoryState.value = categoryState.value.copy(categoryCount = categories?.size ?: 0)

            }
            // exceptionOrNull is null on success, so this block runs only on failure; the
            // exception's message may itself be null.
            result.exceptionOrNull()?.let { error ->
                categoryState.value = categoryState.value.copy(
                    errorMessage = error.message
                )
            }
        }
    }

    /**
     * Fetches a single category by id; a failure is reported through errorMessage.
     */
    internal fun getOneCategory(id: String){
        viewModelScope.launch {
            val result = repository.get().getOneCategory(id)

            if (result.isSuccess){
                val category: CategoryResponse? = result.getOrNull()
                categoryState.value = categoryState.value.copy()

            }
            result.exceptionOrNull()?.let { error ->
                categoryState.value = categoryState.value.copy(
                    errorMessage = error.message
                )
            }
        }
    }
    /**
     * Sends the request to the repository to create a category, with failures landing in
     * errorMessage.
     */
    internal fun createCategory(category: CategoryRequest){
        viewModelScope.launch {
            val result = repository.get().createCategory(category)

            if (result.isSuccess){
                val category = result.getOrNull()
                categoryState.value = categoryState.value.copy()

            }
            result.exceptionOrNull()?.let { error ->
                categoryState.value = categoryState.value.copy(
                    errorMessage = error.message
                )
            }
        }
    }
    /**
     * Updates the category with the given id from the request; failures are handled like the other
     * calls.
     */
    internal fun updateCategory(id: String, category: CategoryRequest){
        viewModelScope.launch {
            val result = repository.get().updateCategory(id, category)

            if (result.isSuccess){
                val category = result.getOrNull()
                categoryState.value = categoryState.value.copy()

            }
            result.exceptionOrNull()?.let { error ->
                categoryState.value = categoryState.value.copy(
                    errorMessage = error.message
                )
            }

        }
    }
    /**
     * Deletes the category by id; a success only yields the repository's message response here.
     */
    internal fun deleteCategory(id: String){
        viewModelScope.launch {
            val result = repository.get().deleteCategory(id)

            if (result.isSuccess){
                val category: MessageResponse? = result.getOrNull()

            }
            result.exceptionOrNull()?.let { error ->
                categoryState.value = categoryState.value.copy(
                    errorMessage = error.message
                )
            }

        }
    }
}
