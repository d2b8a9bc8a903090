/*
 * Registers the e-learning navigation destinations for viewing a course, adding or updating a
 * course, adding a chapter and adding a lesson. Each destination reads its ids from the back-stack
 * entry arguments and builds a remembered callback. That callback turns the form fields into a
 * request and hands it to the matching view model, and the callback is then passed to the form
 * screen. The signed-in user id is read from the shared State only when a callback runs, so a
 * later change to that state is seen without rebuilding the callback. Course callbacks ask for the
 * course list again after each write, the chapter callback reports its result through the shared
 * snackbar host, and the lesson callback asks for the chapter's lessons after creating one.
 */
package com.example.wezesha.ui.screens.authenticated

import android.net.Uri
import android.util.Log

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.example.wezesha.models.ChapterRequest
import com.example.wezesha.models.CourseRequest
import com.example.wezesha.models.LessonRequest
import com.example.wezesha.ui.screens.authenticated.elearning.CourseScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.AddChapterScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.AddCourseScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.AddLessonScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.UpdateCourseScreen
import com.example.wezesha.viewmodel.ChaptersViewModel
import com.example.wezesha.viewmodel.CoursesViewModel
import com.example.wezesha.viewmodel.LessonViewModel

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Read the current user id and role from their state holders.
private fun getUserId(userIdState: State<String?>): String? = userIdState.value

private fun getUserRole(userRoleState: State<String?>): String? = userRoleState.value

// Routes for the course, course editing, chapter and lesson screens, together with the
// callbacks they pass on to their forms.
internal fun NavGraphBuilder.elearningCourseRoutes(
    navController: NavHostController,
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    userIdState: State<String?>,
    coursesViewModel: CoursesViewModel,
    coroutineScope: CoroutineScope,
    chaptersViewModel: ChaptersViewModel,
    lessonsViewModel: LessonViewModel
) {
    // Course Screen
    composable(
        route = Routes.ELEARNING_COURSE_SCREEN
    ) { backStackEntry ->
        val courseId = backStackEntry.arguments?.getString("courseId").toString()
        // The course type stays nullable, unlike courseId. Calling toString on a missing courseId
        // argument gives the text "null" rather than a Kotlin null.
        val courseType = backStackEntry.arguments?.getString("courseType")
        // The user id is likewise turned into a String here, so a null id reaches CourseScreen as
        // the text "null".
        CourseScreen(
            courseId,
            courseType,
            getUserId(userIdState).toString(),
            navController,
            snackbarHostState
        )
    }

    // Add Course Screen
    composable(
        route = Routes.ELEARNING_ADD_COURSE_SCREEN
    ) {
        // The remember keys mean the lambda is rebuilt only when the state holder, view model or
        // controller instance changes. The user id is read inside the lambda, so it is always
        // current at the moment of the call. Every course built here has price 0.0f and an empty
        // student list.
        val onCreateCourse = remember(userIdState, coursesViewModel, navController) {
            { courseTitle: String,
              courseDescription: String,
              category: String,
              level: String,
              isPublished: Boolean ->
                // Prepare the CourseRequest object
                val courseRequest = CourseRequest(
                    course_title = courseTitle,
                    course_description = courseDescription,
                    course_type = category,
                    course_level = level,
                    price = 0.0f,
                    is_mandatory = isPublished,
                    is_published = true,
                    course_instructor = getUserId(userIdState).toString(),
                    students = emptyList<com.example.wezesha.models.User>(), // This will be an empty list,
                )

                // Log the course request for debugging
                Log.d("AddCourseScreen", "Creating course: $courseRequest")

                // Trigger course creation and handle navigation
                coursesViewModel.createCourse(courseRequest)
                // The back stack is popped right after the create request, so the user returns to
                // the previous screen. fetchCourses then asks the view model to load the course
                // list again.
                navController.popBackStack()
                // This runs after the pop, so the screen the user returns to can pick up the
                // refreshed list from the view model.
                coursesViewModel.fetchCourses()

            }
        }
        // Nothing is created until AddCourseScreen invokes onCreateCourse with the five form
        // values in the order the lambda declares them.
        AddCourseScreen(navController, snackbarHostState, onCreateCourse)
    }

    // Update Course Screen
    composable(
        route = Routes.ELEARNING_UPDATE_COURSE_SCREEN
    ) { backStackEntry ->
        val courseId = backStackEntry.arguments?.getString("courseId").toString()
        // courseId is a remember key, so opening this route for another course yields a new
        // callback bound to that id. This callback does not pop the back stack, unlike the create
        // callback.
        val onUpdateCourse = remember(courseId, userIdState, coursesViewModel) {
            { courseTitle: String,
              courseDescription: String,
              category: String,
              level: String,
              isPublished: Boolean ->
                // Log the course ID being updated
                Log.d("UpdateCourseScreen", "Updating course with ID: $courseId")

                // Prepare the updated CourseRequest object
                val updatedCourse = CourseRequest(
                    course_title = courseTitle,
                    course_description = courseDescription,
                    course_type = category,
                    course_level = level,
                    price = 0.0f,
                    is_mandatory = isPublished,
                    is_published = true,
                    course_instructor = getUserId(userIdState).toString(),
                    students = emptyList<com.example.wezesha.models.User>(), // This will be an empty list
                )

                // Log the updated course details for debugging
                Log.d("UpdateCourseScreen", "Updated Course: $updatedCourse")

                // Trigger course update and refresh the course list
                coursesViewModel.updateCourse(courseId, updatedCourse)
                // The list is requested again after the update call so that views reading the
                // course list can show the edited values.
                coursesViewModel.fetchCourses()
            }
        }
        UpdateCourseScreen(
            courseId,
            navController,
            snackbarHostState,
            onUpdateCourse = onUpdateCourse
        )
    }

    // Add Chapter Screen
    composable(
        route = Routes.ELEARNING_ADD_CHAPTER_SCREEN
    ) { backStackEntry ->
        val courseId = backStackEntry.arguments?.getString("courseId").toString()
        // The explicit type fixes the argument order as title, description, order, then course id.
        // The course id comes in as a parameter rather than from the captured courseId, so the
        // keys need not include it. For example, the arguments ("Intro", "Basics", 1, "42")
        // produce a ChapterRequest with chapter_order 1 and chapter_course "42".
        val onCreateChapter: (String, String, Int, String) -> Unit = remember(coroutineScope, chaptersViewModel, snackbarHostState) {
            { chapterTitle: String, chapterDescription: String, chapterOrder: Int, chapterCourse: String ->
                // Prepare the ChapterRequest object
                val chapterRequest = ChapterRequest(
                    chapter_title = chapterTitle,
                    chapter_description = chapterDescription,
                    chapter_course = chapterCourse,
                    chapter_order = chapterOrder
                )

                // Log the chapter request for debugging
                Log.d("AddChapterScreen", "Creating chapter: $chapterRequest")

                // Use coroutine to create chapter
                coroutineScope.launch {
                    // The lines below run after createChapterSuspend has finished, so chapterState
                    // is read once the creation is done.
                    chaptersViewModel.createChapterSuspend(chapterRequest)

                    // Get the latest chapter state
                    val chapterState = chaptersViewModel.chapterState.value

                    // Log the chapter state
                    Log.d("AddChapterScreen", "Chapter state: $chapterState")

                    // Handle the result
                    if (chapterState.error.isNotBlank()) {
                        // Log the error
                        Log.e("AddChapterScreen", "Error creating chapter: ${chapterState.error}")

                        // showSnackbar suspends until the snackbar is dismissed or times out, so it
                        // runs in its own coroutine.
                        coroutineScope.launch {
                            // A non-blank error string counts as failure and is shown word for
                            // word. An empty or whitespace-only error counts as success.
                            snackbarHostState.showSnackbar(
                                message = chapterState.error,
                                duration = SnackbarDuration.Short
                            )
                        }
                    } else {
                        // Log the success
                        Log.d("AddChapterScreen", "Chapter created successfully")

                        // The success message is fixed text and is launched like the error
                        // message, so the outer coroutine is not held while the snackbar is
                        // visible.
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar(
                                message = "Chapter created successfully",
                                duration = SnackbarDuration.Short
                            )
                        }
                    }
                }
            }
        }
        // AddChapterScreen receives the route's course id together with the callback, which
        // expects that id as its fourth argument.
        AddChapterScreen(courseId, navController, snackbarHostState, onCreateChapter)
    }

    // Add Lesson Screen
    composable(
        route = Routes.ELEARNING_ADD_LESSON_SCREEN
    ) { backStackEntry ->
        val chapterId = backStackEntry.arguments?.getString("chapterId").toString()

        // The only remember key is the view model, and every value the lambda uses arrives as a
        // parameter. Two values are converted before they reach the view model: the video Uri
        // becomes a String, and a null estimated time becomes 0. For example, a null time with a
        // Uri is sent as estimatedLessonTime 0 and the Uri's string form.
        val onCreateLesson = remember(lessonsViewModel) {
            {
                // These twelve parameters are positional, so AddLessonScreen must pass them in
                // exactly this order, starting with the lesson order and ending with the chapter
                // id.
                lessonOrder: Int,
                lessonTitle: String,
                lessonDocument: File?,
                lessonVideo: Uri?,
                lessonText: String?,
                isPublished: Boolean,
                isFree: Boolean,
                isPreview: Boolean,
                isLocked: Boolean,
                isHidden: Boolean,
                estimatedLessonTime: Int?,
                lessonChapterId: String
                ->
                val lessonRequest = LessonRequest(
                    lesson_order = lessonOrder,
                    lesson_title = lessonTitle,
                    lesson_document = lessonDocument,
                    lesson_video = lessonVideo,
                    lesson_text = lessonText,
                    is_published = isPublished,
                    is_free = isFree,
                    is_preview = isPreview,
                    is_locked = isLocked,
                    is_hidden = isHidden,
                    estimated_lesson_time = estimatedLessonTime ?: 0,
                    lesson_chapter = lessonChapterId
                )

                // Log the lesson request for debugging
                Log.d("AddLessonScreen", "Creating lesson: $lessonRequest")

                // Trigger lesson creation
                lessonsViewModel.createLesson(
                    lessonChapterId = lessonChapterId,
                    lessonOrder = lessonOrder,
                    lessonTitle = lessonTitle,
                    lessonDocument = lessonDocument,
                    lessonVideo = lessonVideo?.toString(),
                    lessonText = lessonText,
                    isPublished = isPublished,
                    isFree = isFree,
                    isPreview = isPreview,
                    isLocked = isLocked,
                    isHidden = isHidden,
                    estimatedLessonTime = estimatedLessonTime ?: 0,
                )

                // Fetch updated lessons for the chapter
                lessonsViewModel.getLessonsByChapter(lessonChapterId)

            }
        }
        // The chapter id from the route is handed to AddLessonScreen, which is given
        // navHostController here rather than navController.
        AddLessonScreen(chapterId, navHostController, snackbarHostState, onCreateLesson)
    }
}
