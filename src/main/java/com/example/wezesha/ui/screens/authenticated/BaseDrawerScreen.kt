/*
 * Wraps content in a modal navigation drawer and a scaffold whose top bar has a menu button that
 * opens the drawer. The drawer lists drawerItems, and the item whose route matches the current
 * back-stack entry is shown as selected. Tapping an item closes the drawer and navigates the same
 * navController that content receives, so the routes named by the items have to be hosted by
 * content for the taps to lead anywhere. The scaffold's padding is handed to content as well, so
 * it can stay clear of the top bar.
 */
package com.example.wezesha.ui.screens.authenticated

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.example.wezesha.models.DrawerItem
import kotlinx.coroutines.launch

/**
 * A titled screen whose menu opens a drawer of routes; the content gets the drawer's nav controller
 * and the scaffold's padding, and hosts the routes itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseDrawerScreen(
    title: String,
    drawerItems: List<DrawerItem>,
    navController: NavHostController = rememberNavController(),
    content: @Composable (NavHostController, PaddingValues) -> Unit
) {
    // Starts closed. open and close are suspend calls, which is why they run in the coroutine
    // scope below.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // Read through currentBackStackEntryAsState, so the selection follows every navigation,
    // including back presses and navigation done by content, and not just drawer taps.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet {
                // Each item shows its vector icon if it has one, otherwise its drawable resource
                // at 24 dp, otherwise no icon. launchSingleTop keeps a tap on the route already on
                // top from pushing a second copy of it.
                drawerItems.forEach { item ->
                    NavigationDrawerItem(
                        label = { Text(item.label) },
                        icon = {
                            item.icon?.let { Icon(it, contentDescription = null) }
                                ?: item.customIcon?.let {
                                    Icon(painterResource(it), contentDescription = null, Modifier.size(24.dp))
                                }
                        },
                        selected = item.route == currentRoute,
                        onClick = {
                            scope.launch { drawerState.close() }
                            navController.navigate(item.route) { launchSingleTop = true }
                        }
                    )
                }
            }
        }
    ) {
        // The scaffold is the drawer's content, so the drawer opens over the top bar too.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(title) },
                    navigationIcon = {
                        IconButton(onClick = { scope.launch { drawerState.open() } }) {
                            Icon(Icons.Filled.Menu, contentDescription = "Menu")
                        }
                    }
                )
            }
        ) { paddingValues -> content(navController, paddingValues) }
    }
}
