/*
 * Builds the app's two nested navigation graphs and the signed-in home screen. Login and
 * registration never navigate to the signed-in graph themselves. They ask the activity's
 * AuthViewModel to re-check the session and leave the switch to MainAppNavHost.
 * AuthenticatedMainScreen keeps its own NavController and NavHost under a bottom bar, separate
 * from the outer controller passed to authenticatedGraph. Both graphs look up the same
 * activity-scoped AuthViewModel, so every screen shares one session state.
 */
package com.example.wezesha.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navigation
import com.example.wezesha.ui.screens.NavigationRoutes.Authenticated
import com.example.wezesha.ui.screens.NavigationRoutes.Unauthenticated
import com.example.wezesha.ui.screens.authenticated.ElearningBaseScreen
import com.example.wezesha.ui.screens.authenticated.ElearningDashboard
import com.example.wezesha.ui.screens.authenticated.Profile
import com.example.wezesha.ui.screens.authenticated.ProfitabilityDashboard
import com.example.wezesha.ui.screens.authenticated.UsersDashboard
import com.example.wezesha.ui.screens.unauthenticated.LoginScreen
import com.example.wezesha.ui.screens.unauthenticated.RegistrationScreen
import com.example.wezesha.utils.Constants
import com.example.wezesha.viewmodel.AuthViewModel

/** Sign-in and registration, the graph the app starts in. */
fun unauthenticatedGraph(builder: NavGraphBuilder, navController: NavHostController) {
    // Login is the graph's start destination. Entering the unauthenticated route therefore shows
    // Login first.
    builder.navigation(route = Unauthenticated.NavigationRoute.route, startDestination = Unauthenticated.Login.route) {
        composable(Unauthenticated.Login.route) {
            // Looking the view model up through the activity, not this back stack entry, gives the
            // instance MainAppNavHost watches.
            val authViewModel = activityAuthViewModel()
            LoginScreen(
                onNavigateToRegistration = { navController.navigate(Unauthenticated.Registration.route) },
                onNavigateToForgotPassword = {},
                // The app-wide session check flips isAuthenticated, and MainAppNavHost navigates.
                onNavigateToAuthenticatedRoute = { authViewModel.checkAuthentication() }
            )
        }
        // Registration sits above Login on the back stack, so popBackStack returns to Login.
        composable(Unauthenticated.Registration.route) {
            val authViewModel = activityAuthViewModel()
            RegistrationScreen(
                onNavigateBack = { navController.popBackStack() },
                // Signed in by then: the session check lets MainAppNavHost navigate, as after a login.
                onNavigateToAuthenticatedRoute = { authViewModel.checkAuthentication() }
            )
        }
    }
}

/** The AuthViewModel of the activity, the one MainAppNavHost watches. */
@Composable
private fun activityAuthViewModel(): AuthViewModel = hiltViewModel(LocalContext.current as ComponentActivity)

/** The screens behind sign-in; the main screen with its bottom bar is the start. */
fun authenticatedGraph(builder: NavGraphBuilder, navController: NavHostController, snackbarHostState: SnackbarHostState) {
    // The Dashboard route is the start destination of the signed-in graph.
    builder.navigation(route = Authenticated.NavigationRoute.route, startDestination = Authenticated.Dashboard.route) {
        composable(Authenticated.Dashboard.route, content = ComposableSingletonsNestedNavigations.authenticatedMainScreen)
        composable(Authenticated.Profitability.route, content = ComposableSingletonsNestedNavigations.profitabilityScreen)
        // Elearning and Profile get the outer navController and the snackbarHostState passed in
        // here.
        composable(Authenticated.Elearning.route) {
            ElearningBaseScreen(navController, snackbarHostState, authViewModel = activityAuthViewModel())
        }
        composable(Authenticated.Profile.route) {
            Profile(navController, snackbarHostState, authViewModel = activityAuthViewModel())
        }
        composable(Authenticated.Elearning.Courses.route, content = ComposableSingletonsNestedNavigations.coursesScreen)
        composable(Authenticated.Elearning.MyCourses.route, content = ComposableSingletonsNestedNavigations.myCoursesScreen)
        composable(Authenticated.Elearning.Courses.Course.route, content = ComposableSingletonsNestedNavigations.courseDetails)
        // These routes are literal patterns rather than NavigationRoutes values. Navigating to
        // course/7/chapter/3 puts courseId 7 and chapterId 3 into the entry's arguments, so
        // callers must build strings of exactly this shape.
        composable("course/{courseId}/chapters", content = ComposableSingletonsNestedNavigations.chapters)
        composable("course/{courseId}/chapter/{chapterId}", content = ComposableSingletonsNestedNavigations.chapter)
        composable("course/{courseId}/chapter/{chapterId}/quiz", content = ComposableSingletonsNestedNavigations.quizAttempt)
        composable(Authenticated.Profitability.Projects.route, content = ComposableSingletonsNestedNavigations.projectsScreen)
    }
}

/** The signed-in home: a bottom bar over the dashboard, projects, courses and profile. */
@Composable
fun AuthenticatedMainScreen() {
    // This controller is separate from the outer one. Bottom-bar navigation therefore stays inside
    // the NavHost below and never touches the outer graph.
    val navController = rememberNavController()
    // The snackbar host survives recomposition through remember, and Elearning and Profile show
    // their messages through it.
    val snackbarHostState = remember { SnackbarHostState() }
    // This is read as state, so the bar recomposes when the back stack changes. A tab is selected
    // only when its route equals the current route exactly.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        bottomBar = {
            NavigationBar {
                Constants.bottomNavItems.forEach { item ->
                    NavigationBarItem(
                        selected = currentRoute == item.route,
                        onClick = {
                            navController.navigate(item.route) {
                                // Everything above the start destination is popped, and its state
                                // is saved. Going Dashboard, Profile, then Elearning leaves
                                // Dashboard with Elearning on top. restoreState brings Profile
                                // back as it was on return, and launchSingleTop stops a tap on the
                                // current tab from stacking a copy.
                                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                        },
                        icon = { Icon(item.icon, contentDescription = item.label) },
                        label = { Text(item.label) }
                    )
                }
            }
        }
    ) { paddingValues ->
        NavHost(navController, startDestination = Authenticated.Dashboard.route, modifier = Modifier.padding(paddingValues)) {
            // UsersDashboard is measured first at its own height. The two weighted boxes then
            // split the remaining height evenly.
            composable(Authenticated.Dashboard.route) {
                // The dashboards under NavigationRoutes' Dashboard, each scrolling in its own share.
                Column {
                    Box(Modifier.weight(1f)) { ElearningDashboard() }
                    Box(Modifier.weight(1f)) { ProfitabilityDashboard() }
                    UsersDashboard()
                }
            }
            composable(Authenticated.Profitability.route, content = ComposableSingletonsNestedNavigations.profitabilityScreenCopy)
            composable(Authenticated.Elearning.route) {
                // Here Elearning receives the inner navController, so its navigate calls resolve
                // against this NavHost's routes, not the outer graph.
                ElearningBaseScreen(navController, snackbarHostState, authViewModel = activityAuthViewModel())
            }
            composable(Authenticated.Profile.route) {
                Profile(navController, snackbarHostState, authViewModel = activityAuthViewModel())
            }
        }
    }
}
