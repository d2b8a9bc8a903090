package com.example.wezesha

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.ui.screens.authenticatedGraph
import com.example.wezesha.ui.screens.unauthenticatedGraph
import com.example.wezesha.ui.theme.WezeshaTheme
import com.example.wezesha.viewmodel.AuthViewModel
import dagger.hilt.android.AndroidEntryPoint


@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so content draws behind the system bars from the first frame.
        enableEdgeToEdge()
        setContent {
           WezeshaTheme  {
                MainApp()
                // Apply the custom theme

            }
        }
    }
}

@Composable
fun MainApp() {

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        MainAppNavHost(
        )
    }
}

@Composable
fun MainAppNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    // Inject AuthViewModel
    authViewModel: AuthViewModel = hiltViewModel()
) {
    // Observe authentication state
    val isAuthenticated by authViewModel.isAuthenticated.collectAsState()

    // Remember SnackbarHostState for authenticated screens
    val snackbarHostState = remember { SnackbarHostState() }

    // The authentication check on launch is the one AuthViewModel's init starts; a second check
    // here could answer after a log out and sign the user back in.

    // React to changes in isAuthenticated
    LaunchedEffect(isAuthenticated) {
        // Keyed on isAuthenticated, this effect re-runs only when the value changes, so each login
        // or logout navigates once.
        when (isAuthenticated) {
            true -> navController.navigate(NavigationRoutes.Authenticated.NavigationRoute.route) {
                // popUpTo(0) pops every entry, so Back cannot return to the login flow after
                // sign-in, or to protected screens after sign-out.
                popUpTo(0) { inclusive = true } // Clear back stack
                launchSingleTop = true         // Avoid duplicate navigations
            }
            false -> navController.navigate(NavigationRoutes.Unauthenticated.NavigationRoute.route) {
                popUpTo(0) { inclusive = true } // Clear back stack
                launchSingleTop = true         // Avoid duplicate navigations
            }
            // The null state keeps the start destination, the unauthenticated graph, on screen
            // until checkAuthentication resolves.
            null -> Unit // Do nothing while authentication state is unknown
        }
    }

    // Both graphs are registered up front, so navigating between them needs only a route change.
    NavHost(
        navController = navController,
        startDestination = NavigationRoutes.Unauthenticated.NavigationRoute.route,
        modifier = modifier
    ) {
        // Add unauthenticated screens
        unauthenticatedGraph(this, navController)

        // Add authenticated screens and pass snackbarHostState
        authenticatedGraph(this, navController, snackbarHostState)
    }
}




/**
 * Renders MainApp, whose hiltViewModel default needs a Hilt-enabled activity.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    WezeshaTheme {
        MainApp()
    }
}
