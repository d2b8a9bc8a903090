/*
 * Keeps two Compose states, one for a single forum and one for a list of forums, and fills them
 * from coroutines launched in viewModelScope. Each load first marks its state as loading, asks the
 * forum repository for forums, then for each forum fetches the last message through the message
 * repository. When a message comes back, it resolves the sender's ID to a display name through the
 * user repository. On success the loading flag is cleared; on failure the exception message is
 * stored as the error.
 */
package com.example.wezesha.viewmodel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.network.repository.UserRepository
import com.example.wezesha.network.repository.elearning.ForumRepository
import com.example.wezesha.network.repository.elearning.MessageRepository
import com.example.wezesha.ui.state.AllForumsState
import com.example.wezesha.ui.state.ForumState
import dagger.Lazy
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The repositories are wrapped in dagger Lazy, so each one is created only on its first get() call
 * and then reused for later calls.
 */
@HiltViewModel
class ForumViewModel @Inject constructor(
    private val forumRepository: Lazy<ForumRepository>,
    private val messageRepository: Lazy<MessageRepository>,
    private val userRepository: Lazy<UserRepository> // Lazy injection of UserRepository
) : ViewModel() {

    // State to manage one forum in the UI
    private val _forumState = mutableStateOf(ForumState())
    /**
     * Read-only view for the UI. Only this class writes through _forumState.
     */
    val forumState: State<ForumState> = _forumState

    // State to manage all forums in the UI
    private val _allForumsState = mutableStateOf(AllForumsState())
    /**
     * Shared by getAllForums and getAllForumsTheUserIsIn, so whichever of them finishes last
     * decides the list that is shown.
     */
    val allForumsState: State<AllForumsState> = _allForumsState

    // Function to fetch all forums from the repository
    fun getAllForums() {
        // The coroutine is cancelled when the ViewModel is cleared. Two overlapping calls run
        // concurrently, and each writes its own result.
        viewModelScope.launch {
            // Sets loading and clears any old error, but keeps the previous forums list so it
            // stays visible while loading.
            _allForumsState.value = _allForumsState.value.copy(
                isLoading = true,
                error = ""
            )

            // Call the repository method to fetch all forums
            val result = forumRepository.get().getAllForums()

            if (result.isSuccess) {
                val forums = result.getOrThrow()
                // This snapshot is taken before the suspending per-forum lookups. The final write
                // copies from it, not from whatever the state holds once the loop ends.
                val currentState = _allForumsState.value

                // Map each Forum to ForumState, adding last message details
                val forumStates = forums.map { forum ->
                    val (lastMessage, lastSender) = getLastMessageFromForum(forum.id ?: "")
                    // Lookups run one forum at a time. Each forum waits for its message call, and
                    // sometimes a user call too, so 10 forums can mean up to 20 calls in sequence.
                    // A null forum id is passed on as an empty string.
                    Log.d("ForumViewModel", "Last message for forum ${forum.id}: $lastMessage, sender: $lastSender")

                    // The helper returns (null, null) only when getLastMessage fails. A message
                    // with a null text but a non-null sender still goes to the else branch.
                    if (lastMessage == null && lastSender == null) {
                        // If no messages, just return the forum state
                        ForumState(
                            id = forum.id,
                            forumName = forum.forumName,
                            forumUsers = forum.forumUsers,
                            chatCourse = forum.chatCourse,
                            lastSender = forum.lastSender ?: "Unknown User",
                            lastMessage = lastMessage,
                            profileImage = forum.profileImageRes.toString()
                        )
                    } else {
                        // Fetch the last sender's first and last name
                        val userResult = userRepository.get().returnUserFirstAndLastName(lastSender ?: "")
                        Log.d("ForumViewModel", "User result for last sender: $userResult")

                        // Fallback chain for the sender name. The resolved first and last name is
                        // used if the lookup succeeded. Otherwise the forum's stored lastSender is
                        // used, and if that is null, "Unknown User".
                        val lastSenderRealName = if (userResult.exceptionOrNull() == null) {
                            userResult.getOrThrow() // Successfully retrieved first and last name
                        } else {
                            forum.lastSender ?: "Unknown User" // Fallback if retrieval failed
                        }
                        Log.d("ForumViewModel", "Formatted last sender: $lastSenderRealName")

                        // Built fresh rather than copied, so isLoading and error take the
                        // ForumState defaults.
                        ForumState(
                            id = forum.id,
                            forumName = forum.forumName,
                            chatCourse = forum.chatCourse,
                            lastSender = lastSenderRealName, // use the real name of the last sender
                            lastMessage = lastMessage,
                            profileImage = forum.profileImageRes.toString()
                        )
                    }
                }

                // Update the state with the forum list and stop loading
                _allForumsState.value = currentState.copy(
                    forums = forumStates,
                    isLoading = false
                )
            }

            // Handle errors
            result.exceptionOrNull()?.let { error ->
                _allForumsState.value = _allForumsState.value.copy(
                    error = error.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }


    /**
     * Loads one forum into _forumState by copying over the current value. Fields not named in the
     * copy, such as a cleared error, carry over.
     */
    fun getOneForum(id: String) {
        viewModelScope.launch {
            // Clears the previous error and sets loading. The previous forum's fields stay until
            // the new data arrives.
            _forumState.value = _forumState.value.copy(
                isLoading = true,
                error = ""
            )

            // The result is a Result. Only one of the success branch and the error block below
            // runs for it.
            val result = forumRepository.get().getForumById(id)
            Log.d("ForumViewModel", "getOneForum: $result")

            if (result.isSuccess) {
                val forum = result.getOrThrow()
                // Uses the same helper as the list loaders, so a failed message lookup looks like
                // a forum with no messages.
                val (lastMessage, lastSender) = getLastMessageFromForum(forum.id ?: "")
                Log.d("ForumViewModel", "Last message for forum ${forum.id}: $lastMessage, sender: $lastSender")

                // No message found, so the forum's own stored lastSender fills the sender field
                // instead of a looked-up name.
                if (lastMessage == null && lastSender == null) {
                    _forumState.value = _forumState.value.copy(
                        id = forum.id,
                        forumName = forum.forumName,
                        forumUsers = forum.forumUsers,
                        chatCourse = forum.chatCourse,
                        lastSender = forum.lastSender ?: "Unknown User",
                        lastMessage = lastMessage,
                        profileImage = forum.profileImageRes.toString(),
                        isLoading = false
                    )
                    Log.d("ForumViewModel", "Forum state $forumState" )
                } else {
                    val userResult = userRepository.get().returnUserFirstAndLastName(lastSender ?: "")
                    Log.d("ForumViewModel", "User result for last sender: $userResult")

                    // Same fallback as in the list loaders: the resolved name, else the stored
                    // lastSender, else "Unknown User".
                    val lastSenderRealName = if (userResult.exceptionOrNull() == null) {
                        userResult.getOrThrow()
                    } else {
                        forum.lastSender ?: "Unknown User"
                    }
                    Log.d("ForumViewModel", "Formatted last sender: $lastSenderRealName")

                    // isLoading is cleared in the same write that sets the data, so the UI never
                    // shows the new data and the loading flag at once.
                    _forumState.value = _forumState.value.copy(
                        id = forum.id,
                        forumName = forum.forumName,
                        forumUsers = forum.forumUsers,
                        chatCourse = forum.chatCourse,
                        lastSender = lastSenderRealName,
                        lastMessage = lastMessage,
                        profileImage = forum.profileImageRes.toString(),
                        isLoading = false
                    )
                    Log.d("ForumViewModel", "Forum state $forumState" )

                }
            }

            // Runs only when the forum lookup itself failed. A null exception message becomes
            // "Unknown error". Failures of the message or user lookups never reach this block.
            result.exceptionOrNull()?.let { error ->
                _forumState.value = _forumState.value.copy(
                    error = error.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }

    /**
     * Same flow as getAllForums, but the repository filters the forums by userId. The ID is passed
     * as given, including null.
     */
    fun getAllForumsTheUserIsIn(userId: String?) {
        viewModelScope.launch {
            _allForumsState.value = _allForumsState.value.copy(
                isLoading = true,
                error = ""
            )

            // The result is logged before its success is checked, so failures also appear in the
            // log.
            val result = forumRepository.get().getAllForumsTheUserIsIn(userId)
            Log.d("ForumViewModel","getAllForumsTheUserIsIn: $result")

            if (result.isSuccess) {
                val forums = result.getOrThrow()
                // As in getAllForums, later writes to _allForumsState during the loop are replaced
                // by the copy made from this snapshot.
                val currentState = _allForumsState.value

                // Map each Forum to ForumState, adding last message details
                val forumStates = forums.map { forum ->
                    // Get the last message for each forum
                    val (lastMessage, lastSender) = getLastMessageFromForum(forum.id ?: "")

                    Log.d("ForumViewModel", "Last message for forum ${forum.id}: $lastMessage, sender: $lastSender")

                    // Both being null means the message lookup failed, so the stored lastSender is
                    // used without a user lookup.
                    if (lastMessage == null && lastSender == null) {
                        // If no messages, just return the forum state
                        ForumState(
                            id = forum.id,
                            forumName = forum.forumName,
                            chatCourse = forum.chatCourse,
                            lastSender = forum.lastSender ?: "Unknown User",
                            lastMessage = lastMessage,
                            profileImage = forum.profileImageRes.toString()
                        )
                    } else {
                        // Fetch the last sender's first and last name
                        val userResult = userRepository.get().returnUserFirstAndLastName(lastSender ?: "")
                        Log.d("ForumViewModel", "User result for last sender: $userResult")

                        // If the user lookup fails, the name falls back to the forum's stored
                        // lastSender, then to "Unknown User".
                        val lastSenderRealName = if (userResult.exceptionOrNull() == null) {
                            userResult.getOrThrow()
                        } else {
                            forum.lastSender ?: "Unknown User"
                        }
                        Log.d("ForumViewModel", "Formatted last sender: $lastSenderRealName")

                        // Built fresh, so isLoading and error take their ForumState defaults here
                        // too.
                        ForumState(
                            id = forum.id,
                            forumName = forum.forumName,
                            chatCourse = forum.chatCourse,
                            lastSender = lastSenderRealName,
                            lastMessage = lastMessage,
                            profileImage = forum.profileImageRes.toString()
                        )
                    }
                }

                // Update the state with the forum list and stop loading
                _allForumsState.value = currentState.copy(
                    forums = forumStates,
                    isLoading = false
                )
            }

            // Handle errors
            result.exceptionOrNull()?.let { error ->
                _allForumsState.value = _allForumsState.value.copy(
                    error = error.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }

    // Returns both the message content and sender UID of the forum's last message
    private suspend fun getLastMessageFromForum(forumId: String): Pair<String?, String?> {
        // Suspends on the message repository. Any exception it carries is reduced to the result
        // below.
        val result = messageRepository.get().getLastMessage(forumId)
        Log.d("ForumViewModel", "getLastMessageFromForum: $result")

        // Return Pair(message content, sender UID reference) or (null, null)
        return if (result.exceptionOrNull() == null) {
            val message = result.getOrThrow()
            // Either field can itself be null if the message lacks it. The callers only skip the
            // name lookup when both are null.
            Pair(message.text, message.sender)
        } else {
            // Every failure becomes (null, null). The cause is logged above but never stored in
            // the UI state.
            Pair(null, null)
        }
    }

}
