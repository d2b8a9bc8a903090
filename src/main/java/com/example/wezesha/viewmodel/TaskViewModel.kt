/*
 * Holds the screen state for tasks and fills it from a task repository, using two Compose states:
 * one for a single task and one for a list of tasks. Each public method launches a coroutine in
 * viewModelScope, calls one repository method, and reads the returned Result. On success the state
 * is filled from the value. On a failed Result or a thrown exception, the message goes into the
 * state, or "Unknown error" if there is none. Calls are not queued, so two loads running at once
 * write to the same state, and whichever finishes last decides what the UI shows.
 */
package com.example.wezesha.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.TaskCRURequest
import com.example.wezesha.network.repository.profitability.TaskRepository
import com.example.wezesha.ui.state.AllTaskState
import com.example.wezesha.ui.state.TaskState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt injects the repository through dagger's Lazy. The repository is obtained on the first
 * get(), which happens inside a launched coroutine rather than when the view model is built.
 */
@HiltViewModel
class TaskViewModel @Inject constructor(
    private val repository: Lazy<TaskRepository>
) : ViewModel() {

    /**
     * Shared by getOneTask, createTask, updateTask and deleteTask. Each of these overwrites the
     * task fields of the one TaskState, so the UI always reflects the most recent call to finish.
     */
    private val _taskState: MutableState<TaskState> = mutableStateOf(TaskState())
    val taskState: State<TaskState> get() = _taskState

    /**
     * Shared by getAllTasks, getAllProjectTasks and getAllClientTasks. A list from one loader
     * replaces any list loaded by another.
     */
    private var _allTaskState: MutableState<AllTaskState> = mutableStateOf(AllTaskState())
    val allTaskState: State<AllTaskState> get() = _allTaskState

    /**
     * Loads every task into allTaskState. The state goes from a loading reset to either a filled
     * list or an error, and isLoading is cleared at the end.
     */
    fun getAllTasks() {
        viewModelScope.launch {
            // The list is emptied and the error cleared before the request. A failed reload
            // therefore never leaves a stale list on screen next to the new error.
            _allTaskState.value = _allTaskState.value.copy(
                total = 0, tasks = emptyList(), isLoading = true, errorMessage = null
            )
            try {
                val getAllTaskResponseHandle = repository.get().getAllTasks()
                // total is taken from the list size. For example, three tasks give total 3. A
                // success with a null value gives total 0 and an empty list.
                if (getAllTaskResponseHandle.isSuccess) {
                    val response = getAllTaskResponseHandle.getOrNull()
                    _allTaskState.value = _allTaskState.value.copy(
                        total = response?.size ?: 0,
                        tasks = response ?: emptyList(),
                        isLoading = false,
                        errorMessage = null
                    )
                } else {
                    // A failed Result carries its exception. Its message is shown, and "Unknown
                    // error" is used when the message is null.
                    val error = getAllTaskResponseHandle.exceptionOrNull()?.message ?: "Unknown error"
                    _allTaskState.value = _allTaskState.value.copy(
                        total = 0,
                        tasks = emptyList(),
                        isLoading = false,
                        errorMessage = error
                    )
                }
            } catch (e: Exception) {
                // Only isLoading and errorMessage change here. tasks and total stay as the reset
                // at the start left them: empty and 0.
                val error = e.message ?: "Unknown error"
                _allTaskState.value = _allTaskState.value.copy(isLoading = false, errorMessage = error)
            } finally {
                // Runs after whichever branch was taken, so the loading flag is false once the
                // coroutine leaves the try.
                _allTaskState.value = _allTaskState.value.copy(isLoading = false)
            }
        }
    }

    /**
     * Unlike the list loaders, this never sets isLoading to true and never clears an earlier
     * error. A success after a failure still shows the old error message.
     */
    fun getOneTask(id: String) {
        viewModelScope.launch {
            try {
                val getOneTaskHandle = repository.get().getOneTask(id)
                if (getOneTaskHandle.isSuccess) {
                    val response = getOneTaskHandle.getOrNull()
                    // Each field uses toString() on a nullable value. A null response or null
                    // field becomes the text "null", while id falls back through the elvis
                    // operator instead.
                    _taskState.value = _taskState.value.copy(
                        id = response?.id ?: "",
                        taskName = response?.taskName.toString(),
                        taskDescription = response?.taskDescription.toString(),
                        taskProject = response?.taskProject.toString(),
                        taskCompleted = response?.taskCompleted.toString(),
                        taskStartDate = response?.taskStartDate.toString(),
                        taskEndDate = response?.taskEndDate.toString(),
                        createdAt = response?.createdAt.toString(),
                        updatedAt = response?.updatedAt.toString()
                    )
                } else {
                    val error = getOneTaskHandle.exceptionOrNull()?.message ?: "Unknown error"
                    // The task fields are left as they were, so the last task loaded is still
                    // shown next to this error.
                    _taskState.value = _taskState.value.copy(isLoading = false, error = error)
                }
            } catch (e: Exception) {
                val error = e.message ?: "Unknown error"
                _taskState.value = _taskState.value.copy(isLoading = false, error = error)
            }
        }
    }

    /**
     * The repository's reply to the create request is copied into taskState, using the same field
     * mapping as getOneTask. The screen therefore shows the record as returned, including
     * createdAt and updatedAt.
     */
    fun createTask(request: TaskCRURequest) {
        viewModelScope.launch {
            try {
                val createTaskHandle = repository.get().createTask(request)
                if (createTaskHandle.isSuccess) {
                    val response = createTaskHandle.getOrNull()
                    _taskState.value = _taskState.value.copy(
                        id = response?.id ?: "",
                        taskName = response?.taskName.toString(),
                        taskDescription = response?.taskDescription.toString(),
                        taskProject = response?.taskProject.toString(),
                        taskCompleted = response?.taskCompleted.toString(),
                        taskStartDate = response?.taskStartDate.toString(),
                        taskEndDate = response?.taskEndDate.toString(),
                        createdAt = response?.createdAt.toString(),
                        updatedAt = response?.updatedAt.toString()
                    )
                } else {
                    val error = createTaskHandle.exceptionOrNull()?.message ?: "Unknown error"
                    // As in getOneTask, a failure keeps the previously shown task and only sets
                    // the error.
                    _taskState.value = _taskState.value.copy(isLoading = false, error = error)
                }
            } catch (e: Exception) {
                val error = e.message ?: "Unknown error"
                _taskState.value = _taskState.value.copy(isLoading = false, error = error)
            }
        }
    }

    /**
     * Sends the request for the given id and replaces taskState with the returned task. isLoading
     * and error are left unchanged on success.
     */
    fun updateTask(id:String, request: TaskCRURequest) {
        viewModelScope.launch {
            try {
                val updateTaskHandle = repository.get().updateTask(id, request)
                if (updateTaskHandle.isSuccess) {
                    val response = updateTaskHandle.getOrNull()
                    _taskState.value = _taskState.value.copy(
                        id = response?.id ?: "",
                        taskName = response?.taskName.toString(),
                        taskDescription = response?.taskDescription.toString(),
                        taskProject = response?.taskProject.toString(),
                        taskCompleted = response?.taskCompleted.toString(),
                        taskStartDate = response?.taskStartDate.toString(),
                        taskEndDate = response?.taskEndDate.toString(),
                        createdAt = response?.createdAt.toString(),
                        updatedAt = response?.updatedAt.toString()
                    )
                } else {
                    val error = updateTaskHandle.exceptionOrNull()?.message ?: "Unknown error"
                    _taskState.value = _taskState.value.copy(isLoading = false, error = error)
                }
            } catch (e: Exception) {
                val error = e.message ?: "Unknown error"
                _taskState.value = _taskState.value.copy(isLoading = false, error = error)
            }
        }
    }

    /**
     * The success branch ignores any value in the Result and only blanks the task fields. error
     * and isLoading keep their earlier values.
     */
    fun deleteTask(id:String) {
        viewModelScope.launch {
            try {
                val deleteTaskHandle = repository.get().deleteTask(id)
                if (deleteTaskHandle.isSuccess) {
                    // Every task field is blanked, including id. Code that reads taskState.id
                    // afterwards sees no selected task.
                    _taskState.value = _taskState.value.copy(
                        id = "",
                        taskName = "",
                        taskDescription = "",
                        taskProject = "",
                        taskCompleted = "",
                        taskStartDate =  "",
                        taskEndDate =  "",
                        createdAt =  "",
                        updatedAt =  ""
                    )
                } else {
                    val error = deleteTaskHandle.exceptionOrNull()?.message ?: "Unknown error"
                    // On failure the deleted-or-not task stays in taskState alongside the error.
                    _taskState.value = _taskState.value.copy(isLoading = false, error = error)
                }
            } catch (e: Exception) {
                val error = e.message ?: "Unknown error"
                _taskState.value = _taskState.value.copy(isLoading = false, error = error)
            }
        }
    }

    /**
     * Same steps as getAllTasks, but the repository is asked for the tasks tied to the given id.
     * The result lands in the shared allTaskState.
     */
    fun getAllProjectTasks(id: String) {
        viewModelScope.launch {
            _allTaskState.value = _allTaskState.value.copy(
                total = 0, tasks = emptyList(), isLoading = true, errorMessage = null
            )
            try {
                // The id is passed through unchanged. Any check on an empty or unknown id happens
                // only in the repository or beyond.
                val getAllProjectTasksHandle = repository.get().getAllProjectTasks(id)
                if (getAllProjectTasksHandle.isSuccess) {
                    val response = getAllProjectTasksHandle.getOrNull()
                    _allTaskState.value = _allTaskState.value.copy(
                        total = response?.size ?: 0,
                        tasks = response ?: emptyList(),
                        isLoading = false,
                        errorMessage = null
                    )
                } else {
                    val error = getAllProjectTasksHandle.exceptionOrNull()?.message ?: "Unknown error"
                    _allTaskState.value = _allTaskState.value.copy(
                        total = 0,
                        tasks = emptyList(),
                        isLoading = false,
                        errorMessage = error
                    )
                }
            } catch (e: Exception) {
                val error = e.message ?: "Unknown error"
                // As in getAllTasks, the list is already empty from the reset, so only the error
                // and loading flag change.
                _allTaskState.value = _allTaskState.value.copy(isLoading = false, errorMessage = error)
            } finally {
                _allTaskState.value = _allTaskState.value.copy(isLoading = false)
            }
        }
    }

    /**
     * Same steps as getAllProjectTasks, using the repository's client query. Running both at once
     * leaves whichever list arrives last.
     */
    fun getAllClientTasks(id: String) {
        viewModelScope.launch {
            _allTaskState.value = _allTaskState.value.copy(
                total = 0, tasks = emptyList(), isLoading = true, errorMessage = null
            )
            try {
                val getAllClientTasksHandle = repository.get().getAllClientTasks(id)
                if (getAllClientTasksHandle.isSuccess) {
                    val response = getAllClientTasksHandle.getOrNull()
                    _allTaskState.value = _allTaskState.value.copy(
                        total = response?.size ?: 0,
                        tasks = response ?: emptyList(),
                        isLoading = false,
                        errorMessage = null
                    )
                } else {
                    val error = getAllClientTasksHandle.exceptionOrNull()?.message ?: "Unknown error"
                    _allTaskState.value = _allTaskState.value.copy(
                        total = 0,
                        tasks = emptyList(),
                        isLoading = false,
                        errorMessage = error
                    )
                }
            } catch (e: Exception) {
                val error = e.message ?: "Unknown error"
                _allTaskState.value = _allTaskState.value.copy(isLoading = false, errorMessage = error)
            } finally {
                // Clears the loading flag after success, failure or exception alike.
                _allTaskState.value = _allTaskState.value.copy(isLoading = false)
            }
        }
    }

}
