/*
 * Shows one project as a scrollable tab bar above a nested navigation host that swaps the tab
 * content. ProjectScreen collects the authentication state and draws anything only when it is
 * true. It builds its own nav controller and hands the same controller to ProjectTabNavigationBar.
 * The bar reads that controller's back stack to pick the highlighted tab and navigates it on each
 * click. Both functions use the same route constants, so a tab lights up only when its route
 * equals a destination registered in the host. The projectId parameter is passed unchanged to each
 * content screen.
 */
package com.example.wezesha.ui.screens.authenticated.profitability

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LeadingIconTab
import androidx.compose.material3.ScrollableTabRow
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
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.example.wezesha.R
import com.example.wezesha.models.CourseTabItem
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.viewmodel.AuthViewModel

@Composable
fun ProjectScreen(projectId:String,
                  authViewModel: AuthViewModel = hiltViewModel()){
    // collectAsState recomposes this screen on every emission, so the tab content appears or
    // disappears as the authentication flow changes. A null value is handled like false.
    val isAuthenticated by authViewModel.isAuthenticated.collectAsState()
    // The controller is remembered across recompositions, so the tab back stack survives redraws.
    // It is separate from any outer controller, and its back stack holds only the routes
    // registered in the NavHost below.
    val communityNavController = rememberNavController()

    when(isAuthenticated){
        true -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // Because the bar receives the same controller, its selection follows this
                    // host's back stack. That covers system back presses as well as tab clicks.
                    ProjectTabNavigationBar(communityNavController)
                    // The start destination reuses the AboutCourse route constant from the
                    // e-learning tree. The popUpTo target in the tab bar names this same route, so
                    // the two must be changed together. All four transitions are a 300 ms fade.
                    NavHost(
                        navController = communityNavController,
                        startDestination = NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse.route,
                        enterTransition = { fadeIn(animationSpec = tween(300)) },
                        exitTransition = { fadeOut(animationSpec = tween(300)) },
                        popEnterTransition = { fadeIn(animationSpec = tween(300)) },
                        popExitTransition = { fadeOut(animationSpec = tween(300)) }
                    ) {
                        // Inside this host the shared AboutCourse route shows the project's about
                        // page, not a course page.
                        composable(route = NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse.route) {
                            AboutProjectScreen(projectId)
                        }
                        composable(route = NavigationRoutes.Authenticated.Profitability.Projects.Project.ProjectTasks.route) {
                            // Each content screen is wrapped in a Column and receives only
                            // projectId. It gets no reference to the nav controller.
                            Column { ProjectTasksScreen(projectId) }
                        }
                        composable(route = NavigationRoutes.Authenticated.Profitability.Projects.Project.ProjectExpenses.route) {
                            Column { ExpenseScreen(projectId) }
                        }
                        composable(route = NavigationRoutes.Authenticated.Profitability.Projects.Project.ProjectRevenue.route) {
                            Column { RevenueScreen(projectId ) }
                        }
                        composable(route = NavigationRoutes.Authenticated.Profitability.Projects.Project.ProjectHarvest.route) {
                            Text(text = "Managed hello")
                        }
                        composable(route = NavigationRoutes.Authenticated.Profitability.Projects.Project.ProjectSales.route) {
                            Text(text = "Managed hello")
                        }
                        composable(route = NavigationRoutes.Authenticated.Profitability.Projects.Project.ProjectReports.route) {
                            Text(text = "Managed hello")
                        }
                        composable(route = NavigationRoutes.Authenticated.Profitability.Projects.Project.ProjectStatistics.route) {
                            Text(text = "Managed hello")
                        }

                    }
                }
            }
        // When the user is not authenticated, nothing is drawn here, and no redirect happens in
        // this function.
        false -> {}
        // A null value, as when the state is not yet known, also renders an empty screen.
        null -> {}
    }
}

@Composable
fun ProjectTabNavigationBar(navController: NavController) {
    // currentBackStackEntryAsState produces a new value on every navigation in this controller.
    // That makes currentRoute, and the LaunchedEffect keyed on it, update after each tab change or
    // back press.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // The route is null until the NavHost has set its graph. In that case the lookup below finds
    // no tab.
    val currentRoute = navBackStackEntry?.destination?.route // Get the current route

    // Create tab items list for the course tabs with route information
    val projectTabs = listOf(
        CourseTabItem(
            title = "About Course",
            customIcon = R.drawable.ic_information,
            route = NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse.route
        ),
        CourseTabItem(
            title = "Project Tasks",
            customIcon = R.drawable.ic_clipboard,
            route = NavigationRoutes.Authenticated.Profitability.Projects.Project.ProjectTasks.route
        ),
        CourseTabItem(
            title = "Project Expenses",
            customIcon = R.drawable.ic_wallet,
            route = NavigationRoutes.Authenticated.Profitability.Projects.Project.ProjectExpenses.route
        ),
        CourseTabItem(
            title = "Project Revenue",
            customIcon = R.drawable.ic_credit_cards,
            route = NavigationRoutes.Authenticated.Profitability.Projects.Project.ProjectRevenue.route
        ),
        CourseTabItem(
            title = "Project Harvests",
            customIcon = R.drawable.ic_leaves,
            route = NavigationRoutes.Authenticated.Profitability.Projects.Project.ProjectHarvest.route
        ),
        CourseTabItem(
            title = "Project Sales",
            customIcon = R.drawable.ic_shopping_cart,
            route = NavigationRoutes.Authenticated.Profitability.Projects.Project.ProjectSales.route
        ),
        CourseTabItem(
            title = "Project Reports",
            customIcon = R.drawable.ic_report,
            route = NavigationRoutes.Authenticated.Profitability.Projects.Project.ProjectReports.route
        ),
        CourseTabItem(
            title = "Project Statistics",
            customIcon = R.drawable.ic_growth,
            route = NavigationRoutes.Authenticated.Profitability.Projects.Project.ProjectStatistics.route
        )
    )


    // State to keep track of selected tab index
    var selectedTabIndex by remember { mutableIntStateOf(0) }

    // Determine the selected index based on the current route
    LaunchedEffect(currentRoute) {
        // The highlighted tab is derived from the route found in the list. For example,
        // ProjectExpenses is at index 2, so that tab lights up. A null route or one not in the
        // list makes indexOfFirst return -1, which falls back to the first tab. The click handler
        // also sets the index at once, so the highlight moves before navigation finishes; this
        // effect then confirms or corrects it.
        selectedTabIndex = projectTabs.indexOfFirst { it.route == currentRoute }.takeIf { it != -1 } ?: 0
    }

    // The Column contains only the tab row. The NavHost content is laid out below it by
    // ProjectScreen.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Scrollable TabRow
        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            tabs = {
                projectTabs.forEachIndexed { index, item ->
                    LeadingIconTab(
                        selected = selectedTabIndex == index,
                        onClick = {
                            selectedTabIndex = index // Update selected tab index on click
                            navController.navigate(item.route) {
                                // The pop target is this NavHost's start destination, which is
                                // always at the bottom of this controller's back stack. State of popped
                                // entries is saved so restoreState can bring a tab back as it was.
                                popUpTo(NavigationRoutes.Authenticated.Elearning.Courses.Course.AboutCourse.route) {
                                    saveState = true
                                    // Keeping the start destination (inclusive false) means the
                                    // back stack is at most the about page plus one tab. Pressing
                                    // back from any tab therefore returns to the about page.
                                    inclusive = false
                                }
                                // Tapping the tab that is already on top does not push a second
                                // copy of its destination.
                                launchSingleTop = true
                                // This pairs with saveState above: returning to a tab restores the
                                // state that was saved when it was popped, instead of creating a
                                // fresh screen.
                                restoreState = true
                            }
                        },
                        text = { Text(text = item.title) },
                        icon = {
                            item.customIcon?.let { resourceId ->
                                Icon(
                                    painter = painterResource(id = resourceId),
                                    contentDescription = item.title,
                                    modifier = Modifier
                                        .padding(4.dp)
                                        .size(16.dp)
                                )
                            }
                        }
                    )
                }
            }
        )
    }
}
