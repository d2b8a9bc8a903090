/*
 * Collects auth events and, on a navigate-to-login event, logs it and moves the supplied
 * navigation controller to the login route.
 */
package com.example.wezesha.ui.screens.authenticated

import android.util.Log
import androidx.navigation.NavHostController
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.viewmodel.AuthViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateToLoginCollector(
    private val navHostController: NavHostController
) : FlowCollector<AuthViewModel.AuthEvent> {
    override suspend fun emit(value: AuthViewModel.AuthEvent) {
        when (value) {
            is AuthViewModel.AuthEvent.NavigateToLogin -> {
                Log.d("ElearningBaseScreen", "Navigating to Login")
                navHostController.navigate(NavigationRoutes.Unauthenticated.Login.route) {
                    // Popping up to id 0 inclusively clears the whole back stack, so Back cannot
                    // return to earlier screens.
                    popUpTo(0) { inclusive = true }
                }
            }
        }
    }
}
