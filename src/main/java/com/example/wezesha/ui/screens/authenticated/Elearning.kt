/*
 * Builds the e-learning area of the app: a drawer screen whose entries depend on the role read
 * from AuthViewModel, and a navigation graph inside it that maps each e-learning route to its
 * screen. Route arguments are read from each back stack entry and handed to the screens along with
 * the Hilt ViewModels and the user id. Several edit and create routes call a ViewModel update and
 * then pop back, some only after the returned job completes. The graph runs on the drawer's inner
 * controller, while auth events use the outer one passed in. The image and video dropzones ask for
 * permissions on first composition, capture into a cache file exposed through FileProvider or pick
 * from the media library, and report the result to their callback as a URI string.
 */
package com.example.wezesha.ui.screens.authenticated

import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.example.wezesha.R
import com.example.wezesha.models.ChapterRequest
import com.example.wezesha.models.CourseObjectiveCRURequest
import com.example.wezesha.models.CourseRequest
import com.example.wezesha.models.CourseResourceCRURequest
import com.example.wezesha.models.CourseSkillCRURequest
import com.example.wezesha.models.DrawerItem
import com.example.wezesha.models.User
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.ui.screens.authenticated.elearning.AllCoursesScreen
import com.example.wezesha.ui.screens.authenticated.elearning.ApplicationDetailsScreen
import com.example.wezesha.ui.screens.authenticated.elearning.ApplicationsScreen
import com.example.wezesha.ui.screens.authenticated.elearning.CourseScreen
import com.example.wezesha.ui.screens.authenticated.elearning.LessonScreen
import com.example.wezesha.ui.screens.authenticated.elearning.ImagePreviewWithMessageScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.AddCourseSkillScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.CreateReviewScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.UpdateChapterScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.UpdateCourseObjectiveScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.UpdateCourseResourceScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.UpdateCourseScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.UpdateCourseSkillScreen
import com.example.wezesha.viewmodel.AnswerViewModel
import com.example.wezesha.viewmodel.AuthViewModel
import com.example.wezesha.viewmodel.ChaptersViewModel
import com.example.wezesha.viewmodel.CorrectAnswerViewModel
import com.example.wezesha.viewmodel.CourseObjectiveViewModel
import com.example.wezesha.viewmodel.CourseRequirementViewModel
import com.example.wezesha.viewmodel.CourseResourceViewModel
import com.example.wezesha.viewmodel.CourseSkillViewModel
import com.example.wezesha.viewmodel.CourseViewModel
import com.example.wezesha.viewmodel.CoursesViewModel
import com.example.wezesha.viewmodel.LessonViewModel
import com.example.wezesha.viewmodel.QuestionViewModel
import com.example.wezesha.viewmodel.QuizViewModel
import com.example.wezesha.viewmodel.ReviewViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Drawer layout hosting the e-learning navigation graph; the drawer items depend on the user's role.
@Composable
fun ElearningBaseScreen(
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    authViewModel: AuthViewModel = hiltViewModel(),
    coursesViewModel: CoursesViewModel=hiltViewModel(),
    courseViewModel: CourseViewModel = hiltViewModel(),
    chaptersViewModel: ChaptersViewModel=hiltViewModel(),
    lessonsViewModel: LessonViewModel =hiltViewModel(),
    quizViewModel: QuizViewModel=hiltViewModel(),
    courseObjectivesViewModel: CourseObjectiveViewModel=hiltViewModel(),
    courseRequirementsViewModel: CourseRequirementViewModel=hiltViewModel(),
    courseResourcesViewModel: CourseResourceViewModel=hiltViewModel(),
    courseSkillsViewModel: CourseSkillViewModel=hiltViewModel(),
    reviewsViewModel: ReviewViewModel=hiltViewModel(),
    questionsViewModel: QuestionViewModel=hiltViewModel(),
    answersViewModel: AnswerViewModel=hiltViewModel(),
    correctAnswersViewModel: CorrectAnswerViewModel = hiltViewModel()
) {

    // Both values are collected as Compose state, so any change recomposes this screen, rebuilds
    // the drawer list below and passes the new id to every screen that takes userId.
    val userId by authViewModel.userId.collectAsState()
    val userRole by authViewModel.userRole.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    // The list is rebuilt on every recomposition; Courses and Forums come first for every role.
    val items = mutableListOf(
        DrawerItem(
            "Courses",
            NavigationRoutes.Authenticated.Elearning.Courses.route,
            customIcon = R.drawable.ic_list
        ),
        DrawerItem(
            "Forums",
            NavigationRoutes.Authenticated.Elearning.Forums.route,
            customIcon = R.drawable.ic_list
        )
    )

    // The two role checks are exact opposites, so exactly one branch runs. For example, a role of
    // "instructor" gives Courses, Forums, Applications, while "regular_user" gives Courses,
    // Forums, My Courses, Certificates.
    if (userRole!="regular_user") {
        items.add(
            DrawerItem(
                "Applications",
                NavigationRoutes.Authenticated.Elearning.Applications.route,
                customIcon = R.drawable.ic_list
            )
        )

    }
    // Only the exact string "regular_user" gets the personal entries; any other role value falls
    // into the Applications branch above.
    if (userRole== "regular_user") {
        items.add(
            DrawerItem(
                "My Courses",
                NavigationRoutes.Authenticated.Elearning.MyCourses.route,
                customIcon = R.drawable.ic_list
            )
        )
        items.add(
            DrawerItem(
                "Certificates",
                NavigationRoutes.Authenticated.Elearning.Certificates.route,
                customIcon = R.drawable.ic_certificate
            )
        )
    }

    // With Unit as key this effect starts once when the screen enters composition and collects
    // auth events until it leaves. It uses the outer navHostController passed in, not the drawer's
    // inner controller, because no login route is registered in the inner graph below.
    LaunchedEffect(Unit) {
        authViewModel.authEvents.collect(
            NavigateToLoginCollector(
                navHostController = navHostController
            )
        )
    }

    // BaseDrawerScreen supplies the controller and padding for its content; every route below
    // navigates with that inner navController, and the padding keeps the graph clear of the
    // drawer's bars.
    BaseDrawerScreen(
        title = "E-learning",
        drawerItems = items
    ) { navController, paddingValues ->

        NavHost(
            navController = navController,
            startDestination = NavigationRoutes.Authenticated.Elearning.Courses.route,
            modifier = Modifier.padding(paddingValues)
        ) {

            // Courses is also the graph's start destination, so it is what the drawer opens on.
            composable(route = NavigationRoutes.Authenticated.Elearning.Courses.route) {

                AllCoursesScreen(navController = navController, snackbarHostState = snackbarHostState)
            }
            // The route is built with literal placeholders so Navigation can match them;
            // courseType is not declared in arguments but is still read as a string path argument,
            // and is passed on as nullable.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.Course.withIdAndType("{courseId}","{courseType}"),

                    arguments = listOf(
                        navArgument("courseId") { type = NavType.StringType },
                    )
            ) { backStackEntry ->

                CourseScreen(
                    courseId = backStackEntry.arguments?.getString("courseId")?.toString() ?: "",
                    courseType = backStackEntry.arguments?.getString("courseType"),
                    snackbarHostState = snackbarHostState,
                    navHostController = navController,
                    userId =userId,
                )
            }

            // The same coursesViewModel instance is shared by the add, edit and My Courses
            // destinations, so changes made through one are in the state the others read.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.AddCourse.route) {

                AddCourseScreen(navController = navController, snackbarHostState = snackbarHostState,userId =userId, coursesViewModel = coursesViewModel)
            }
            // Edit-course route; the course id falls back to an empty string when the argument is
            // absent.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.EditCourse.withId("{courseId}"),

                    arguments = listOf(
                        navArgument("courseId") { type = NavType.StringType },
                    )
            ) {
                // courseId is captured by onSubmit below, so the update always targets the course
                // in this route.
                val courseId = it.arguments?.getString("courseId")?.toString()?:""
                // The form supplies only title, description, type, level and mandatory flag; the
                // rest comes from courseState at submit time. With no loaded course, duration
                // becomes 0f, isActive true, author the current userId or an empty string, and
                // students an empty list. fetchCourses is called straight after updateCourse
                // returns.
                UpdateCourseScreen(courseId=courseId,navHostController = navController, snackbarHostState = snackbarHostState, coursesViewModel = coursesViewModel,
                    onSubmit = { title, description, type, level, isMandatory ->
                        // The fields the form does not edit are sent back as the loaded course has them.
                        val course = coursesViewModel.courseState.value.course
                        coursesViewModel.updateCourse(courseId, CourseRequest(title = title, description = description, levelOfDifficulty = level, type = type,
                            duration = course?.duration ?: 0f, isMandatory = isMandatory, isActive = course?.isActive ?: true,
                            author = course?.author?.id ?: userId ?: "", students = course?.students ?: emptyList()))
                        coursesViewModel.fetchCourses()
                    }) }
            // The chapter is added to the course id taken from the route, or an empty string when
            // it is absent.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.AddChapter.withId("{courseId}"),

                    arguments = listOf(
                        navArgument("courseId") { type = NavType.StringType },
                    )
            ) { AddChapterScreen(courseId=it.arguments?.getString("courseId")?.toString()?:"", navController = navController, snackbarHostState = snackbarHostState, chaptersViewModel=chaptersViewModel) }

            // Both ids must be in the path; the route is built from placeholders in the order
            // courseId, chapterId.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.EditChapter.withId("{courseId}","{chapterId}"),
                arguments = listOf(
                    navArgument("courseId") { type = NavType.StringType },
                    navArgument("chapterId") { type = NavType.StringType },
                )

            ) {
                // courseId here is used only for the reload after saving, while the chapter's
                // course in the request comes from the form's own courseId argument.
                val courseId = it.arguments?.getString("courseId").toString()
                val chapterId= it.arguments?.getString("chapterId").toString()

                // The ViewModel update, then, once it has finished, the chapter reload and the back
                // navigation, so the list is not read before the change is saved.
                val onSave: (title: String, description: String, order: Int, courseId: String) -> Unit =
                    { title, description, order, chapterCourse ->
                        // Call the ViewModel to update the chapter
                        val chapterRequest = ChapterRequest(
                            title = title,
                            description = description,
                            course = chapterCourse,
                            order = order
                        )
                        Log.d("EditChapterScreen", "Updating chapter: $chapterRequest")
                        chaptersViewModel.updateChapter(chapterId,chapterRequest).invokeOnCompletion {
                            // invokeOnCompletion also fires when the update job is cancelled or
                            // fails, so the reload and pop happen in those cases too.
                            chaptersViewModel.getAllCourseChapters(courseId)
                            // Navigate back to the chapters screen
                            navController.popBackStack()
                        }
                    }
                // UpdateChapterScreen gets only the id and the save callback; all saving and
                // navigation is decided in onSave above.
                UpdateChapterScreen( chapterId=chapterId,onSave= onSave)

            }

            // The chapter id comes from the route and falls back to an empty string.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Lessons.Lesson.AddLesson.withId("{chapterId}"),

                    arguments = listOf(
                        navArgument("chapterId") { type = NavType.StringType },
                    )
            ) {


                // The lesson, quiz, objective, resource, skill, requirement, review and question
                // screens receive the drawer's inner navController, the one whose graph holds
                // their routes and the screens they go back to.
                AddLessonScreen( chapterId=it.arguments?.getString("chapterId")?.toString()?:"", navController = navController, snackbarHostState = snackbarHostState, viewModel = lessonsViewModel)

            }
            // EditLessonScreen shares lessonsViewModel with the add-lesson route, so both read and
            // write the same lesson state.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Lessons.Lesson.EditLesson.withId("{lessonId}"),

                    arguments = listOf(
                        navArgument("lessonId") { type = NavType.StringType },
                    )
            ) {


                EditLessonScreen( lessonId=it.arguments?.getString("lessonId")?.toString()?:"", navController = navController, snackbarHostState = snackbarHostState, viewModel = lessonsViewModel)

            }
            // The route carries lessonId and chapterId; only lessonId is declared, and chapterId
            // is read as an undeclared string path argument.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Lessons.Lesson.LessonContent.withId("{lessonId}","{chapterId}"),

                    arguments = listOf(
                        navArgument("lessonId") { type = NavType.StringType },
                    )
            ) {
                // Both ids are read with toString on the nullable argument, not the empty-string
                // fallback used by most other routes.
                val lessonId=it.arguments?.getString("lessonId").toString()
                val chapterId=it.arguments?.getString("chapterId").toString()
                // LessonScreen gets the inner navController but no snackbar host.
                LessonScreen(chapterId = chapterId, lessonId =  lessonId, navController = navController)
            }


            // Add-quiz and edit-quiz share quizViewModel, so quiz state set in one is seen by the
            // other.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Quiz.AddQuiz.withId("{chapterId}"),

                    arguments = listOf(
                        navArgument("chapterId") { type = NavType.StringType },
                    )
            ) { AddQuizScreen( chapterId=it.arguments?.getString("chapterId")?.toString()?:"", navController = navController, snackbarHostState = snackbarHostState, viewModel = quizViewModel) }
            // The quiz id comes from the route and falls back to an empty string.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Quiz.EditQuiz.withId("{quizId}"),

                    arguments = listOf(
                        navArgument("quizId") { type = NavType.StringType },
                    )
            ) { EditQuizScreen(quizId=it.arguments?.getString("quizId")?.toString()?:"", navController = navController, snackbarHostState = snackbarHostState, viewModel = quizViewModel) }
            // Attempting a quiz needs both the quiz and the chapter it belongs to in the path.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Quiz.AttemptQuiz.withId("{quizId}","{chapterId}"),

                    arguments = listOf(
                        navArgument("quizId") { type = NavType.StringType },
                        navArgument("chapterId") { type = NavType.StringType },
                    )
            ) {
                // Both ids fall back to an empty string; userId is passed as collected from
                // AuthViewModel.
                val quizId=it.arguments?.getString("quizId")?.toString()?:""
                val chapterId=it.arguments?.getString("chapterId")?.toString()?:""
                AttemptQuizScreen(
                    userId = userId, quizId =  quizId, chapterId = chapterId, navController = navController, snackbarHostState = snackbarHostState
                )
            }


            // The objective is added to the course id from the route, with an empty string when it
            // is absent.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse.CourseObjectives.CourseObjective.AddCourseObjective.withId("{courseId}"),

                    arguments = listOf(
                        navArgument("courseId") { type = NavType.StringType },
                    )
            ) { AddCourseObjectiveScreen( courseId=it.arguments?.getString("courseId")?.toString()?:"",   navController = navController, snackbarHostState = snackbarHostState, courseObjectivesViewModel = courseObjectivesViewModel) }
            // Editing addresses the objective by its own id only; the course id is not part of
            // this route.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse.CourseObjectives.CourseObjective.EditCourseObjective.withId("{objectiveId}"),

                    arguments = listOf(
                        navArgument("objectiveId") { type = NavType.StringType },
                    )
            ) {
                val objectiveId = it.arguments?.getString("objectiveId")?.toString()?:""
                // The update is started and the screen pops back at once, without waiting for the
                // job as the chapter edit does.
                UpdateCourseObjectiveScreen(objectiveId=objectiveId, navHostController = navController, snackbarHostState = snackbarHostState,
                    onSubmit = { title, description ->
                        courseObjectivesViewModel.updateCourseObjective(objectiveId, CourseObjectiveCRURequest(objectiveTitle = title, objectiveDescription = description))
                        navController.popBackStack()
                    }) }

            // Add and edit resource share courseResourcesViewModel.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse.CourseResources.CourseResource.AddCourseResource.withId("{courseId}"),

                    arguments = listOf(
                        navArgument("courseId") { type = NavType.StringType },
                    )
            ) {AddCourseResourceScreen( courseId=it.arguments?.getString("courseId")?.toString()?:"",   navController = navController, snackbarHostState = snackbarHostState, courseResourceViewModel = courseResourcesViewModel) }
            // The resource id falls back to an empty string when absent.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse.CourseResources.CourseResource.EditCourseResource.withId("{resourceId}"),

                    arguments = listOf(
                        navArgument("resourceId") { type = NavType.StringType },
                    )
            ) {
                val resourceId = it.arguments?.getString("resourceId")?.toString()?:""
                // The form's URL and file values are turned into strings for the request; a null
                // input stays null. The screen pops back as soon as the update is started.
                UpdateCourseResourceScreen(resourceId=resourceId, navHostController = navController, snackbarHostState = snackbarHostState,
                    onSubmit = { title, description, resourceUrl, resourceFile ->
                        courseResourcesViewModel.updateCourseResource(resourceId, CourseResourceCRURequest(resourceTitle = title, resourceDescription = description,
                            resourceUrl = resourceUrl?.toString(), resourceFile = resourceFile?.path))
                        navController.popBackStack()
                    }) }

            // The course id from the route goes to the form, which hands it back as skillCourse in
            // onSubmit.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse.CourseSkills.CourseSkill.AddCourseSkill.withId("{courseId}"),

                    arguments = listOf(
                            navArgument("courseId") { type = NavType.StringType },
                    )
            ) {

                // Creation runs through courseSkillsViewModel, then the screen pops back without
                // waiting for the result.
                AddCourseSkillScreen( courseId=it.arguments?.getString("courseId")?.toString()?:"",   navHostController = navController, snackbarHostState = snackbarHostState,
                    onSubmit = { skill, skillCourse ->
                        courseSkillsViewModel.createCourseSkill(CourseSkillCRURequest(skillCourse = skillCourse, skill = skill))
                        navController.popBackStack()
                    }) }
            // Editing a skill needs only the skill id in the path.
            composable(route =NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse.CourseSkills.CourseSkill.EditCourseSkill.withId("{skillId}"),

                    arguments = listOf(
                        navArgument("skillId") { type = NavType.StringType },
                    )
            ) {
                val skillId = it.arguments?.getString("skillId")?.toString()?:""
                // The update request carries only the skill text; skillCourse is left out.
                UpdateCourseSkillScreen(skillId=skillId, navHostController = navController, snackbarHostState = snackbarHostState,
                    onSubmit = { skill ->
                        courseSkillsViewModel.updateCourseSkill(skillId, CourseSkillCRURequest(skill = skill))
                        navController.popBackStack()
                    }) }

            // The requirement is added to the course id from the route; both requirement routes
            // share one ViewModel.
            composable(route=NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse.CourseRequirements.CourseRequirement.AddCourseRequirement.withId("{courseId}"),arguments = listOf(
                navArgument("courseId") { type = NavType.StringType},
            )) { AddCourseRequirementScreen(courseId = it.arguments?.getString("courseId")?.toString()?:"",navController = navController, snackbarHostState = snackbarHostState, viewModel = courseRequirementsViewModel) }
            // The requirement id falls back to an empty string when absent.
            composable(
                route = NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse.CourseRequirements.CourseRequirement.EditCourseRequirement.withId("{requirementId}"),
                arguments = listOf(
                    navArgument("requirementId") { type = NavType.StringType }
                )
            ) { EditCourseRequirementScreen(requirementId = it.arguments?.getString("requirementId")?.toString()?:"", navController = navController, snackbarHostState = snackbarHostState, viewModel = courseRequirementsViewModel) }

            // Review creation is keyed by the course id in the path.
            composable(route = NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseReviews.CourseReview.AddCourseReview.withId("{courseId}"),arguments = listOf(
                navArgument("courseId") { type = NavType.StringType},
            ))  {
                // courseId is captured by onSubmit so the review is created for the course in this
                // route.
                val courseId = it.arguments?.getString("courseId").toString()
                // A null userId is sent as an empty string.
                CreateReviewScreen( courseId=courseId, navHostController = navController, snackbarHostState = snackbarHostState, reviewViewModel = reviewsViewModel,
                    onSubmit = { rating, comment ->
                        // Back to the Reviews tab once the review is saved, so its list holds it.
                        reviewsViewModel.createReview(courseId, userId ?: "", comment, rating).invokeOnCompletion { navController.popBackStack() }
                    }) }
            // The path holds reviewId then courseId; arguments are matched by name, so their order
            // in the list does not matter.
            composable(route = NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseReviews.CourseReview.EditCourseReview.withId("{reviewId}", "{courseId}" ),
                arguments = listOf(
                    navArgument("courseId") { type = NavType.StringType },
                    navArgument("reviewId") { type = NavType.StringType },
                )
            ){
                // Both ids fall back to an empty string before being passed to EditReviewScreen.
                val courseId=it.arguments?.getString("courseId")?.toString()?:""
                val reviewId=it.arguments?.getString("reviewId")?.toString()?:""
                EditReviewScreen( userId=userId, reviewId=reviewId,navController = navController, snackbarHostState = snackbarHostState, viewModel = reviewsViewModel, courseId = courseId) }
            // The path holds chapterId then courseId; the screen also gets the answer and
            // correct-answer ViewModels so a question and its answers are created from one form.
            composable(route = NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Questions.Question.AddQuestion.withId("{chapterId}", "{courseId}"),arguments = listOf(
                navArgument("courseId") { type = NavType.StringType},
                navArgument("chapterId") { type = NavType.StringType},
            )){ it ->

                AddQuestionScreen(
                    chapterId = it.arguments?.getString("chapterId")?:"",
                    courseId = it.arguments?.getString("courseId")?:"",
                    viewModel = questionsViewModel,
                    navController = navController,
                    answersViewModel = answersViewModel, correctAnswerViewModel = correctAnswersViewModel, userId = userId
                ) }
            // The question id is read with toString on the nullable argument.
            composable(
                route = NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Questions.Question.EditQuestion.withId("{questionId}"),
                arguments = listOf(
                    navArgument("questionId") { type = NavType.StringType }
                )
            ) { EditQuestionScreen(navController = navController, snackbarHostState = snackbarHostState, viewModel = questionsViewModel, questionId =it.arguments?.getString("questionId").toString() ) }

            // The route is registered for every role, though only regular users see its drawer
            // entry; the screen also gets userRole.
            composable(route=NavigationRoutes.Authenticated.Elearning.MyCourses.route){
                MyCoursesScreen(navController = navController, snackbarHostState = snackbarHostState, viewModel = coursesViewModel, userId =userId, userRole = userRole )
            }

            // The drawer's Certificates entry: the certificates of the user's courses.
            composable(route = NavigationRoutes.Authenticated.Elearning.Certificates.route) {
                // The certificates card takes no arguments from this graph.
                CertificatesSectionCard()
            }
            // Reached from the Applications drawer entry, which only roles other than
            // "regular_user" get.
            composable(route =NavigationRoutes.Authenticated.Elearning.Applications.route) {

                ApplicationsScreen(navController = navController, snackbarHostState = snackbarHostState)
            }
            // Details of one application, addressed by its id in the path.
            composable(route =NavigationRoutes.Authenticated.Elearning.Applications.Application.ApplicationDetails.withId("{applicationId}"), arguments = listOf(
                navArgument("applicationId") { type = NavType.StringType },
            )) { it ->
                ApplicationDetailsScreen(applicationId=it.arguments?.getString("applicationId").toString(), navController = navController, snackbarHostState = snackbarHostState) }

            // The forum list gets navigation as callbacks: creating a forum navigates with the
            // forum name and the current userId, and opening one navigates with the forum's id or
            // an empty string when it has none.
            composable(NavigationRoutes.Authenticated.Elearning.Forums.route) {
                ForumsScreen(
                    userId = userId,
                    onCreateForum = { forumName ->
                        // Navigate to Create Forum screen with forum name
                        navController.navigate(
                            NavigationRoutes.Authenticated.Elearning.Forums.CreateForum.withIdAndType(forumName, userId)
                        )
                    },
                    onNavigateToForum = { forum ->
                        // Navigate to Forum screen with Forum ID
                        navController.navigate(
                            NavigationRoutes.Authenticated.Elearning.Forums.Forum.withId(forum.id ?: "")
                        )
                    },
                    navController = navController,
                    snackbarHostState =snackbarHostState
                )
            }

            // One forum's chat, keyed by its id; a missing argument becomes an empty string.
            composable(
                route = NavigationRoutes.Authenticated.Elearning.Forums.Forum.withId("{forumId}"),
                arguments = listOf(
                    navArgument("forumId") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                val forumId = backStackEntry.arguments?.getString("forumId") ?: ""

                // The chat list gets the current user id so it can tell the user's own messages
                // apart.
                ChatListScreen(
                    forumId = forumId,
                    currentUserId =userId,
                    navController = navController,
                    snackbarHostState = snackbarHostState,
                )
            }

            // A literal route with no declared arguments, so imageUri is read as a string path
            // argument.
            composable("previewScreen/{imageUri}") { backStackEntry ->
                val imageUri = backStackEntry.arguments?.getString("imageUri") ?: ""
                // The member list is read from this entry's own saved state, where it is stored
                // before navigating here; when nothing is stored it is an empty list.
                val members = backStackEntry.savedStateHandle.get<List<User>>("forumMembers") ?: emptyList()
                ImagePreviewWithMessageScreen(
                    imageUri = imageUri,
                    forumMembers = members, // Pass the forumMembers list to the preview screen
                    onMessageSent = { message ->
                        Log.d("ImagePreview", "Posting message: $message")
                        // The chat screen below reads the message from its own entry.
                        navController.previousBackStackEntry?.savedStateHandle?.set("message", message)
                        navController.popBackStack()
                    },
                    onBack = {
                        navController.popBackStack()
                    }
                )
            }

        }
    }

}




/**
 * Lets the user supply one image in three ways: tapping the dropzone or the Camera button takes a
 * photo into a new cache file, and Media Library picks an image only. Each success reports the URI
 * as a string through onImageCaptured. Camera and storage permissions are requested when the
 * composable first appears.
 */
@Composable
fun ImageUploadDropzone(
    onImageCaptured: (String) -> Unit
) {

    val context = LocalContext.current
    // rememberSaveable keeps the capture URI across activity recreation, so the camera result
    // callback can still read the URI set before launch.
    val imageUri = rememberSaveable { mutableStateOf<Uri?>(null) }

    // Request permissions
    RequestCameraPermission {
        // Permissions granted, open the camera
    }
    // Read and write storage are asked for together; the grant callback here does nothing.
    RequestStoragePermission {
        // Permissions granted, open the gallery
    }

    // Create temporary file for image capture
    fun createImageFile(): File {
        // The stamp has the pattern year-month-day, underscore, hour-minute-second; createTempFile
        // also adds a random part between prefix and suffix, so two photos in the same second
        // still get distinct files.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // The file lives in the app's cache directory; FileProvider.getUriForFile throws if no
        // provider with the authority below covers that directory.
        val storageDir: File? = context.cacheDir
        return File.createTempFile(
            "IMG_${timestamp}_",  /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        )
    }

    // Launch camera
    val takePictureLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            // imageUri holds the URI set just before launch; when capture is cancelled or fails
            // the callback is not called and the empty cache file remains.
            onImageCaptured(imageUri.value.toString())
        }
    }

    // PickVisualMedia gives null when the user closes the picker, in which case nothing is
    // reported.
    val pickImageLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let { onImageCaptured(it.toString()) }
    }


    // Fixed 200dp high, full-width area with a circular grey border.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .border(width = 2.dp, color = Color.Gray, shape = CircleShape)
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Only the column's own area is clickable, not the whole padded box.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier.clickable {
                // Open the camera
                val photoFile = createImageFile()
                // The camera app writes into this content URI, so the file must be exposed through
                // FileProvider rather than passed as a file path.
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    photoFile
                )
                // The URI must be stored before launch because the result callback reads it
                // instead of receiving it.
                imageUri.value = uri
                takePictureLauncher.launch(uri)
            }
        ) {
            Icon(
                imageVector = Icons.Default.Photo,
                contentDescription = "Upload",
                tint = MaterialTheme.colorScheme.primary,
                modifier = Modifier.size(48.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Click to upload or drag and drop",
                style = MaterialTheme.typography.bodyMedium,
                color = Color.Gray
            )
        }
    }

    // The Row is emitted after the Box into the caller's layout, so where it sits depends on the
    // parent.
    Row {
        Button(
            onClick = {
                pickImageLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
            },
            modifier = Modifier.padding(16.dp)
        ) {
            Icon(imageVector = Icons.Default.Folder, contentDescription = "Media Library")
            Text("Media Library")
        }

        // Same capture steps as tapping the dropzone: a new cache file, its FileProvider URI
        // stored, then the camera launched.
        Button(
            onClick = {
                val photoFile = createImageFile()
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    photoFile
                )
                imageUri.value = uri
                takePictureLauncher.launch(uri)
            },
            modifier = Modifier.padding(16.dp)
        ) {
            Icon(imageVector = Icons.Default.CameraAlt, contentDescription = "Camera")
            Text("Camera")
        }
    }

}

/**
 * Requests CAMERA once, when the composable enters composition, and calls onPermissionGranted only
 * if it is granted; a denial has no effect.
 */
@Composable
fun RequestCameraPermission(onPermissionGranted: () -> Unit) {
    val cameraPermissionState = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            onPermissionGranted()
        } else {
            // Handle permission denied
        }
    }

    // With Unit as key the request is not repeated on recomposition, only on re-entering
    // composition.
    LaunchedEffect(Unit) {
        cameraPermissionState.launch(android.Manifest.permission.CAMERA)
    }
}

/**
 * Requests several permissions in one dialog and counts them as granted only when every result is
 * true; for example, read granted and write denied gives false and the callback is skipped.
 */
@Composable
fun RequestStoragePermission(onPermissionGranted: () -> Unit) {
    val storagePermissionState = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val isGranted = permissions.values.all { it }
        if (isGranted) {
            onPermissionGranted()
        } else {
            // Handle permission denial
        }
    }

    // Both storage permissions are requested together once per entry into composition.
    LaunchedEffect(Unit) {
        storagePermissionState.launch(
            arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
    }
}

/**
 * The video counterpart of ImageUploadDropzone: it records into a new .mp4 cache file or picks a
 * video only, and reports the URI string through onVideoCaptured.
 */
@Composable
fun VideoUploadDropzone(
    onVideoCaptured: (String) -> Unit
) {

    val context = LocalContext.current
    // Saved across recreation for the same reason as imageUri: the capture callback reads it after
    // the recorder returns.
    val videoUri = rememberSaveable { mutableStateOf<Uri?>(null) }

    // Request permissions
    RequestVideoPermission {
        // Permissions granted, open the camera
    }
    // Storage permission is requested here just as in the image dropzone.
    RequestStoragePermission {
        // Permissions granted, open the gallery
    }

    // Create temporary file for video capture
    fun createVideoFile(): File {
        // Same naming as for images, with the VID_ prefix and the .mp4 suffix.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir: File? = context.cacheDir
        return File.createTempFile(
            "VID_${timestamp}_",  /* prefix */
            ".mp4",         /* suffix */
            storageDir      /* directory */
        )
    }

    // Launch camera for video recording
    val takeVideoLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.CaptureVideo()
    ) { success ->
        if (success) {
            // Reports the stored URI only when recording succeeded.
            onVideoCaptured(videoUri.value.toString())
        }
    }

    // Launch gallery picker for videos
    val pickVideoLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let { onVideoCaptured(it.toString()) }
    }

    // Same bordered drop area as the image version, with a video icon.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .border(width = 2.dp, color = Color.Gray, shape = CircleShape)
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Tapping the area starts a recording into a new cache file.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier.clickable {
                // Open the camera
                val videoFile = createVideoFile()
                // The FileProvider URI lets the recorder app write into the app's cache file.
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    videoFile
                )
                // Set before launch so the result callback can report it.
                videoUri.value = uri
                takeVideoLauncher.launch(uri)
            }
        ) {
            Icon(
                imageVector = Icons.Default.Videocam, // Icon for video
                contentDescription = "Upload",
                tint = MaterialTheme.colorScheme.primary,
                modifier = Modifier.size(48.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Click to upload or drag and drop",
                style = MaterialTheme.typography.bodyMedium,
                color = Color.Gray
            )
        }
    }

    // Row with buttons for uploading videos
    Row {
        // VideoOnly restricts the picker to videos; a closed picker reports nothing.
        Button(
            onClick = {
                pickVideoLauncher.launch(PickVisualMediaRequest(PickVisualMedia.VideoOnly))
            },
            modifier = Modifier.padding(16.dp)
        ) {
            Icon(imageVector = Icons.Default.Folder, contentDescription = "Video Library") // Icon for video library
            Text("Video Library")
        }

        // Same steps as tapping the drop area: new file, stored URI, then recording.
        Button(
            onClick = {
                val videoFile = createVideoFile()
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    videoFile
                )
                videoUri.value = uri
                takeVideoLauncher.launch(uri)
            },
            modifier = Modifier.padding(16.dp)
        ) {
            Icon(imageVector = Icons.Default.Videocam, contentDescription = "Camera") // Icon for camera
            Text("Record Video")
        }
    }
}

/**
 * Requests CAMERA with its own launcher, separate from RequestCameraPermission, once on entering
 * composition; onPermissionGranted runs only on a grant.
 */
@Composable
fun RequestVideoPermission(onPermissionGranted: () -> Unit) {
    val videoPermissionState = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            onPermissionGranted()
        } else {
            // Handle permission denied
        }
    }

    // Keyed on Unit, so recomposition does not ask again.
    LaunchedEffect(Unit) {
        videoPermissionState.launch(android.Manifest.permission.CAMERA)
    }
}
