/*
 * Edit-profile form that copies the given UserState into local editable fields, shows text fields
 * for name, phone and email, and on button press sends the values to
 * UserViewModel.updateUserDetails. Once that update job finishes, it reads the view model's
 * userState to pick a snackbar message. It also watches AuthViewModel.isAuthenticated and, when
 * that becomes false, navigates to the unauthenticated route.
 */
package com.example.wezesha.ui.screens.authenticated

import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.ui.state.UserState
import com.example.wezesha.viewmodel.AuthViewModel
import com.example.wezesha.viewmodel.UserViewModel
import kotlinx.coroutines.launch

@Composable
fun EditProfileForm(
    userState: UserState,
    userViewModel: UserViewModel = hiltViewModel(),
    snackbarHostState: SnackbarHostState,
    navController: NavHostController,
    authViewModel: AuthViewModel= hiltViewModel()
) {
    // remember has no keys, so these fields take their values from userState only on first
    // composition; later changes to userState do not reset what the user is editing.
    var id by remember { mutableStateOf(userState.userId) }
    var firstName by remember { mutableStateOf(userState.firstName) }
    var lastName by remember { mutableStateOf(userState.lastName) }
    var phone by remember { mutableStateOf(userState.userPhone) }
    var email by remember { mutableStateOf(userState.userEmail) }
    var profilePicture by remember { mutableStateOf(userState.userProfilePicture) }
    // Recomputed on every recomposition; substringAfter keeps the text after the first "/media/",
    // or the whole string if it is absent, e.g. "x/media/avatars/a.png" becomes "avatars/a.png".
    val trimmedProfilePicture = profilePicture.substringAfter("/media/")
    // Coroutines launched here are cancelled when this composable leaves composition, which would
    // also cancel a pending snackbar.
    val coroutineScope = rememberCoroutineScope()


    val isAuthenticated by authViewModel.isAuthenticated.collectAsState()

    // Once signed out, clear the whole back stack and go to the unauthenticated flow
    LaunchedEffect(isAuthenticated) {
        // Only a false value navigates; true leaves the user on this screen.
        if (isAuthenticated == false) {
            navController.navigate(NavigationRoutes.Unauthenticated.NavigationRoute.route) {
                popUpTo(0) { inclusive = true }
            }
        }
    }

    LazyColumn(
        modifier = Modifier.padding(16.dp)
    ) {
        // All fields and the button sit in one item, so they are composed and scrolled as a single
        // block.
        item {
            OutlinedTextField(
                value = firstName,
                onValueChange = { newValue -> firstName = newValue },
                label = { Text("First Name") }
            )
            OutlinedTextField(
                value = lastName,
                onValueChange = { newValue -> lastName = newValue },
                label = { Text("Last Name") }
            )
            OutlinedTextField(
                value = phone,
                onValueChange = { newValue -> phone = newValue },
                label = { Text("Phone") }
            )
            OutlinedTextField(
                value = email,
                onValueChange = { newValue -> email = newValue },
                label = { Text("Email") }
            )
            // These logs run on every recomposition of the item, so each keystroke logs the
            // current values again.
            Log.d(" FirstName", "First Name: $firstName")
            Log.d("LastName", "Last Name: $lastName")
            Log.d("Phone", "Phone: $phone")
            Log.d("Email", "Email: $email")
            Log.d("ProfilePicture", "Profile Picture: $trimmedProfilePicture")

            Log.d("UserState", "UserState: $userState")
            // updateUserDetails returns a job that is joined below; note that email is passed
            // before phone.
            Button(
                onClick = {
                    val update = userViewModel.updateUserDetails(
                        id,
                        firstName,
                        lastName,
                        email,
                        phone,
                        trimmedProfilePicture
                    )
                    coroutineScope.launch {
                        // Waits for the update, then reads the state it left.
                        update.join()
                        // Shadows the userState parameter with the view model's current state,
                        // read only after the update job has completed.
                        val userState = userViewModel.userState.value
                        // Three outcomes: an empty message means success, a non-empty message
                        // shows a failure with that text, and null shows nothing.
                        if (userState.errorMessage == "") {
                            snackbarHostState.showSnackbar("Profile updated successfully")
                            Log.d("EditProfileForm", "Profile updated successfully")
                        } else if (userState.errorMessage!= null) {
                            snackbarHostState.showSnackbar("Failed to update profile: ${userState.errorMessage}")
                            Log.e("EditProfileForm", "Failed to update profile: ${userState.errorMessage}")
                        }
                    }
                }
            ) {
                // Pressing repeatedly starts a separate update and result check each time.
                Text("Update Profile")
            }
        }


    }
}
