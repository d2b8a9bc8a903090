/*
 * Holds the lesson screens' state and loads, creates, updates, deletes and completes lessons
 * through the lesson, chapter and course repositories, each call in its own coroutine on
 * viewModelScope. Lesson lists are kept per key ("all" or a chapter id) in a Compose State, while
 * progress, the single lesson, the chapter and the lesson-player UI state are StateFlows. Progress
 * records land in one shared _allLessonProgress that getAllLessons, getUserLessonProgress and
 * loadInitialData each overwrite, and isLessonCompleted reads whatever was written last. The
 * lesson player expects loadInitialData first, which sets the lesson list, the index and the start
 * time that loadPreviousLesson and completeCurrentLesson then move and measure.
 */
package com.example.wezesha.viewmodel

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.AllLessonProgressResponse
import com.example.wezesha.models.Lesson
import com.example.wezesha.models.LessonProgressCRURequest
import com.example.wezesha.models.LessonUiState
import com.example.wezesha.network.repository.elearning.ChapterRepository
import com.example.wezesha.network.repository.elearning.CourseRepository
import com.example.wezesha.network.repository.elearning.LessonRepository
import com.example.wezesha.store.TokenManager
import com.example.wezesha.ui.state.AllLessonsState
import com.example.wezesha.ui.state.ChapterState
import com.example.wezesha.ui.state.CourseAuthorshipState
import com.example.wezesha.ui.state.LessonProgressState
import com.example.wezesha.ui.state.LessonState
import dagger.Lazy
import java.io.File
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Each dependency is a dagger Lazy, so a repository or the token manager is only built on its
 * first get() call inside a method, not when the ViewModel is created.
 */
@HiltViewModel
class LessonViewModel @Inject constructor(
    private val lessonRepository: Lazy<LessonRepository>,
    private val chapterRepository: Lazy<ChapterRepository>,
    private val courseRepository: Lazy<CourseRepository>,
    private val tokenManager: Lazy<TokenManager>
) : ViewModel() {


    /**
     * Maps inside AllLessonsState are keyed by "all" (from getAllLessons) or by chapter id (from
     * getLessonsByChapter), so one state can hold several chapters' lessons side by side.
     */
    private val _allLessonState = mutableStateOf(AllLessonsState())
    val allLessonState: State<AllLessonsState> = _allLessonState

    private val _lessonsState = mutableStateOf(LessonState())
    val lessonsState: State<LessonState> = _lessonsState

    /**
     * Stays null until completeLesson runs; afterwards it holds the last submission's loading,
     * result or error.
     */
    private val _lessonProgress = MutableStateFlow<LessonProgressState?>(null)
    val lessonProgress: StateFlow<LessonProgressState?> = _lessonProgress

    /**
     * Shared by getAllLessons, getUserLessonProgress and loadInitialData; each replaces the whole
     * value, so it reflects only the most recent of those loads.
     */
    private val _allLessonProgress = MutableStateFlow<AllLessonProgressResponse?>(null)
    val allLessonProgress: StateFlow<AllLessonProgressResponse?> = _allLessonProgress

    private val _chapterState = MutableStateFlow<ChapterState?>(null)
    val chapterState: StateFlow<ChapterState?> = _chapterState

    /**
     * Set only by getOneLesson on success; a failed fetch leaves the previous lesson in place.
     */
    private val _lesson = MutableStateFlow<Lesson?>(null)
    val lesson: StateFlow<Lesson?> = _lesson

    // Ui state to handle all screen data
    private val _uiState = MutableStateFlow(LessonUiState())
    val uiState: StateFlow<LessonUiState> = _uiState

    private val _courseAuthorshipState = MutableStateFlow(CourseAuthorshipState())
    val courseAuthorshipState: StateFlow<CourseAuthorshipState> = _courseAuthorshipState


    /**
     * Reads the current snapshot each time it is accessed, so callers see updates without holding
     * the State.
     */
    val lessonsPerChapter: Map<String, List<Lesson>>
        get() = _allLessonState.value.lessons

    val isLoading: Map<String, Boolean>
        get() = _allLessonState.value.isLoading

    val errorPerChapter: Map<String, String?>
        get() = _allLessonState.value.error

    /**
     * Wall-clock milliseconds of when the current lesson was opened; completeCurrentLesson
     * subtracts it from the current time to get minutes spent.
     */
    private var lessonStartTime: Long = 0L




    /**
     * Publishes lessons under the "all" key, then fetches progress in a second coroutine, so the
     * lesson list can appear before the combined progress is ready.
     */
    fun getAllLessons(userId: String) {
        viewModelScope.launch {
            // Replacing the whole state here drops any per-chapter entries that
            // getLessonsByChapter stored earlier.
            _allLessonState.value = AllLessonsState(
                isLoading = mapOf("all" to true),
                error = emptyMap()
            )
            val lessons = lessonRepository.get().getAllLessons()

            Log.d("LessonViewModel", "getAllLessons: $lessons")
            lessons.onSuccess { allLessons ->
                // Handle success
                Log.d("LessonViewModel", "All lessons fetched: $allLessons")
                // Progress for every lesson is fetched and combined into the single
                // _allLessonProgress, so no lesson's records overwrite another's.
                viewModelScope.launch {
                    // flatMap is inline, so each getUserLessonProgress call runs one after
                    // another; a lesson whose progress request fails adds nothing, and the rest
                    // still combine. With three lessons holding 2, 0 and 1 records, totalCount is
                    // 3.
                    val combined = allLessons.flatMap { lesson ->
                        lessonRepository.get().getUserLessonProgress(lesson.id, userId).getOrNull() ?: emptyList()
                    }
                    _allLessonProgress.value = AllLessonProgressResponse(combined, false, "", combined.size)
                }
                _allLessonState.value = AllLessonsState(
                    lessons = mapOf("all" to allLessons),
                    isLoading = mapOf("all" to false),
                    error = emptyMap()
                )

            }
            lessons.onFailure{
                Log.e("LessonViewModel", "Error fetching all lessons: ${it.message}")
                // No lessons entry is set here, so lessonsPerChapter has no "all" key after a
                // failure.
                _allLessonState.value = AllLessonsState(
                    isLoading = mapOf("all" to false),
                    error = mapOf("all" to (it.message ?: "Unknown error"))
                )
                }
        }
    }

    /**
     * Resets the shared progress to an empty, loading value first, so isLessonCompleted answers
     * false until this request finishes.
     */
    internal fun getUserLessonProgress(lessonId: String, userId: String) {

        viewModelScope.launch {
            _allLessonProgress.value = AllLessonProgressResponse(emptyList(), true, "", 0)

            val progress = lessonRepository.get().getUserLessonProgress(lessonId, userId)
            Log.d("LessonViewModel", "getUserLessonProgress: $progress")

            // totalCount mirrors the list size; an empty success gives 0 with no error.
            progress.onSuccess { allProgress ->
                Log.d("LessonViewModel", "User lesson progress: $allProgress")
                _allLessonProgress.value = AllLessonProgressResponse(
                    progress = allProgress,
                    isLoading = false,
                    error = "",
                    totalCount = allProgress.count()
                )
            }
            progress.onFailure {
                Log.e("LessonViewModel", "Error fetching user lesson progress: ${it.message}")
                _allLessonProgress.value = AllLessonProgressResponse(
                    progress = emptyList(),
                    isLoading = false,
                    error = it.message ?: "Unknown error",
                    totalCount = 0
                )
            }
        }

    }





    /**
     * Progress is requested in a separate coroutine before _lesson is set, so the two may arrive
     * in either order.
     */
    fun getOneLesson(userId: String, id: String) {
        viewModelScope.launch {

            val lessons = lessonRepository.get().getOneLesson(id)

            lessons.onSuccess { allLessons ->
                    getUserLessonProgress(allLessons.id, userId)
                _lesson.value = allLessons

            }
            // Failure is only logged; no state changes, so the UI keeps showing the previous
            // lesson.
            lessons.onFailure{
Log.d("LessonViewModel", "Error fetching lesson: ${it.message}")
            }
        }
    }

    /**
     * Follows the usual lessonsState cycle: loading with no lesson, then either the created lesson
     * or an error message.
     */
    fun createLesson(
        chapterId: String,
        order: Int,
        title: String,
        document: File?,
        videoUrl: String?,
        text: String?,
        isPublished: Boolean,
        isFree: Boolean,
        isPreview: Boolean,
        isLocked: Boolean,
        isHidden: Boolean,
        estimatedTime: Int?
    ) {
        viewModelScope.launch {
            // A fresh LessonState clears any lesson and error left over from the previous create,
            // update or delete.
            _lessonsState.value = LessonState(isLoading = true)

            val res = lessonRepository.get().createLesson(
                chapterId,
                order,
                title,
                document,
                videoUrl,
                text,
                isPublished,
                isFree,
                isPreview,
                isLocked,
                isHidden,
                estimatedTime
            )

            res.onSuccess { lesson ->
                _lessonsState.value = LessonState(lesson = lesson, isLoading = false, error = "")
            }
            res.onFailure {
                _lessonsState.value =
                    LessonState(isLoading = false, error = it.message ?: "Unknown error")
            }

        }
    }
 fun updateLesson(
        id: String,
        chapterId: String,
        order: Int,
        title: String,
        document: File?,
        videoUrl: String?,
        text: String?,
        isPublished: Boolean,
        isFree: Boolean,
        isPreview: Boolean,
        isLocked: Boolean,
        isHidden: Boolean,
        estimatedTime: Int?
    ) {
        viewModelScope.launch {
            // Since the state is reset here, the copy in the success branch below keeps nothing
            // from before this call apart from defaults.
            _lessonsState.value = LessonState(isLoading = true, error = "")

            val lesson = lessonRepository.get().updateLesson(
                id,
                chapterId,
                order,
                title,
                document,
                videoUrl,
                text,
                isPublished,
                isFree,
                isPreview,
                isLocked,
                isHidden,
                estimatedTime
            )
            Log.d("LessonViewModel", "updateLesson result: $lesson")

            lesson.onSuccess { lesson ->
                try {
                    Log.d("LessonViewModel", "Lesson updated successfully: $lesson")
                    // Runs only once the repository result is already a success; a throw inside
                    // this block is logged and isLoading stays true.
                    _lessonsState.value = _lessonsState.value.copy(lesson = lesson, isLoading = false, error = "")
                } catch (e: Exception) {
                    Log.e("LessonViewModel", "Deserialization failed", e)
                }
            }

            lesson.onFailure {
                _lessonsState.value =
                    LessonState(isLoading = false, error = it.message ?: "Unknown error")
            }
        }
    }

    /**
     * When chapterId is given, a successful delete reloads that chapter's lesson list so it no
     * longer shows the deleted lesson.
     */
    fun deleteLesson(id: String?, chapterId: String? = null) {

        viewModelScope.launch {
            _lessonsState.value = LessonState(isLoading = true, error = "")
            val res = lessonRepository.get().deleteLesson(id)

            res.onSuccess {
                _lessonsState.value = LessonState(isLoading = false, error = "")
                chapterId?.let { getLessonsByChapter(it) }
            }
            res.onFailure {
                _lessonsState.value =
                    LessonState(isLoading = false, error = it.message ?: "Unknown error")
            }
        }


    }

    fun getLessonsByChapter(chapterId: String) {
        viewModelScope.launch {
            // Only this chapter's loading and error entries change; other chapters and the "all"
            // entry stay as they were.
            _allLessonState.value = _allLessonState.value.copy(
                isLoading = _allLessonState.value.isLoading.toMutableMap().apply { this[chapterId] = true },
                error = _allLessonState.value.error.toMutableMap().apply { this[chapterId] = "" }
            )
            
            val result = lessonRepository.get().getAllChapterLessons(chapterId)
            
            // On success the error entry keeps the "" set above, and only this chapter's lesson
            // list is replaced.
            result.onSuccess { lessons ->
                _allLessonState.value = _allLessonState.value.copy(
                    lessons = _allLessonState.value.lessons.toMutableMap().apply { this[chapterId] = lessons },
                    isLoading = _allLessonState.value.isLoading.toMutableMap().apply { this[chapterId] = false }
                )
            }.onFailure { error ->
                _allLessonState.value = _allLessonState.value.copy(
                    isLoading = _allLessonState.value.isLoading.toMutableMap().apply { this[chapterId] = false },
                    error = _allLessonState.value.error.toMutableMap().apply { this[chapterId] = error.message ?: "Unknown error" }
                )
            }
        }
    }

    /**
     * LessonProgressState takes progress, loading and error in that order: (null, true, "") while
     * waiting, then the saved progress or a message.
     */
    fun completeLesson(request: LessonProgressCRURequest) {
        viewModelScope.launch {
            _lessonProgress.value = LessonProgressState(null, true, "")
            val response = lessonRepository.get().completeLesson(request)
            response.onSuccess { progress ->
                _lessonProgress.value = LessonProgressState(progress, false, "")
            }
            response.onFailure { error ->
                _lessonProgress.value = LessonProgressState(null, false, error.message ?: "Unknown error")
            }
        }
    }

    // check if lesson is completed
    fun isLessonCompleted(lessonId: String, userId: String): Boolean {
        // Returns false while no progress has been loaded, while a load is in progress (empty
        // list), or when no record matches both the lesson and the user.
        return _allLessonProgress.value?.progress?.any { 
            it.lessonId == lessonId && it.userId == userId && it.isCompleted 
        } ?: false
    }


    /**
     * Runs in order: the chapter gives the courseId, then authorship, the chapter's lessons, the
     * current index and completion are resolved, and then one new LessonUiState is published and
     * the timer starts.
     */
    fun loadInitialData(chapterId: String, lessonId: String) {
        viewModelScope.launch {
            Log.d("LessonViewModel", "Loading initial data for chapter: $chapterId, lesson: $lessonId")
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            try {
                // 1. Get chapter and course information
                val chapter = chapterRepository.get().getOneChapter(chapterId).getOrNull()
                    ?: throw Exception("Chapter not found")
                // Only a missing chapter aborts the load; failed authorship, lesson or progress
                // lookups fall back to false or an empty list below.
                val courseId = chapter.courseId
                Log.d("LessonViewModel", "Loaded chapter: $chapter, Course ID: $courseId")


                val userId = tokenManager.get().getUserId() ?: ""
                Log.d("LessonViewModel", "User ID: $userId")

                // 2. Check if current user is the course author
                val isAuthor = (courseRepository.get().checkCourseAuthorship(courseId, userId)).getOrNull() ?: false
                Log.d("LessonViewModel", "Is course author: $isAuthor")

                // 3. Get all lessons for the chapter
                val lessons = lessonRepository.get().getAllChapterLessons(chapterId).getOrNull() ?: emptyList()

                // 4. Find current lesson index
                val currentIndex = lessons.indexOfFirst { it.id == lessonId }.coerceAtLeast(0)
                // When lessonId is not found, indexOfFirst gives -1, which is raised to 0, so the
                // first lesson opens; with no lessons, currentLesson is null and isCompleted is
                // false.
                val currentLesson = lessons.getOrNull(currentIndex)

                // 5. Check if current lesson is completed
                val isCompleted = currentLesson?.let { 
                    // The user's progress on this lesson is loaded first, so isLessonCompleted
                    // reads this lesson's records.
                    lessonRepository.get().getUserLessonProgress(it.id, userId).onSuccess { progress ->
                        _allLessonProgress.value = AllLessonProgressResponse(progress, false, "", progress.size)
                    }
                    // If the progress request fails, the shared progress is left as it was, and
                    // this check reads whatever an earlier call stored.
                    isLessonCompleted(it.id, userId)
                } ?: false

                // This builds a fresh LessonUiState instead of a copy, so flags such as
                // showTimeWarning or allLessonsCompleted from a previous lesson fall back
                // to their defaults.
                _uiState.value = LessonUiState(
                    isLoading = false,
                    courseId = courseId,
                    lessons = lessons,
                    currentLessonIndex = currentIndex,
                    currentLesson = currentLesson,
                    isCourseAuthor = isAuthor,
                    isLessonCompleted = isCompleted,
                    timeSpentMinutes = 0f
                )

                // Start timing the lesson
                lessonStartTime = System.currentTimeMillis()

            } catch (e: Exception) {
                Log.e("LessonViewModel", "Error loading initial data: ${e.message}")
                // The copy keeps the lessons, index and flags from before this call, so a failed
                // reload does not clear the screen.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message ?: "Failed to load lesson"
                )
            }
        }
    }



    /**
     * At index 0 nothing changes. Otherwise the timer restarts, but isLessonCompleted and
     * showTimeWarning keep their values from the lesson being left.
     */
    fun loadPreviousLesson() {
        val currentIndex = _uiState.value.currentLessonIndex
        if (currentIndex > 0) {
            val newIndex = currentIndex - 1
            _uiState.value = _uiState.value.copy(
                currentLessonIndex = newIndex,
                currentLesson = _uiState.value.lessons[newIndex],
                timeSpentMinutes = 0f
            )
            lessonStartTime = System.currentTimeMillis()
        }
    }

    /**
     * Does nothing when no lesson or courseId is loaded, so loadInitialData must have succeeded
     * first.
     */
    fun completeCurrentLesson() {
        viewModelScope.launch {
            // Every later write copies this snapshot taken before the network call, so any change
            // made to _uiState while the request runs is overwritten.
            val currentState = _uiState.value
            val currentLesson = currentState.currentLesson ?: return@launch
            val courseId = currentState.courseId ?: return@launch

            try {
                // Calculate time spent
                val currentTime = System.currentTimeMillis()
                // Converts milliseconds to minutes: 90,000 ms gives 90000 / 60000 = 1.5.
                val timeSpent = (currentTime - lessonStartTime).toFloat() / (1000f * 60f)
                
                // Warn if less than the estimated time has been spent on an uncompleted lesson
                val estimatedTime = currentLesson.estimatedTime ?: 0
                // estimatedTime is compared directly with the minutes value, and a null estimate
                // counts as 0, so the warning never shows for it. With an estimate of 5 and 1.5
                // minutes spent on an uncompleted lesson, the warning shows.
                if (timeSpent < estimatedTime && !currentState.isLessonCompleted) {
                    _uiState.value = currentState.copy(
                        showTimeWarning = true,
                        timeSpentMinutes = timeSpent
                    )
                    // Nothing is submitted and the index does not move. The caller sees
                    // showTimeWarning with the minutes spent so far.
                    return@launch
                }

                // Time is only submitted when the warning check passes, or when the lesson was
                // already completed.
                val totalMinutes = timeSpent

                // Submit lesson completion
                lessonRepository.get().completeLesson(
                    LessonProgressCRURequest(
                        userId = tokenManager.get().getUserId().toString(),
                        lessonId = currentLesson.id,
                        timeSpent = totalMinutes,
                        isCompleted = true
                    )
                ).getOrThrow()

                // Check if this was the last lesson
                if (currentState.currentLessonIndex >= currentState.lessons.size - 1) {
                    // With 3 lessons, index 2 satisfies 2 >= 2. The index and timer are left
                    // unchanged, and only allLessonsCompleted is raised.
                    _uiState.value = currentState.copy(
                        allLessonsCompleted = true
                    )
                } else {
                    // Move to next lesson and reset timing
                    val nextIndex = currentState.currentLessonIndex + 1
                    // The next lesson always starts as not completed here, without checking stored
                    // progress for it.
                    _uiState.value = currentState.copy(
                        currentLessonIndex = nextIndex,
                        currentLesson = currentState.lessons[nextIndex],
                        isLessonCompleted = false,
                        timeSpentMinutes = 0f,
                        showTimeWarning = false
                    )
                    lessonStartTime = System.currentTimeMillis()
                }

            } catch (e: Exception) {
                // getOrThrow sends a failed submission here: the error is recorded, and the index,
                // lesson and timer stay as they were, so the user can try again.
                _uiState.value = currentState.copy(
                    error = e.message
                )
            }
        }
    }
}
