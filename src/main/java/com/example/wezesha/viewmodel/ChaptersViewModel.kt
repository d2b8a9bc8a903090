/*
 * Holds chapter data for Compose screens: one chapter in chapterState, a chapter list in
 * allChapters, and a one-off error text in errorMessage. Each operation starts a coroutine in
 * viewModelScope, calls the repository and turns the returned Result into state. On success the
 * state gets the response data, and on failure a copy of the state carries the exception message.
 * Exceptions thrown inside the coroutine are caught, logged, passed to ErrorHandler for
 * errorMessage, and mostly copied into state too. deleteChapter chains into getAllCourseChapters
 * so that the list is refreshed after a removal.
 */
package com.example.wezesha.viewmodel

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.ChapterRequest
import com.example.wezesha.network.dependencyinjection.ErrorHandler
import com.example.wezesha.network.repository.elearning.ChapterRepository
import com.example.wezesha.ui.state.AllChaptersState
import com.example.wezesha.ui.state.ChapterState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The repository comes as a dagger.Lazy, so it is only created when a coroutine first calls get().
 * Each later get() returns the same instance.
 */
@HiltViewModel
class ChaptersViewModel @Inject constructor(private val repository: dagger.Lazy<ChapterRepository>): ViewModel()  {
    /**
     * This is written only from inside viewModelScope coroutines, which run on the main
     * dispatcher. That matters because setting LiveData.value is only allowed on the main thread.
     */
    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage
    /**
     * isLoading starts as true, so a screen that reads this before any request has finished shows
     * the loading state.
     */
    var chapterState= mutableStateOf(ChapterState("","","","",0,isLoading = true, error = ""))
    var allChapters=mutableStateOf(AllChaptersState())
    private fun fetchAllChapters() {
        viewModelScope.launch {
            try {
                val result = repository.get().getAllChapters()
                // A Result is either a success or a failure, so exactly one of this branch and the
                // exceptionOrNull block below runs. A null payload becomes an empty list.
                if (result.isSuccess){
                    allChapters.value= allChapters.value.copy(
                        chapters = result.getOrNull() ?: emptyList(),
                        isLoading = false,
                        error = ""
                    )
                }
                result.exceptionOrNull()?.let {
                    allChapters.value= allChapters.value.copy(
                        isLoading = false,
                        error = it.message ?: "Unknown error"
                    )
                }
            } catch (e: Exception) {
                // Only a thrown exception reaches errorMessage here; a failed Result updates
                // allChapters alone.
                _errorMessage.value = ErrorHandler.handleError(e)
                Log.e("ChaptersViewModel","Error creating chapter",e)
                allChapters.value = allChapters.value.copy(
                    isLoading = false, error = e.message ?: "Unknown error"
                )
            }
        }
    }
     internal fun getOneChapter(id: String) {
        viewModelScope.launch {
            try {
                // Loading is set and the old error cleared before the request, so an error from an
                // earlier call is not shown during this one.
                chapterState.value = chapterState.value.copy(isLoading = true, error = "")
               val result = repository.get().getOneChapter(id)
                if (result.isSuccess){
                    val response=result.getOrNull()
                    // The whole state is replaced, not copied, and the response's courseId goes
                    // into chapterCourse. If a successful Result held null, the !! would throw a
                    // NullPointerException, and the catch below would turn it into an error state.
                    chapterState.value = ChapterState(
                        id = response!!.id,
                        title = response.title,
                        description = response.description,
                        chapterCourse = response.courseId,
                        order = response.order,
                        createdAt = response.createdAt,
                        updatedAt = response.updatedAt,
                        isLoading = false,
                        error = ""
                    )
                }
                result.exceptionOrNull()?.let {
                    chapterState.value = chapterState.value.copy(
                        isLoading = false,
                        error = it.message ?: "Unknown error"
                    )
                }
            } catch (e: Exception) {
                //update UI to show error
                _errorMessage.value = ErrorHandler.handleError(e)
                Log.e("ChaptersViewModel", "Error fetching chapter", e)
                chapterState.value = chapterState.value.copy(isLoading = false, error = e.message ?: "Unknown error")
            }
        }
    }
     internal fun createChapter(request: ChapterRequest) {
        viewModelScope.launch {
            try {
                chapterState.value = chapterState.value.copy(isLoading = true, error = "")
                // A new request is built from just these four fields of the argument, and that
                // copy is what gets sent.
                val chapter = ChapterRequest(
                    title = request.title,
                    description = request.description,
                    course = request.course,
                    order = request.order,
                )
                val result = repository.get().createChapter(chapter)
                // This log line runs after the repository call has already returned.
                Log.d("ChaptersViewModel", "Creating chapter: $request")
                if (result.isSuccess){
                    val response = result.getOrNull()
                    Log.d("ChaptersViewModel", "Chapter created successfully: $response")
                    // On success the new server record, with its id and timestamps, replaces
                    // whatever chapter was held before.
                    chapterState.value = ChapterState(
                        id = response!!.id,
                        title = response.title,
                        description = response.description,
                        chapterCourse = response.courseId,
                        order = response.order,
                        createdAt = response.createdAt,
                        updatedAt = response.updatedAt,
                        isLoading = false,
                        error = ""
                    )
                }
                // Unlike the other methods, a failed Result here also goes to errorMessage, so
                // observers of that LiveData hear about failed creations whether they were
                // returned or thrown.
                result.exceptionOrNull()?.let {
                    _errorMessage.value = ErrorHandler.handleError(it)
                    chapterState.value = chapterState.value.copy(
                        isLoading = false,
                        error = it.message ?: "Unknown error"
                    )
                    Log.e("ChaptersViewModel", "Error creating chapter", it)
                }
            } catch (e: Exception) {
                Log.e("ChaptersViewModel", "Error creating chapter", e)
                _errorMessage.value = ErrorHandler.handleError(e)
                chapterState.value = chapterState.value.copy(isLoading = false, error = e.message ?: "Unknown error")
            }
        }
    }
     /**
      * This is an expression body, so the Job from launch is returned and a caller can wait for
      * the update or cancel it. The other methods return Unit.
      */
     internal fun updateChapter(id: String, request: ChapterRequest) =
        viewModelScope.launch {
            try {
                chapterState.value = chapterState.value.copy(isLoading = true, error = "")
                val chapter=ChapterRequest(
                    title = request.title,
                    description = request.description,
                    course = request.course,
                    order = request.order,
                )
                val result=repository.get().updateChapter(id,chapter)
                // The state is rebuilt from the response, so values the server changed, such as
                // updatedAt, replace the local ones.
                if (result.isSuccess){
                    val response= result.getOrNull()
                    chapterState.value = ChapterState(
                        id=response!!.id,
                        title = response.title,
                        description = response.description,
                        chapterCourse = response.courseId,
                        order = response.order,
                        createdAt = response.createdAt,
                        updatedAt = response.updatedAt,
                        isLoading = false,
                        error = ""
                        )
                }
                result.exceptionOrNull()?.let {
                    chapterState.value = chapterState.value.copy(
                        isLoading = false,
                        error = it.message ?: "Unknown error"
                    )
                }
            } catch (e: Exception) {
                Log.e("ChaptersViewModel", "Error updating chapter", e)
                _errorMessage.value = ErrorHandler.handleError(e)
                chapterState.value = chapterState.value.copy(isLoading = false, error = e.message ?: "Unknown error")
            }
        }
     /**
      * courseId is used only after a successful delete, to reload that course's chapters.
      */
     internal fun deleteChapter(id: String, courseId: String) {
        viewModelScope.launch {
            try {
                chapterState.value = chapterState.value.copy(isLoading = true, error = "")
                val result= repository.get().deleteChapter(id)
                if (result.isSuccess){
                    val response= result.getOrNull()
                    // Only the loading and error fields change, so chapterState still holds the
                    // deleted chapter's data after success.
                    chapterState.value = chapterState.value.copy(
                        isLoading = false,
                        error = ""
                    )
                    // This starts a separate coroutine instead of waiting inline. The list shows
                    // its own loading state while the refresh runs, and the delete coroutine ends
                    // first.
                    getAllCourseChapters(courseId)
                }
                result.exceptionOrNull()?.let {
                    chapterState.value = chapterState.value.copy(
                        isLoading = false,
                        error = it.message ?: "Unknown error"
                    )
                }

            } catch (e: Exception) {
                Log.e("ChaptersViewModel", "Error deleting chapter", e)
                _errorMessage.value = ErrorHandler.handleError(e)
                chapterState.value= chapterState.value.copy(isLoading = false, error = e.message ?: "Unknown error")
            }
        }
    }
     /**
      * The list state goes into loading and back out, and the chapters are swapped only when the
      * Result succeeds. A failed Result keeps the previous chapters next to the new error.
      */
     internal fun getAllCourseChapters(id: String) {
        viewModelScope.launch {
            try {
                allChapters.value = allChapters.value.copy(isLoading = true, error = "")
                val result= repository.get().getAllCourseChapters(id)
                if (result.isSuccess){
                    val response= result.getOrNull()
                    // The chapters are taken as returned; a missing list leaves chapters empty.
                    allChapters.value = allChapters.value.copy(
                        chapters = response ?: emptyList(),
                        isLoading = false,
                        error = ""
                    )
                }
                // For example, a failed Result whose exception message is null leaves the previous
                // chapters and sets error to "Unknown error".
                result.exceptionOrNull()?.let {
                    allChapters.value = allChapters.value.copy(
                        isLoading = false,
                        error = it.message ?: "Unknown error"
                    )
                }
            } catch (e: Exception) {
                // A thrown exception is reported only through errorMessage and the log;
                // allChapters is not updated in this branch.
                _errorMessage.value = ErrorHandler.handleError(e)
                Log.e("ChaptersViewModel", "Error fetching course chapters", e)
            }
        }
    }

}
