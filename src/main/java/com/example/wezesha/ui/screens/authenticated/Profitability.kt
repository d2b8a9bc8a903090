/*
 * Builds the Profitability section as a drawer-framed screen whose four drawer entries point at
 * routes served by a nested NavHost. A nav controller is remembered for the section and passed to
 * BaseDrawerScreen, whose content lambda supplies the controller and padding that the NavHost
 * uses. Projects is the start destination and has a child route for a single project keyed by a
 * string id. Overview shows the dashboard, while Reports and Analytics show plain text. Alongside
 * this, a launched effect listens to the auth view model's events.
 */
package com.example.wezesha.ui.screens.authenticated

import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.example.wezesha.R
import com.example.wezesha.models.DrawerItem
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.ui.screens.authenticated.profitability.ProjectScreen
import com.example.wezesha.ui.screens.authenticated.profitability.ProjectsScreen
import com.example.wezesha.viewmodel.AuthViewModel

@Composable
fun ProfitabilityBaseScreen(
    authViewModel: AuthViewModel = hiltViewModel()
) {
    // Define drawer items for this dashboard's navigation
    val drawerItems = listOf(
        DrawerItem(
            label = "Projects",
            route = NavigationRoutes.Authenticated.Profitability.Projects.route,
            customIcon = R.drawable.ic_list
        ),
        DrawerItem(
            label = "Overview",
            route = NavigationRoutes.Authenticated.Profitability.Overview.route,
            customIcon = R.drawable.ic_list
        ),
        DrawerItem(
            label = "Reports",
            route = NavigationRoutes.Authenticated.Profitability.Reports.route,
            customIcon = R.drawable.ic_list
        ),
        DrawerItem(
            label = "Analytics",
            route = NavigationRoutes.Authenticated.Profitability.Analytics.route,
            customIcon = R.drawable.ic_list
        )
    )

    // Create nav controller specific to this dashboard
    val navController = rememberNavController()

    // Handle authentication events
    LaunchedEffect(Unit) {
        // Keyed on Unit, the collection starts once when this screen enters composition and is
        // cancelled when it leaves, so events are not collected twice on recomposition.
        authViewModel.authEvents.collect { event ->
            when (event) {
                is AuthViewModel.AuthEvent.NavigateToLogin -> {
                    // The event is only logged; this block triggers no navigation.
                    Log.d("ProfitabilityBaseScreen", "Navigating to Login")
                }
            }
        }
    }

    // The NavHost below registers its routes on the controller handed to the content lambda, and
    // its padding keeps the content clear of the drawer screen's chrome.
    BaseDrawerScreen(
        title = "Profitability",
        drawerItems = drawerItems,
        navController = navController
    ) { drawerNavController, paddingValues ->
        NavHost(
            navController = drawerNavController,
            startDestination = NavigationRoutes.Authenticated.Profitability.Projects.route,
            modifier = Modifier.padding(paddingValues)
        ) {
            // ProjectsScreen gets the drawer controller so it can navigate to the single-project
            // route below.
            composable(route = NavigationRoutes.Authenticated.Profitability.Projects.route) {
                ProjectsScreen(navController = drawerNavController)
            }
            // The declared argument name must match the placeholder in this route's template, or
            // the lookup below finds nothing.
            composable(
                route = NavigationRoutes.Authenticated.Profitability.Projects.Project.route,
                arguments = listOf(
                    navArgument("projectId") { type = NavType.StringType },
                )
            ) {
                // A missing projectId falls back to an empty string rather than null.
                ProjectScreen(projectId = it.arguments?.getString("projectId") ?: "")
            }
            composable(route = NavigationRoutes.Authenticated.Profitability.Overview.route) {
                ProfitabilityDashboard()
            }
            composable(route = NavigationRoutes.Authenticated.Profitability.Reports.route) {
                Text("Reports screen")
            }
            composable(route = NavigationRoutes.Authenticated.Profitability.Analytics.route) {
                Text("Analytics screen")
            }
        }
    }
}
