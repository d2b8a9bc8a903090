/*
 * Holds three profile tabs that read the signed-in user from UserState and act through
 * AuthViewModel. The overview shows the name, contact details and role. Settings only offers log
 * out. The password form keeps its three inputs locally and passes them to resetPassword. The
 * result comes back through passwordState, which the form both shows inline and reports once in a
 * snackbar each time that state changes.
 */
package com.example.wezesha.ui.screens.authenticated

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.example.wezesha.ui.state.UserState
import com.example.wezesha.viewmodel.AuthViewModel

/** The profile tab: who is signed in. */
@Composable
fun ProfileOverview(userState: UserState, authViewModel: AuthViewModel, navHostController: NavHostController) {
    // Collected separately from userState, so a role that has not loaded yet just omits the role
    // line.
    val userRole by authViewModel.userRole.collectAsState()
    Column(Modifier.padding(16.dp)) {
        Text("${userState.firstName} ${userState.lastName}", style = MaterialTheme.typography.titleLarge)
        Text(userState.userEmail)
        Text(userState.userPhone)
        // Underscores are shown as spaces, so "a_b" reads as "a b".
        userRole?.let { Text(it.replace('_', ' ')) }
    }
}

/** The settings tab: signing out. */
@Composable
fun SettingsScreen(
    userState: UserState,
    snackbarHostState: SnackbarHostState,
    authViewModel: AuthViewModel,
    navController: NavHostController
) {
    Column(Modifier.padding(16.dp)) {
        // Only calls logout. Leaving the screen afterwards is not handled here.
        Button(onClick = { authViewModel.logout() }) { Text("Log out") }
    }
}

/** The change-password tab; the outcome comes back through authViewModel.passwordState. */
@Composable
fun ChangePasswordForm(
    userState: UserState,
    authViewModel: AuthViewModel,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState
) {
    val passwordState by authViewModel.passwordState.collectAsState()
    var oldPassword by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    // Keyed on the whole state, so it runs again each time a different value arrives. A success
    // message is shown in preference to an error when both are set.
    LaunchedEffect(passwordState) {
        (passwordState.success ?: passwordState.error)?.let { snackbarHostState.showSnackbar(it) }
    }
    Column(Modifier.padding(16.dp)) {
        // Each triple pairs a label, the current text and a setter, so one loop draws all three
        // masked fields.
        listOf(
            Triple("Old password", oldPassword) { value: String -> oldPassword = value },
            Triple("New password", newPassword) { value: String -> newPassword = value },
            Triple("Confirm new password", confirmPassword) { value: String -> confirmPassword = value }
        ).forEach { (label, value, onChange) ->
            OutlinedTextField(
                value = value,
                onValueChange = onChange,
                label = { Text(label) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                modifier = Modifier.fillMaxWidth()
            )
        }
        // Sends all three values as typed, along with the user id from userState.
        Button(
            onClick = { authViewModel.resetPassword(userState.userId, oldPassword, newPassword, confirmPassword) },
            modifier = Modifier.padding(top = 16.dp)
        ) { Text("Change Password") }
        // Both lines appear if the state carries an error and a success together.
        passwordState.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        passwordState.success?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
    }
}
