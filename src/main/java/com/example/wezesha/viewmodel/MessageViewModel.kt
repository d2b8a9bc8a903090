/*
 * Loads, creates, updates and deletes chat messages through a lazily obtained repository and
 * exposes the results as Compose state, plus a LiveData error text. One state holder serves the
 * single-message calls (fetch by id, create, update, delete), and another holds date-grouped lists
 * for the all-messages and unread loaders. Each call launches in viewModelScope, sets isLoading
 * and clears error, awaits a Result, then copies the state with isLoading false and either the
 * data or the error. Every failure also pushes ErrorHandler's text into errorMessage. Calls that
 * share a state holder overwrite each other, so whichever finishes last decides what the UI shows.
 */
package com.example.wezesha.viewmodel

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.AllMessages
import com.example.wezesha.models.MessageCRURequest
import com.example.wezesha.network.dependencyinjection.ErrorHandler
import com.example.wezesha.network.repository.elearning.MessageRepository
import com.example.wezesha.ui.state.AllChatMessageState
import com.example.wezesha.ui.state.ChatMessageState
import dagger.Lazy
import java.io.File
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies the repository wrapped in dagger's Lazy, so the repository is only created on the
 * first repository.get() call made by one of the methods below.
 */
@HiltViewModel
class MessageViewModel @Inject constructor(
    private val repository: Lazy<MessageRepository>
) : ViewModel() {

    /**
     * Holds the single message last fetched, created, updated or deleted; four methods write it,
     * so a slower earlier call can replace the fields of a later one.
     */
    private val _messageState = mutableStateOf(ChatMessageState())
    /**
     * Read-only view for composables; reading value inside composition subscribes them to each
     * copy assigned to _messageState.
     */
    val messageState: State<ChatMessageState> get() = _messageState

    /**
     * Shared by getAllMessages and getUserUnreadMessages; allMessagesTrackers always reflects the
     * last of the two to succeed.
     */
    private val _allMessagesState = mutableStateOf(AllChatMessageState())
    val allMessagesState: State<AllChatMessageState> get() = _allMessagesState

    /**
     * Receives ErrorHandler's text on any failure in this class; as LiveData it keeps the last
     * value, so an observer that starts later still receives the most recent error.
     */
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    /**
     * Loads every message of a chat grouped by date into allMessagesState.
     */
    fun getAllMessages(chatRef: String) {
        viewModelScope.launch {
            // The previous allMessagesTrackers stay in place while loading, so the UI can keep
            // showing the old list until a result arrives.
            _allMessagesState.value = _allMessagesState.value.copy(isLoading = true, error = "")
            repository.get().getAllMessages(chatRef)
                .onSuccess { messages ->
                    Log.d("MessageViewModel", "Fetched messages: $messages")
                    // Each group keeps its date and every message keeps its sender, file and
                    // chatRef; the only change is a null text becoming "", e.g. a file-only
                    // message with text null is shown with text "".
                    _allMessagesState.value = _allMessagesState.value.copy(
                        isLoading = false,
                        allMessagesTrackers = messages.map { allMessages ->
                            AllMessages(
                                date = allMessages.date,
                                messages = allMessages.messages.map { message ->
                                    message.copy(
                                        sender = message.sender,
                                        text = message.text ?: "", // Ensure non-null
                                        file = message.file,
                                        chatRef = message.chatRef
                                    )
                                }
                            )
                        },
                        error = ""
                    )
                    // Logs the whole state, including every message text, after the assignment
                    // above.
                    Log.d("MessageViewModel", "All messages state updated: ${_allMessagesState.value}")
                }
                .onFailure { error ->
                    _errorMessage.value = ErrorHandler.handleError(error)
                    Log.e("MessageViewModel", "Error fetching messages: ${error.message}")
                    // On failure the old allMessagesTrackers are kept; error holds the raw
                    // exception message (or "Unknown error" when it is null), which can differ
                    // from the handled text sent to errorMessage.
                    _allMessagesState.value = _allMessagesState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * Same flow and mapping as getAllMessages but for the unread source, and it writes the same
     * list state, so a success replaces the full list with only the unread groups.
     */
    fun getUserUnreadMessages(chatRef: String) {
        viewModelScope.launch {
            _allMessagesState.value = _allMessagesState.value.copy(isLoading = true, error = "")
            repository.get().getUserUnreadMessages(chatRef)
                .onSuccess { messages ->
                    Log.d("MessageViewModel", "Fetched unread messages: $messages")
                    _allMessagesState.value = _allMessagesState.value.copy(
                        isLoading = false,
                        allMessagesTrackers = messages.map { allMessages ->
                            AllMessages(
                                date = allMessages.date,
                                messages = allMessages.messages.map { message ->
                                    message.copy(
                                        sender = message.sender,
                                        text = message.text ?: "", // Ensure non-null
                                        file = message.file,
                                        chatRef = message.chatRef
                                    )
                                }
                            )
                        },
                        error = ""
                    )
                }
                .onFailure { error ->
                    _errorMessage.value = ErrorHandler.handleError(error)
                    Log.e("MessageViewModel", "Error fetching unread messages: ${error.message}")
                    _allMessagesState.value = _allMessagesState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * Fetches one message and copies its fields into messageState; error is cleared at the start,
     * so a stale error never sits next to the new message.
     */
    fun getMessageById(id: String) {
        viewModelScope.launch {
            _messageState.value = _messageState.value.copy(isLoading = true, error = "")
            repository.get().getMessageById(id)
                .onSuccess { message ->
                    Log.d("MessageViewModel", "Fetched message by ID: $message")
                    // A null text becomes "" here, the same as in the list mapping above.
                    _messageState.value = _messageState.value.copy(
                        isLoading = false,
                        text = message.text ?: "",
                        sender = message.sender,
                        chatRef = message.chatRef,
                        file = message.file ?: "" // Handle null file
                    )
                }
                .onFailure { error ->
                    _errorMessage.value = ErrorHandler.handleError(error)
                    // Failure leaves the previous message's text, sender, chatRef and file in
                    // place and only sets isLoading and error.
                    Log.e("MessageViewModel", "Error fetching message by ID: ${error.message}")
                    _messageState.value = _messageState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * Sends a new message; file is passed to the repository as given, including null, and the
     * returned message becomes the current messageState.
     */
    fun createMessage(user: String, text: String,  file: File?, chatRef: String) {
        viewModelScope.launch {
            _messageState.value = _messageState.value.copy(isLoading = true, error = "")
            val result = repository.get().createMessage(user, text, file, chatRef)

            Log.d("MessageViewModel", "Create message result: $result")

            // Branches on isSuccess instead of onSuccess/onFailure; the outcome matches the other
            // methods.
            if (result.isSuccess) {
                val message = result.getOrThrow()
                Log.d("MessageViewModel", "Create message success: $message")
                // Same mapping as getMessageById: null text becomes "" and a null file becomes
                // "".
                _messageState.value = _messageState.value.copy(
                    isLoading = false,
                    text = message.text ?: "",
                    sender = message.sender,
                    chatRef = message.chatRef,
                    file = message.file ?: "" // Handle null file
                )
            } else {
                // A Result that is not a success always carries an exception, so exceptionOrNull
                // is non-null here and the !! on the next line holds.
                val error = result.exceptionOrNull()
                _errorMessage.value = ErrorHandler.handleError(error!!)
                Log.e("MessageViewModel", "Create message error: ${error.message}")
                _messageState.value = _messageState.value.copy(
                    isLoading = false,
                    error = error.message ?: "Unknown error"
                )
            }
        }
    }

    /**
     * Applies the request to the message with this id and shows the returned message; unlike
     * getMessageById and createMessage, a null file is stored as null here rather than "".
     */
    fun updateMessage(id: String, request: MessageCRURequest) {
        viewModelScope.launch {
            _messageState.value = _messageState.value.copy(isLoading = true, error = "")
            repository.get().updateMessage(id, request)
                .onSuccess { message ->
                    _messageState.value = _messageState.value.copy(
                        isLoading = false,
                        text = message.text ?: "",
                        sender = message.sender,
                        chatRef = message.chatRef,
                        file = message.file
                    )
                }
                .onFailure { error ->
                    _errorMessage.value = ErrorHandler.handleError(error)
                    Log.e("MessageViewModel", "Error updating message: ${error.message}")
                    _messageState.value = _messageState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
        }
    }

    /**
     * Deletes by id; the success value is ignored.
     */
    fun deleteMessage(id: String) {
        viewModelScope.launch {
            _messageState.value = _messageState.value.copy(isLoading = true, error = "")
            repository.get().deleteMessage(id)
                .onSuccess {
                    // After a delete the current message is blanked: text becomes "" and sender,
                    // chatRef and file become null, so the UI no longer shows the deleted message.
                    _messageState.value = _messageState.value.copy(
                        isLoading = false,
                        text = "",
                        sender = null,
                        chatRef = null,
                        file = null
                    )
                }
                .onFailure { error ->
                    _errorMessage.value = ErrorHandler.handleError(error)
                    // On failure the message fields stay as they were, so the UI still shows the
                    // message that could not be deleted.
                    Log.e("MessageViewModel", "Error deleting message: ${error.message}")
                    _messageState.value = _messageState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Unknown error"
                    )
                }
        }
    }
}
