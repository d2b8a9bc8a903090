/*
 * Builds the nested e-learning navigation graph, with one composable destination per route; each
 * destination gets the shared view models, snackbar host and nav controllers from the caller.
 * Route arguments such as lessonId, quizId, chapterId, courseId and objectiveId are read from each
 * destination's back stack entry. Form screens get callbacks that turn the submitted fields into
 * request objects for the matching view model. Course state is collected once at the top and
 * passed down to the list screen. Moves inside the graph go through navHostController, while
 * navController and mainNavController are handed to screens that must act outside it.
 */
package com.example.wezesha.ui.screens.authenticated

import android.util.Log
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.example.wezesha.models.CourseObjectiveCRURequest
import com.example.wezesha.models.CourseResourceCRURequest
import com.example.wezesha.models.QuizCRURequest
import com.example.wezesha.ui.screens.authenticated.elearning.DoQuizScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.AddCourseObjectiveScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.AddCourseResourceScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.AddQuizScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.UpdateCourseObjectiveScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.UpdateLessonScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.UpdateQuizScreen
import com.example.wezesha.viewmodel.AuthViewModel
import com.example.wezesha.viewmodel.CourseObjectiveViewModel
import com.example.wezesha.viewmodel.CourseResourceViewModel
import com.example.wezesha.viewmodel.LessonViewModel
import com.example.wezesha.viewmodel.QuizViewModel

/**
 * Every view model arrives as a parameter rather than being created per destination, so all
 * screens in the graph share one instance of each. The only exception is the chapter route, which
 * obtains its own AuthViewModel. userIdState is a State, so each callback reads the user id
 * current at the moment it runs.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationApi::class, ExperimentalSharedTransitionApi::class)
@Composable
fun ElearningBaseScreen(
    navController: NavController,
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    coursesViewModel: CourseViewModel,
    lessonsViewModel: LessonViewModel,
    courseResourcesViewModel: CourseResourceViewModel,
    courseObjectivesViewModel: CourseObjectiveViewModel,
    quizViewModel: QuizViewModel,
    mainNavController: NavController,
    userIdState: State<String>

) {

    // The value is read during composition, so each new uiState or courses emission recomposes
    // this function. That rebuilds the NavHost content and passes fresh values to the list screen.
    val uiState = coursesViewModel.uiState.collectAsState().value
    val courses = coursesViewModel.courses.collectAsState().value

    // Provide all dependencies to the nested navigation graph
    NavHost(
        navController = navHostController,
        startDestination = ScaffoldGraph.ELEARNING_LIST,
        route = ScaffoldGraph.ELEARNING_GRAPH,
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() }
    ) {
        // The list screen gets plain snapshot values rather than flows. It sees updates only
        // because this function recomposes when the state changes.
        composable(ScaffoldGraph.ELEARNING_LIST) {
            ElearningScreen(
                navController = navHostController,
                snackbarHostState = snackbarHostState,
                coursesViewModel = coursesViewModel,
                uiState = uiState,
                courses = courses,
                modifier = Modifier
            )
        }

        // Instructor Dashboard composable route
        composable(ScreenRoutes.INSTRUCTOR_DASHBOARD) {
            // The back action pops the outer navController, not navHostController, so it leaves
            // the nested graph's host rather than stepping back within it. The same
            // coursesViewModel is passed both as coursesViewModel and as viewModel.
            InstructorDashboardScreen(
                coursesViewModel = coursesViewModel,
                navController = navHostController,
                snackbarHostState = snackbarHostState,
                onBackClicked = { navController.popBackStack() },
                onCreateNewCourse = { navHostController.navigate(ScreenRoutes.ADD_COURSE_SCREEN) },
                viewModel = coursesViewModel
            )
        }

        // The back stack entry is passed on so CourseScreen can read its own route arguments.
        composable(ScreenRoutes.ELEARNING_COURSE) { backStackEntry ->
            CourseScreen(
                navHostController,
                snackbarHostState,
                backStackEntry,
                coursesViewModel = coursesViewModel,
                courseObjectivesViewModel = courseObjectivesViewModel,
                coursesResourceViewModel = courseResourcesViewModel
            )
        }

        // LessonScreen gets only the lesson view model and reads its ids from the passed back
        // stack entry.
        composable(ScreenRoutes.ELEARNING_LESSON) { backStackEntry ->
            LessonScreen(
                navHostController,
                snackbarHostState,
                backStackEntry,
                lessonsViewModel = lessonsViewModel,
            )
        }

        // When lessonId is missing from the route, the Kotlin toString on a null String gives the
        // text "null", so the screen and the update receive that text rather than a null value.
        // The same holds for every other id read this way below.
        composable(ScreenRoutes.UPDATE_LESSON) { backStackEntry ->
            val lessonId = backStackEntry.arguments?.getString("lessonId").toString()
            // The callback runs updateLesson and then getLessonsByChapter back to back. If
            // updateLesson only launches asynchronous work, the refresh may fetch the list before
            // the update has landed. A null estimatedCompletionTime is sent as 0.
            UpdateLessonScreen(lessonId,navHostController,snackbarHostState,{ order, title, document, videoUrl, content, isPublished,
                                                                              isFree, isPreview, isLocked, isHidden, estimatedCompletionTime,chapterId ->
                lessonsViewModel.updateLesson(
                    lessonId = lessonId,
                    chapterId = chapterId,
                    order = order,
                    title = title,
                    document = document,
                    video = videoUrl?.toString(),
                    content = content,
                    isPublished = isPublished,
                    isFree = isFree,
                    isPreview = isPreview,
                    isLocked = isLocked,
                    isHidden = isHidden,
                    estimatedCompletionTime = estimatedCompletionTime ?: 0
                )
                // Refresh lesson list after update
                lessonsViewModel.getLessonsByChapter(chapterId)
            })
        }

        // The role is the signed-in user's. Both the outer navController and mainNavController are
        // passed so ChapterScreen can leave this nested graph.
        composable(ScreenRoutes.ELEARNING_CHAPTER) { backStackEntry ->
            val userRole by hiltViewModel<AuthViewModel>().userRole.collectAsState()
            // userRole may be null until it loads; orEmpty turns that into an empty string before
            // UserRole.fromString parses it. Because hiltViewModel is called inside this
            // destination, the AuthViewModel here is scoped to this back stack entry.
            ChapterScreen(
                navController,
                navHostController,
                snackbarHostState,
                backStackEntry,
                coursesViewModel = coursesViewModel,
                UserRole.fromString(userRole.orEmpty()),
                mainNavController
            )
        }

        composable(ScreenRoutes.ADD_QUIZ_SCREEN) {backStackEntry ->
            val chapterId = backStackEntry.arguments?.getString("chapterId").toString()
            // A new quiz has no id yet, so id is null and chapter_id comes from the route.
            // created_by is the signed-in user from userIdState, or 1 if that id is not numeric.
            AddQuizScreen(navHostController, snackbarHostState, { title, description, duration, passingScore, numberOfQuestions, isActive ->
                val quizRequest = QuizCRURequest(
                    id = null,
                    chapter_id = chapterId,
                    title = title,
                    description = description,
                    passing_score = passingScore,
                    number_of_questions = numberOfQuestions,
                    time_limit = duration,
                    is_active = isActive,
                    created_by = userIdState.value.toIntOrNull() ?: 1,
                    updated_by = null
                )
                
                // createQuiz is called and the back stack is popped straight away. Nothing here
                // waits for the result, so the previous screen can appear before the quiz exists.
                Log.d("AddQuizScreen", "Creating quiz for chapter $chapterId")
                quizViewModel.createQuiz(quizRequest)
                navHostController.popBackStack()
            })
        }

        // QuizScreen reads the quiz to show from the passed back stack entry.
        composable(ScreenRoutes.ELEARNING_QUIZ) { backStackEntry ->
            QuizScreen(
                navHostController,
                snackbarHostState,
                backStackEntry,
                quizViewModel = quizViewModel,
            )
        }

        composable(ScreenRoutes.UPDATE_QUIZ) { backStackEntry ->
            val quizId = backStackEntry.arguments?.getString("quizId").toString()
            // The route's quizId is passed to updateQuiz on its own, apart from the request. The
            // request itself carries a fixed id, a null chapter_id, a constant created_by and a
            // null updated_by. Only title, description, duration, passing score, question count
            // and the active flag come from the form.
            UpdateQuizScreen(quizId, navHostController, snackbarHostState, { title, description, duration, passingScore, numberOfQuestions, isActive ->
                val quizRequest = QuizCRURequest(
                    id = "mobile",
                    chapter_id = null,
                    title = title,
                    description = description,
                    passing_score = passingScore,
                    number_of_questions = numberOfQuestions,
                    time_limit = duration,
                    is_active = isActive,
                    created_by = 2,
                    updated_by = null
                )

                // The back stack is popped right after updateQuiz is called, without waiting for
                // it to finish.
                Log.d("UpdateQuizScreen", "Updating quiz with ID: $quizId")
                quizViewModel.updateQuiz(quizId, quizRequest)
                navHostController.popBackStack()
            })
        }

        composable(ScreenRoutes.DO_QUIZ) { backStackEntry ->
            val quizId = backStackEntry.arguments?.getString("quizId").toString()
            val chapterId = backStackEntry.arguments?.getString("chapterId").toString()
            // userIdState.value is already a String, so toString passes it unchanged. It is read
            // when this destination composes, not when the quiz is submitted.
            DoQuizScreen(quizId,chapterId,userIdState.value.toString(),navHostController,snackbarHostState)
        }

        composable(ScreenRoutes.COURSE_PROGRESS) {
            // This destination reads no route arguments. The course id, rating and title come from
            // fixed literals, so every visit shows the same course.
            CourseProgressScreen(
                courseId = "67cc7c0203f87fc1b0139e62",
                courseRating = 4.2f,
                enrollmentCourse = "Introduction to Listening and Reading"
            )
        }

        composable(ScreenRoutes.ADD_COURSE_OBJECTIVE) { backStackEntry ->
            val courseId = backStackEntry.arguments?.getString("courseId").toString()
            // The courseId from the route goes both to the screen and into the request, so the new
            // objective is tied to the course whose route opened the form.
            AddCourseObjectiveScreen(courseId, navHostController, snackbarHostState, { title, description ->
                Log.d("AddObjectiveScreen", "Creating course objective for course $courseId")
                val courseObjectiveRequest = CourseObjectiveCRURequest(
                    course_id = courseId,
                    title = title,
                    description = description
                )
                // The objective is created and the form is popped right away. Any refresh of the
                // course's objectives must come from elsewhere.
                courseObjectivesViewModel.createCourseObjective(courseObjectiveRequest)
                navHostController.popBackStack()
            })
        }

        composable(ScreenRoutes.UPDATE_COURSE_OBJECTIVE) { backStackEntry ->
            val objectiveId = backStackEntry.arguments?.getString("objectiveId").toString()
            UpdateCourseObjectiveScreen(objectiveId, navHostController, snackbarHostState, { title, description ->
                Log.d("UpdateObjectiveScreen", "Updating course objective with ID: $objectiveId")
                // The request is built without course_id, and the target objective is named only
                // by objectiveId, which is passed to updateCourseObjective on its own.
                val courseObjectiveRequest = CourseObjectiveCRURequest(
                    title = title,
                    description = description
                )
                courseObjectivesViewModel.updateCourseObjective(objectiveId, courseObjectiveRequest)
            })
        }

        composable(ScreenRoutes.ADD_COURSE_RESOURCE) { backStackEntry ->
            val courseId = backStackEntry.arguments?.getString("courseId").toString()
            // Either resourceUri or resourceFile may be null, and each is turned into a string
            // only when present.
            AddCourseResourceScreen(courseId, navHostController, snackbarHostState) { title, description, resourceUri, resourceFile ->
                Log.d("AddCourseResourceScreen", "Creating course resource for course $courseId")
                
                // Convert Uri to String if provided
                val resourceUrlString = resourceUri?.toString()
                // Only the file's path string is put into the request, not the file's contents.
                val resourceFileString = resourceFile?.path
                
                val courseResourceRequest = CourseResourceCRURequest(
                    course_id = courseId,
                    title = title,
                    description = description,
                    resourceUrl = resourceUrlString,
                    resourceFile = resourceFileString
                )
                // As with the other create forms, the back stack is popped right after the create
                // call, without waiting for it to complete.
                courseResourcesViewModel.createCourseResource(courseResourceRequest)
                navHostController.popBackStack()
            }
        }
    }
}
