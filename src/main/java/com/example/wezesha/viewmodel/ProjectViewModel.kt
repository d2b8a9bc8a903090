/*
 * Keeps project data for Compose screens. It loads the full project list when the view model is
 * built and fetches one project on request. Each call launches a coroutine in viewModelScope and
 * asks the repository for a Result. On success or failure it copies the outcome into one of two
 * observable states: the list state or the single-project state. Create, update and delete also go
 * through the repository, log their result and write back a copy of the single-project state.
 */
package com.example.wezesha.viewmodel

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.ProjectCreateRequest
import com.example.wezesha.network.repository.profitability.ProjectRepository
import com.example.wezesha.ui.state.ProjectState
import com.example.wezesha.ui.state.allProjectState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ProjectViewModel @Inject constructor(
    private val repository: Lazy<ProjectRepository>
) : ViewModel() {

    /**
     * Only this class writes the mutable backing state; screens read it through the read-only
     * State below.
     */
    private val _projectState = mutableStateOf(ProjectState())
    val projectState: State<ProjectState> get() = _projectState

    /**
     * The private setter stops callers from swapping the holder, and the list screens observe its
     * value.
     */
    var allProjectState = mutableStateOf(allProjectState())
        private set

    init {
        // Starting the fetch here means the list begins loading as soon as the view model exists,
        // before any screen asks for it.
        getAllProjects()
    }

    private fun getAllProjects() {
        viewModelScope.launch {
            repository.get().getAllProjects()
                .onSuccess { projectsList ->
                    Log.d("ProjectViewModel","getAllProjects: ${projectsList}")
                    // copy keeps any field not named here, and projectCount is taken from the list
                    // size, so a response of 3 projects gives projectCount 3.
                    allProjectState.value = allProjectState.value.copy(
                        projectCount = projectsList.size,
                        projects = projectsList,
                        loading = false,
                        errorMessage = ""
                    )
                }
                .onFailure { error ->
                    allProjectState.value = allProjectState.value.copy(
                        projectCount = 0,
                        projects = emptyList(),
                        loading = false,
                        errorMessage = error.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * Maps the fetched project into the single-project state, turning each null field into "". On
     * failure it clears every field and keeps the throwable's message, or "Unknown error" when
     * that message is null.
     */
    internal fun getOneProject(id: String){
        viewModelScope.launch {
            // Each call starts its own coroutine, so if two ids are requested close together,
            // whichever response arrives last decides the state.
            repository.get().getOneProject(id)
                    .onSuccess { projectsDetails ->
                        _projectState.value = _projectState.value.copy(
                            id = projectsDetails.id ?: "",
                            name = projectsDetails.name ?: "",
                            description = projectsDetails.description ?: "",
                            location = projectsDetails.location ?: "",
                            status = projectsDetails.status ?: "",
                            type = projectsDetails.type ?: "",
                            client = projectsDetails.client ?: "",
                            startDate = projectsDetails.startDate ?: "",
                            endDate = projectsDetails.endDate ?: "",
                            createdAt = projectsDetails.createdAt ?: "",
                            updatedAt = projectsDetails.updatedAt ?: "",
                            loading = false,
                            errorMessage = ""
                        )

                    }
                    .onFailure { error ->
                        _projectState.value = _projectState.value.copy(
                            id = "",
                            name = "",
                            description = "",
                            location = "",
                            status = "",
                            type = "",
                            client = "",
                            startDate = "",
                            endDate = "",
                            createdAt = "",
                            updatedAt = "",
                            loading = false,
                            errorMessage = error.message ?: "Unknown error"
                        )
                    }
        }
    }

    private fun createProject(create: ProjectCreateRequest){
        viewModelScope.launch {
             repository.get()
                .createProject(create)
                .onSuccess { projectCreate ->
                    Log.d("ProjectViewModel","createProject: ${projectCreate}")
                    // copy() with no arguments yields a state equal to the current one.
                    // mutableStateOf compares values structurally by default, so this assignment
                    // does not trigger recomposition.
                    _projectState.value = projectState.value.copy()
                }
                .onFailure { error ->
                    _projectState.value = projectState.value.copy()
                }
        }
    }

    private fun updateProject(id: String, update: ProjectCreateRequest){
        viewModelScope.launch {
            repository.get()
                .updateProject(id, update)
                .onSuccess { projectUpdate ->
                    Log.d("ProjectViewModel","updateProject: ${projectUpdate}")
                    // Both branches store an equal copy, so the state is the same whether the
                    // update succeeds or fails.
                    _projectState.value = projectState.value.copy()
                }
                .onFailure { error ->
                    _projectState.value = projectState.value.copy()
                }
        }
    }

    private fun deleteProject(id: String){
        viewModelScope.launch {
            repository.get()
                .deleteProject(id)
                .onSuccess { projectDelete ->
                    Log.d("ProjectViewModel","deleteProject: ${projectDelete}")
                    // The deleted project's fields stay in the state after this call, because only
                    // a copy of the current state is stored.
                    _projectState.value = projectState.value.copy()
                }
                .onFailure { error ->
                    _projectState.value = projectState.value.copy()
                }
        }
    }

}
