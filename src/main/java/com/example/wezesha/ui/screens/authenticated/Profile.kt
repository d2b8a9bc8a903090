package com.example.wezesha.ui.screens.authenticated

import android.app.Activity
import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Face
import androidx.compose.material3.Button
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import coil3.compose.rememberAsyncImagePainter
import com.example.wezesha.R
import com.example.wezesha.models.CourseTabItem
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.viewmodel.AuthViewModel
import com.example.wezesha.viewmodel.UserViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlinx.coroutines.launch

@Composable
fun Profile(navHostController: NavHostController, snackbarHostState: SnackbarHostState,userViewModel: UserViewModel = hiltViewModel(),
            authViewModel: AuthViewModel = hiltViewModel()) {
    // A null status means authentication is still loading, and the whole screen returns early
    // until it resolves to true or false.
    val isAuthenticated by authViewModel.isAuthenticated.collectAsState()
    val navController = rememberNavController()
    // The id is passed on as text, so a null id becomes the string "null" in the upload call.
    val userId by authViewModel.userId.collectAsState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Wait for the authentication status to load before rendering
    if (isAuthenticated == null) {
        // Don't render anything while the authentication status is loading
        return
    }
    

    // Obtain the current user state
    val userState = userViewModel.userState.value

    // Show additional UI based on the user state
    Column (modifier = Modifier
        .fillMaxSize()
        .padding(16.dp),
        verticalArrangement= Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // Profile picture upload block
        Row(    modifier = Modifier.fillMaxWidth(),horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top) {
            // Implement the profile picture upload logic
            ProfilePicture(userState.userProfilePicture, onImageCropped = { uri ->
                Log.d("ProfilePicture", "Cropped image URI: $uri")
                val croppedFileName = File(uri.path ?:"").name.substringAfter("cropped_")
                Log.d("ProfilePicture", "Cropped file name: $croppedFileName")
                val upload = userViewModel.uploadProfileImage(userId = userId.toString(), context = context, imageUri = uri, fileName = croppedFileName)
                // Send a snackbar message
                Log.d("ProfilePicture", "Userstate after upload: ${userViewModel.userState.value}")
                coroutineScope.launch {
                    // Waits for the upload, then reads the error state it left; only an error
                    // message that is non-null and blank counts as success.
                    upload.join()
                    if(userViewModel.userState.value.errorMessage?.isBlank() == true){
                        snackbarHostState.showSnackbar("Profile picture updated successfully")
                    }
                    else{
                        snackbarHostState.showSnackbar("Failed to update profile picture")
                    }

                }
            })

        }

        // The spacer keeps the picture block and the tab row apart; the tab row drives the nested
        // controller, not the outer navHostController.
        Spacer(modifier = Modifier.height(16.dp))
        ProfileTabNavigationBar(navController = navController)



        // NavHost to hold the profile screens
        NavHost(
            navController = navController,
            startDestination = NavigationRoutes.Authenticated.Profile.Overview.route,
            enterTransition = { fadeIn(animationSpec = tween(300)) },
            exitTransition = { fadeOut(animationSpec = tween(300)) },
            popEnterTransition = { fadeIn(animationSpec = tween(300)) },
            popExitTransition = { fadeOut(animationSpec = tween(300)) },
        ) {
            // The overview is the start destination, so this screen is what shows before any tab
            // is pressed and matches the default selected index of 0.
            composable(NavigationRoutes.Authenticated.Profile.Overview.route) {
                ProfileOverview(userState,authViewModel, navHostController = navHostController)
            }

            composable(NavigationRoutes.Authenticated.Profile.Edit.route) {
                EditProfileForm(userState,userViewModel=userViewModel,snackbarHostState = snackbarHostState, navController = navHostController,authViewModel=authViewModel)
            }

            composable(NavigationRoutes.Authenticated.Profile.Settings.route) {
                SettingsScreen(userState, snackbarHostState = snackbarHostState, authViewModel = authViewModel, navController = navHostController)
            }

            composable(NavigationRoutes.Authenticated.Profile.ChangePassword.route) {
                ChangePasswordForm(userState ,authViewModel = authViewModel, navController = navHostController, snackbarHostState = snackbarHostState)
            }
        }

    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ProfilePicture(profilePictureUrl: String?, onImageCropped: (Uri) -> Unit) {
    val context = LocalContext.current
    // A null result from this cast does not stop the launchers, which are obtained through the
    // composition rather than the activity.
    val activity = context as? ComponentActivity

    // Temporary storage for cropped image URI before saving to the ViewModel
    var tempCroppedImageUri by remember { mutableStateOf<Uri?>(null) }

    // Crop image launcher
    val cropImageLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Retrieve the cropped image URI
            Log.d("ProfilePicture", "Image cropped successfully")
            // This logs the raw data URI of the result Intent, which can differ from the output
            // URI uCrop reports below.
            Log.d("ProfilePicture", "Cropped image URI: ${result.data?.data}")
            // The result Intent is force-unwrapped, so a RESULT_OK delivered with no data Intent
            // throws here; UCrop.getOutput may still yield null, in which case no callback fires.
            val croppedUri = UCrop.getOutput(result.data!!)
            // Assign the cropped URI to a variable
            tempCroppedImageUri = croppedUri
            // The callback only runs for a non-null cropped URI, so a cancelled or failed crop
            // leaves the profile picture unchanged.
            croppedUri?.let { onImageCropped(it) }

        }
    }

    // Photo picker launcher
    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        Log.d("ProfilePicture", "Picked image URI: $uri")
        // A null URI means the picker was dismissed without a choice, and nothing further happens.
        uri?.let {
            context?.let {ctx->
                val contentResolver = ctx.contentResolver

                // Get the file name from the URI
                val fileName = getFileNameFromUri(contentResolver, uri) ?: "image"

                // Create a temporary destination file in the app's cache
                val destinationUri = Uri.fromFile(File(ctx.cacheDir, "cropped_$fileName"))

                // Launch uCrop for cropping
                val uCropIntent = UCrop.of(uri, destinationUri)
                    .withAspectRatio(1f, 1f)
                    .withMaxResultSize(500, 500)
                    .getIntent(ctx)

                // Launch the cropping screen
                cropImageLauncher.launch(uCropIntent)

            }

        }
    }

    // For Android 13+ (API 33) or lower (below 33), we need to handle different permissions
    val imagePermissionState = rememberPermissionState(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ uses the READ_MEDIA_IMAGES permission
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else {
            // For lower versions (API < 33), we need READ_EXTERNAL_STORAGE
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        }
    )

    // Both null and whitespace-only URLs fall back to the bundled drawable, so an empty string
    // from the user state never reaches the image loader.
    val painter: Painter = if (!profilePictureUrl.isNullOrBlank()) {
        // If profilePictureUrl is not blank, use the URL for the image
        rememberAsyncImagePainter(profilePictureUrl)
    } else {
        // Otherwise use the placeholder drawable
        painterResource(id = R.drawable.ic_profile) // Default placeholder image from drawable
    }

    // LazyColumn to hold image and button
    LazyColumn(
        modifier = Modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Profile picture and upload button
        item {

            // Profile picture Image Composable
            Image(
                painter = painter,
                contentDescription = "Profile Picture",
                modifier = Modifier
                    .size(120.dp)
                    .clip(CircleShape) // Make the image round and smaller
                    .background(Color.Gray), // Add a background if needed
                contentScale = ContentScale.Crop // Scale the image to fill the size
            )

            // The gap separates the round image from the upload button inside the same list item.
            Spacer(modifier = Modifier.height(8.dp))




            // Button for uploading the profile picture
            Button(
                onClick = {
                    // Check permission only for Android versions lower than 13
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        // Check if permission is granted for below Android 13
                        if (!imagePermissionState.status.isGranted) {
                            // If permission is not granted, request it
                            imagePermissionState.launchPermissionRequest()
                        } else {
                            // If granted, open photo picker
                            photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))

                        }
                    } else {
                        // For Android 13+, proceed directly to photo picker without checking permission
                        photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    }
                }) {
                // On Android 12 and lower the first press only requests storage permission; the
                // picker opens on a later press once access is granted.
                Text("Upload Profile Picture")
            }
        }
    }
}



 /**
  * Returns the provider's DISPLAY_NAME for the first row, or null when the query returns no
  * cursor, the column is absent (index -1) or the cursor is empty; the cursor is always closed by
  * use.
  */
 fun getFileNameFromUri(contentResolver: ContentResolver, uri: Uri): String? {
    var name: String? = null
    contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        // The column index is checked before moving the cursor so a provider without DISPLAY_NAME
        // yields null instead of an exception from getString.
        if (nameIndex != -1 && cursor.moveToFirst()) {
            name = cursor.getString(nameIndex)
        }
    }
    return name
}




@Composable
fun ProfileTabNavigationBar(navController: NavHostController) {
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route

    val profileTabs = listOf(
        CourseTabItem(
            title = "Overview",
            icon = Icons.Filled.Face,
            route = "profile-overview"
        ),
        CourseTabItem(
            title = "Edit Profile",
            icon = Icons.Filled.Edit,
            route = "profile-edit"
        ),
        CourseTabItem(
            title = "Settings",
            icon = Icons.Filled.Face,
            route = "profile-settings"
        ),

        CourseTabItem(
            title = "Change Password",
            icon = Icons.Filled.Edit,
            route = "change-password"
        ),
    )

    // Remember the current selected tab index, defaulting to 0 if no match is found
    var selectedTabIndex by remember { mutableIntStateOf(0) }

    // Effect to update selectedTabIndex based on currentRoute
    LaunchedEffect(currentRoute) {
        // Tab routes are plain strings matched against the back stack route, so they must stay
        // equal to the NavigationRoutes values registered in the NavHost or no tab will ever
        // match.
        val index = profileTabs.indexOfFirst { it.route == currentRoute }
        if (index != -1) {
            selectedTabIndex = index // Update index based on the valid route
        } else {
            // Any route not in the list, including null before the first destination is set,
            // selects the first tab.
            selectedTabIndex = 0 // Fallback to the first tab if no match found
        }
    }

    Column(modifier = Modifier,
        verticalArrangement= Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The row scrolls horizontally so the four tab labels can exceed the screen width without
        // being squeezed.
        ScrollableTabRow(selectedTabIndex = selectedTabIndex ) {
            profileTabs.forEachIndexed { index, tab ->
                val isSelected = selectedTabIndex == index // Check if this tab is selected

                LeadingIconTab(
                    selected = isSelected, // Determine if the tab should be selected
                    onClick = {
                        selectedTabIndex = index // Update selected tab index
                        navController.navigate(tab.route) {
                            // The pop target is this nested NavHost's start destination, so
                            // earlier profile tabs do not stay on the back stack.
                            popUpTo(NavigationRoutes.Authenticated.Profile.Overview.route) {
                                saveState = true // Save the state of the popped back stack
                                inclusive = false // Don't include the specified route in the pop
                            }
                            // Pressing the already selected tab reuses the current entry instead
                            // of stacking a duplicate.
                            launchSingleTop = true // Avoid multiple copies of the same destination
                            // Combined with saveState above, each tab's saved state is brought
                            // back when it is reopened instead of being rebuilt.
                            restoreState = true // Restore previous state when navigating back
                        }
                    },
                    text = { Text(tab.title) },
                    icon = {
                        tab.customIcon?.let {
                            // The icon slot reads customIcon only, so the Material icons set on
                            // each tab are not drawn and a tab without customIcon shows text
                            // alone.
                            Icon(
                                painter = painterResource(id = it),
                                contentDescription = tab.title,
                                modifier = Modifier
                                    .padding(4.dp)
                                    .size(16.dp)
                            )
                        }
                    }
                )
            }
        }
    }
}
