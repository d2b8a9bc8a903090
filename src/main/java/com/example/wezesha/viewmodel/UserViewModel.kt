/*
 * Holds the Compose-observable state for the signed-in user's profile, lists of users and a cache
 * of student names, all filled from a lazily obtained UserRepository. Each loader launches in
 * viewModelScope, sets isLoading, calls the repository, and writes the Result into userState or
 * allUserState through onSuccess and onFailure. The profile load runs once at construction, using
 * the id read from TokenManager. Updating details or uploading a picture writes an interim state
 * and then calls getUserDetails again, so the screen ends on freshly fetched data.
 */
package com.example.wezesha.viewmodel

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.UserCreateRequest
import com.example.wezesha.network.repository.UserRepository
import com.example.wezesha.store.TokenManager
import com.example.wezesha.ui.state.UserState
import com.example.wezesha.ui.state.allUsersState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Because the repository is injected as a Lazy, it is built on the first repository.get() call,
 * which is in init unless the stored user id is null.
 */
@HiltViewModel
class UserViewModel @Inject constructor(
    private val repository: Lazy<UserRepository>,
    tokenManager: TokenManager

    ): ViewModel() {
        /**
         * Every write goes through copy(), so any field a call does not name keeps its previous
         * value.
         */
        var userState = mutableStateOf(UserState())
            private set

    /**
     * getAllUsers and getAllRegularUsers both write this state, so when both run, whichever
     * finishes last decides the shown list.
     */
    var allUserState = mutableStateOf(allUsersState())
        private set

    /**
     * This is read once at construction. If it is null, the profile load in init only records the
     * "User ID not found." error.
     */
    internal  val userId: String? = tokenManager.getUserId()

    // Map to store student names (key is userId, value is full name)
    private val _studentNames = mutableStateMapOf<String, String>()
    /**
     * This is a read-only view over the snapshot map, so Compose readers recompose when
     * fetchStudentName adds or replaces an entry.
     */
    val studentNames: Map<String, String> get() = _studentNames

    /**
     * Kotlin runs initializers in textual order, so this block must stay below userState and
     * userId, which getUserDetails writes and reads.
     */
    init {
        getUserDetails(userId)
    }

    /**
     * Fetches all users
     */
    fun getAllUsers() = viewModelScope.launch {
        // An earlier error is kept while loading and is cleared only on success.
        allUserState.value = allUserState.value.copy(isLoading = true)

        repository.get().getAllUsers()
            .onSuccess { users ->
                allUserState.value = allUserState.value.copy(
                    isLoading = false, users = users, error = null
                )
            }
            .onFailure { err ->
                allUserState.value = allUserState.value.copy(
                    isLoading = false, error = err.message ?: "An error occurred while fetching users"
                )
            }
    }

    /**
     * Fetches all regular users by filtering users with the `is_regular_user` role
     */
    fun getAllRegularUsers() = viewModelScope.launch {
        allUserState.value = allUserState.value.copy(isLoading = true)

        // The filter map is handed to the repository as given.
        repository.get().getSomeUsers(
            filters = mapOf("is_regular_user" to "true")
        )
            .onSuccess { regularUsers ->
                allUserState.value = allUserState.value.copy(
                    isLoading = false, users = regularUsers, error = null
                )
            }
            .onFailure { err ->
                allUserState.value = allUserState.value.copy(
                    isLoading = false, error = err.message ?: "An error occurred while fetching regular users"
                )
            }
    }

    /**
     * Fetches details of a specific user from the repository based on user ID
     */
    internal fun getUserDetails(userId:String?=this.userId){
        // A null id returns at once without launching a coroutine, and isLoading is forced to
        // false.
        if (userId == null) {
            userState.value = userState.value.copy(
                isLoading = false,
                errorMessage = "User ID not found."
            )
            return
        }


        viewModelScope.launch{
            userState.value = userState.value.copy(isLoading = true)

            repository.get().getOneUser(id = userId)
                .onSuccess { user ->
                    // Ensure that the profile picture is not null or "null" string
                    val profilePictureUrl = user.profilePicture?.takeIf {
                        // A blank value, "null" or "NULL" becomes "", as does any string
                        // containing those four letters in any case.
                        !it.isNullOrBlank() && !it.contains("null", ignoreCase = true)
                    } ?: ""

                    // With firstName "Ana" and lastName null this gives "Ana " with a trailing
                    // space, and with both null it gives a single space.
                    val fullName = "${user.firstName ?: ""} ${user.lastName ?: ""}"
                    // The first true flag wins, so a user with both isAdmin and isTutor is shown
                    // as "Admin".
                    val role = when {
                        user.isSuperuser -> "Superuser"
                        user.isAdmin -> "Admin"
                        user.isTutor -> "Tutor"
                        user.isPartner -> "Partner"
                        user.isRegularUser -> "Student"
                        else -> "Other User"
                    }

                    // Setting errorMessage to null clears any failure message left by an earlier
                    // call.
                    userState.value = userState.value.copy(
                        isRefreshing = true,
                        isLoading = false,
                        userId = user.id.toString(),
                        firstName = user.firstName ?: "",
                        lastName = user.lastName ?: "",
                        userName = fullName,
                        userEmail = user.email ?: "",
                        userPhone = user.phoneNumber ?: "", // Handle missing phone number
                        userProfilePicture = profilePictureUrl,
                        userRole = role,
                        errorMessage = null
                    )
                }
                .onFailure { exception ->
                    userState.value = userState.value.copy(
                        isLoading = false,
                        errorMessage = exception.message ?: "Failed to load user details."
                    )
                }


        }

    }


    /**
     * Updates the user's details in the backend
     */
    fun updateUserDetails(id:String,firstName:String,lastName:String,email:String,phoneNumber:String,profilePicture:String) =
        viewModelScope.launch{
            userState.value = userState.value.copy(isLoading = true)

            // The arguments are positional, so their order must match UserCreateRequest's
            // constructor parameters.
            val userRequest = UserCreateRequest(firstName,lastName, email, phoneNumber,profilePicture)

            repository.get().updateUser(id,userRequest)
                .onSuccess { user ->
                    // Ensure that the profile picture is not null or "null" string
                    val profilePictureUrl = user.profilePicture?.takeIf {
                        !it.isNullOrBlank() && !it.contains("null", ignoreCase = true)
                    } ?: ""

                    // This interim state leaves firstName, lastName and userRole untouched until
                    // the refetch below replaces them.
                    userState.value = userState.value.copy(
                        isLoading = false,
                        userId = user.id.toString(),
                        userName = "${user.firstName ?: ""} ${user.lastName ?: ""}",
                        userEmail = user.email ?: "",
                        userPhone = user.phoneNumber ?: "", // Handle missing phone number, defaulting to empty string
                        userProfilePicture = profilePictureUrl,
                        errorMessage = ""
                    )

                    // The default argument reloads this.userId, the token's id, not the id passed
                    // in, so the refetch always shows the signed-in user.
                    getUserDetails()  // Now call getUserDetails after updating user state
                }
                .onFailure { err ->
                    userState.value = userState.value.copy(
                        isLoading = false, errorMessage = err.message ?: "Failed to update user."
                    )
                }
        }

    // Fetch student names and store them in the map
    fun fetchStudentName(studentId: String) {

        viewModelScope.launch {
            // The result is stored through toString(). A repeated studentId overwrites its earlier
            // entry.
            val userName=repository.get().returnUserFirstAndLastName(studentId)


            // Store the result text in the map with studentId as the key
            _studentNames[studentId] = userName.toString()

        }
    }

    fun uploadProfileImage(
        userId: String,
        context: Context,
        imageUri: Uri,
        fileName: String
    ) =
        viewModelScope.launch {
            try {
                userState.value = userState.value.copy(isLoading = true)

                // If the resolver returns null, the copy below is skipped and the temp file is
                // uploaded empty.
                val inputStream = context.contentResolver.openInputStream(imageUri)
                // createTempFile adds a unique part between "upload" and ".jpg", so concurrent
                // uploads do not share a file in cacheDir.
                val tempFile = File.createTempFile("upload", ".jpg", context.cacheDir)
                inputStream?.use { input ->
                    tempFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }

                // The body is always labeled image/jpeg, whatever format the chosen image is.
                val requestFile = tempFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
                // The form field name "profile_picture" and the temp file's name are sent as the
                // part's headers.
                val imagePart = MultipartBody.Part.createFormData("profile_picture", tempFile.name, requestFile)

                val result = repository.get().updateProfilePicture(userId, imagePart)
                Log.d("UserViewModel", "Upload result: $result")

                // On success the returned URL is stored without the "null" filter used elsewhere.
                // The getUserDetails call that follows replaces it with the filtered value.
                result.onSuccess { response ->
                    Log.d("UserViewModel", "Profile picture updated successfully")
                    userState.value = userState.value.copy(
                        isLoading = false,
                        userProfilePicture = response.profilePicture ?: "",
                        errorMessage = ""
                    )
                    getUserDetails()
                }.onFailure { error ->
                    Log.d("UserViewModel", "Upload failed: ${error.message}")
                    userState.value = userState.value.copy(
                        isLoading = false,
                        errorMessage = error.message ?: "Upload failed"
                    )
                }

            } catch (e: Exception) {
                // This catches errors thrown before or while calling the repository, such as a
                // failing resolver or file creation, and reports them in the same errorMessage
                // field as upload failures.
                userState.value = userState.value.copy(
                    isLoading = false,
                    errorMessage = e.message ?: "Unexpected error"
                )
            }
        }















}
