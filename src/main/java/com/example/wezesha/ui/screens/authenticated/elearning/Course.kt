/*
 * Shows one course to a signed-in user as a row of tabs above a nested navigation host, with the
 * tabs depending on whether the user wrote the course or is enrolled in it. CourseScreen starts
 * the enrollment and authorship checks on the view model, reads the two resulting flags and passes
 * them to CourseTabNavigationBar. The tab bar and the NavHost share one nested controller, so a
 * tap navigates that controller and the NavHost swaps the screen below. Most course screens also
 * get the app-level controller so they can leave the course, while the quiz screens stay inside
 * the nested graph.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import android.util.Log
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LeadingIconTab
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.example.wezesha.R
import com.example.wezesha.models.CourseTabItem
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.ui.screens.authenticated.Notifications
import com.example.wezesha.ui.state.CourseAuthorshipState
import com.example.wezesha.ui.state.CourseEnrollmentState
import com.example.wezesha.viewmodel.AuthViewModel
import com.example.wezesha.viewmodel.CourseViewModel

/**
 * Two controllers are in play: navHostController comes from the caller and drives the app-level
 * graph, while navController is created here and drives only the course tabs. A null userId is
 * passed on as an empty string to every check and child screen, and courseType is used only by the
 * potential-students screen.
 */
@Composable
fun CourseScreen(
        courseId: String,
        courseType: String?,
        userId: String?,
        navHostController: NavHostController,
        snackbarHostState: SnackbarHostState,
        authViewModel: AuthViewModel = hiltViewModel(),
        courseViewModel: CourseViewModel = hiltViewModel()
) {
    // Rendering is gated on this value further down, so the screen's content appears or disappears
    // as the flow emits.
    val isAuthenticated by authViewModel.isAuthenticated.collectAsState()
    // The nested controller is remembered, so the tab back stack survives recomposition of this
    // screen.
    val navController = rememberNavController()

    // This runs on every composition, not once per screen visit, so it can log many times for one
    // course.
    Log.d("CourseScreen", "User ID: $userId, Course ID: $courseId, Course Type: $courseType")

    // Keyed only on courseId, so both checks run again when the course changes but not when only
    // userId changes.
    LaunchedEffect(courseId) {
        courseViewModel.checkUserEnrollmentStatus(userId ?: "", courseId)
        courseViewModel.checkCourseAuthorship(courseId, userId ?: "")
    }

    // Both flags are read from the view model's current state on each composition; until the
    // checks finish they hold whatever the state starts with, so the tab bar may first show fewer
    // tabs.
    val courseAuthorshipState: CourseAuthorshipState = courseViewModel.courseAuthorshipState.value
    val isCourseAuthor = courseAuthorshipState.isAuthor
    val courseEnrollmentState: CourseEnrollmentState = courseViewModel.courseEnrollmentState.value
    val isCourseStudent = courseEnrollmentState.isEnrolled

    Log.d("CourseScreen", "isCourseAuthor: $isCourseAuthor, isCourseStudent: $isCourseStudent")

    // Comparing with true treats false and null alike: in either case nothing is drawn and no
    // redirect happens here.
    if (isAuthenticated == true) {
        Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // Course Tab Navigation Bar
            CourseTabNavigationBar(navController, isCourseAuthor, isCourseStudent)

            // Nested NavHost for Course screens
            NavHost(
                    navController = navController,
                    startDestination =
                            NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse
                                    .route,
                    enterTransition = { fadeIn(tween(300)) },
                    exitTransition = { fadeOut(tween(300)) },
                    popEnterTransition = { fadeIn(tween(300)) },
                    popExitTransition = { fadeOut(tween(300)) }
            ) {
                // About Course Screen
                composable(
                        NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse.route
                ) {
                    // Gets the outer controller, so any navigation from the details screen moves
                    // in the app-level graph, not between course tabs.
                    CourseDetailsScreen(
                            courseId = courseId,
                            userId = userId ?: "",
                            snackbarHostState = snackbarHostState,
                            navController = navHostController
                    )
                }

                // Course Chapters Screen
                composable(
                        NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters
                                .route
                ) {
                    // The chapters screen also navigates with the outer controller, so chapter
                    // screens open outside this tab host.
                    ChaptersScreen(
                            courseId = courseId,
                            userId = userId ?: "",
                            snackbarHostState = snackbarHostState,
                            navHostController = navHostController
                    )
                }

                // All Quiz Attempts Screen
                composable(
                        NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters
                                .Chapter.Quiz.QuizAttempts
                                .route
                ) {
                    // Receives the nested controller, which lets it open the attempt-review route
                    // registered just below without leaving the course tabs.
                    AllQuizAttemptsScreen(
                            courseId = courseId,
                            navController = navController,
                            snackbarHostState = snackbarHostState
                    )
                }

                // One attempt's review, opened from the attempts above
                composable(
                        NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters
                                .Chapter.Quiz.QuizAttempts.QuizAttempt.withId("{attemptId}")
                ) {
                    // The argument name must match the "{attemptId}" placeholder in the route
                    // pattern; if it is missing the screen receives an empty string.
                    ReviewQuizScreen(
                            attemptId = it.arguments?.getString("attemptId") ?: "",
                            navController = navController,
                            snackbarHostState = snackbarHostState
                    )
                }

                // Course Certificate Screen
                composable(
                        NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseCertificate
                                .route
                ) {
                    // The certificate screen gets no controller, so it cannot navigate anywhere
                    // from here.
                    CertificateScreen(courseId = courseId, userId = userId ?: "")
                }
                // Course Reviews Screen
                composable(
                        NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseReviews.route
                ) {
                    // The submit callback only logs the rating and text; anything saved beyond
                    // that is up to CourseReviewsScreen itself.
                    CourseReviewsScreen(
                            courseId = courseId,
                            userId = userId ?: "",
                            modifier = Modifier,
                            onSubmitReview = { rating, reviewText ->
                                Log.d(
                                        "CourseScreen",
                                        "Review submitted: Rating: $rating, Review: $reviewText"
                                )
                            },
                            snackbarHostState = snackbarHostState,
                            navController = navHostController
                    )
                }

                // Course Students Enrolled Screen
                composable(
                        NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseStudentsEnrolled
                                .route
                ) {
                    // Takes only the course id and has no user id, unlike the reviews and details
                    // screens.
                    CourseStudentsScreen(
                            courseId = courseId,
                            modifier = Modifier,
                            snackbarHostState = snackbarHostState,
                            navController = navHostController
                    )
                }

                // Course Potential Students Screen
                composable(
                        NavigationRoutes.Authenticated.Elearning.Courses.Course.CoursePotentialStudents
                                .route
                ) {
                    // The only screen that receives courseType, passed on as given, including
                    // null.
                    PotentialStudentsScreen(
                            courseId = courseId,
                            courseType = courseType,
                            snackbarHostState = snackbarHostState,
                            navController = navHostController
                    )
                }

                // Course Other Students Screen
                composable(
                        NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseOtherStudents
                                .route
                ) { Notifications() }
                // The Assets route shows Notifications, the same as the Others route.
                composable(
                        NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseAssets.route
                ) { Notifications() }
            }
        }
    }
}

/**
 * Builds the tab list from the two role flags and keeps the highlighted tab in step with the
 * nested back stack. If the user is the author, the bar shows eight tabs, and the author branch
 * wins when both flags are true; an enrolled student who is not the author sees five; anyone else
 * sees only About Course. Only students get Certificate and only authors get Quiz Attempts,
 * Enrolled, Potential and Others.
 */
@Composable
fun CourseTabNavigationBar(
        navController: NavController,
        isCourseAuthor: Boolean,
        isCourseStudent: Boolean
) {
    // Observing the back stack as state makes this composable recompose whenever the nested
    // controller navigates, including on Back.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is the route pattern of the destination, not the filled-in path, so the review screen
    // reports its "{attemptId}" pattern here.
    val currentRoute = navBackStackEntry?.destination?.route

    // Define all possible tabs
    val allTabs = mutableListOf<CourseTabItem>()

    // About Course tab for all users
    allTabs.add(
            CourseTabItem(
                    title = "About Course",
                    route =
                            NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse
                                    .route,
                    customIcon = R.drawable.ic_menu
            )
    )

    // Conditional tabs based on user role
    if (isCourseAuthor) {
        // Author tabs are added in display order, and the index used for highlighting is the
        // position in this list.
        allTabs.add(
                CourseTabItem(
                        title = "Chapters",
                        route =
                                NavigationRoutes.Authenticated.Elearning.Courses.Course
                                        .CourseChapters
                                        .route,
                        customIcon = R.drawable.ic_list
                )
        )
        allTabs.add(
                CourseTabItem(
                        title = "Reviews",
                        route =
                                NavigationRoutes.Authenticated.Elearning.Courses.Course
                                        .CourseReviews
                                        .route,
                        customIcon = R.drawable.ic_star
                )
        )
        allTabs.add(
                CourseTabItem(
                        title = "Assets",
                        route =
                                NavigationRoutes.Authenticated.Elearning.Courses.Course
                                        .CourseAssets
                                        .route,
                        customIcon = R.drawable.ic_folder
                )
        )
        allTabs.add(
                CourseTabItem(
                        title = "Quiz Attempts",
                        route =
                                NavigationRoutes.Authenticated.Elearning.Courses.Course
                                        .CourseChapters.Chapter.Quiz.QuizAttempts
                                        .route,
                        customIcon = R.drawable.ic_question_mark
                )
        )
        allTabs.add(
                CourseTabItem(
                        title = "Enrolled",
                        route =
                                NavigationRoutes.Authenticated.Elearning.Courses.Course
                                        .CourseStudentsEnrolled
                                        .route,
                        customIcon = R.drawable.ic_group
                )
        )
        allTabs.add(
                CourseTabItem(
                        title = "Potential",
                        route =
                                NavigationRoutes.Authenticated.Elearning.Courses.Course
                                        .CoursePotentialStudents
                                        .route,
                        customIcon = R.drawable.ic_user_plus
                )
        )
        allTabs.add(
                CourseTabItem(
                        title = "Others",
                        route =
                                NavigationRoutes.Authenticated.Elearning.Courses.Course
                                        .CourseOtherStudents
                                        .route,
                        customIcon = R.drawable.ic_user_check
                )
        )
    } else if (isCourseStudent) {
        // The student list reuses the Chapters, Reviews and Assets entries, so their indexes (1,
        // 2, 3) are the same for both roles.
        allTabs.add(
                CourseTabItem(
                        title = "Chapters",
                        route =
                                NavigationRoutes.Authenticated.Elearning.Courses.Course
                                        .CourseChapters
                                        .route,
                        customIcon = R.drawable.ic_list
                )
        )
        allTabs.add(
                CourseTabItem(
                        title = "Reviews",
                        route =
                                NavigationRoutes.Authenticated.Elearning.Courses.Course
                                        .CourseReviews
                                        .route,
                        customIcon = R.drawable.ic_star
                )
        )
        allTabs.add(
                CourseTabItem(
                        title = "Assets",
                        route =
                                NavigationRoutes.Authenticated.Elearning.Courses.Course
                                        .CourseAssets
                                        .route,
                        customIcon = R.drawable.ic_folder
                )
        )
        allTabs.add(
                CourseTabItem(
                        title = "Certificate",
                        route =
                                NavigationRoutes.Authenticated.Elearning.Courses.Course
                                        .CourseCertificate
                                        .route,
                        customIcon = R.drawable.ic_certificate
                )
        )
    }

    // Find the current selected index based on the current route
    var selectedTabIndex by remember { mutableIntStateOf(0) }
    // Keyed on the route, so pressing Back, which changes the route without a tab click, still
    // moves the highlight.
    LaunchedEffect(currentRoute) {
        // Tabs are matched by exact route string; the attempt-review route matches no tab, so it
        // gets -1.
        val index = allTabs.indexOfFirst { it.route == currentRoute }
        // An unmatched route falls back to the first tab. For example, an author opening one
        // attempt's review sees About Course highlighted, not Quiz Attempts.
        selectedTabIndex = if (index != -1) index else 0
    }

    Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // ScrollableTabRow for course-specific navigation
        ScrollableTabRow(selectedTabIndex = selectedTabIndex) {
            // The tab bar is rebuilt from allTabs on every composition, so a change in the role
            // flags shows up as soon as they recompose this bar.
            allTabs.forEachIndexed { index, item ->
                val selected = selectedTabIndex == index

                // The index is set before navigating so the highlight moves at once; the effect
                // above then confirms it when the route actually changes.
                LeadingIconTab(
                        selected = selected,
                        onClick = {
                            selectedTabIndex = index
                            navController.navigate(item.route) {
                                // Popping to the About Course tab while saving state keeps a single
                                // entry per tab. Each tab's screen state is then restored on
                                // return instead of being rebuilt.
                                popUpTo(
                                        NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse
                                                .route
                                ) {
                                    // Saving state here pairs with restoreState below; without
                                    // both, every tab switch would rebuild the target screen from
                                    // scratch.
                                    saveState = true
                                    // Keeping About Course on the stack means Back from any other
                                    // tab returns to About Course before leaving the course
                                    // screen.
                                    inclusive = false
                                }
                                // Tapping the tab that is already showing does not push a second
                                // copy of the same destination.
                                launchSingleTop = true
                                restoreState = true
                            }
                        },
                        text = { Text(text = item.title) },
                        icon = {
                            item.customIcon?.let {
                                // Tabs with no custom icon show text only; the title doubles as
                                // the content description, so screen readers announce the same
                                // label that is shown.
                                Icon(
                                        painter = painterResource(id = it),
                                        contentDescription = item.title,
                                        modifier = Modifier.padding(4.dp).size(16.dp)
                                )
                            }
                        }
                )
            }
        }
    }
}
