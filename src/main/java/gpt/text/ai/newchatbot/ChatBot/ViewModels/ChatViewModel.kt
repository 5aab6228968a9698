/*
 * Holds the live chat screen state: a message list, a status value and the current chat id, each
 * exposed as a read-only StateFlow. Every send method follows one order: append the user
 * bubble(s), append a LOADING placeholder, set Loading, hand fresh callbacks from makeCallbacks to
 * the repository, then copy the repository's chat id. Callbacks rewrite the placeholder in place
 * as text streams in, then clear it on finish or error. Loading a stored chat rebuilds the list
 * from repository rows, and starting or stopping cancels generation through the repository.
 */
package gpt.text.ai.newchatbot.ChatBot.ViewModels

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.ChatMessage
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.ChatState
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.MessageType
import gpt.text.ai.newchatbot.ChatBot.Repositry.ChatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ChatViewModel(
    private val repository: ChatRepository
) : ViewModel() {

    /**
     * Moves from Idle to Loading when a request starts, to Streaming on each chunk, then back to
     * Idle, or to Error or Stopped.
     */
    private val _state = MutableStateFlow<ChatState>(ChatState.Idle)
    val state: StateFlow<ChatState> = _state.asStateFlow()

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = _messages.asStateFlow()

    /**
     * Stays null until a stored chat is loaded or the repository reports a non-empty id after a
     * send or image save.
     */
    private val _currentChatId = MutableStateFlow<String?>(null)
    val currentChatId: StateFlow<String?> = _currentChatId.asStateFlow()

    /**
     * Uses update, which retries its lambda until the write succeeds, so an append is not lost
     * when another writer changes the list at the same moment.
     */
    private fun addMessage(msg: ChatMessage) {
        _messages.update { it + msg }
    }

    /**
     * Public append that reads the list, copies it, adds the message and writes the copy back in
     * separate steps.
     */
    fun addLocalMessage(message: ChatMessage) {
        val list = _messages.value.toMutableList()
        list.add(message)
        _messages.value = list
    }

    /**
     * Builds a fresh set of chunk, final and error handlers for each request, all writing the same
     * message list and state.
     */
    private fun makeCallbacks(): Triple<
            (String) -> Unit,
            (String) -> Unit,
            (Throwable) -> Unit
            > {
        // The whole bubble text is replaced with each value, so a caller must pass the full text
        // so far; passing only the newest piece would show only that piece.
        val onChunk: (String) -> Unit = { accumulated ->
            replaceLastAiOrLoading(accumulated)
            _state.update { ChatState.Streaming(accumulated) }
        }
        // If chunks already turned the placeholder into an AI bubble, ensureAiBubble adds nothing;
        // if none came, the final text becomes a new bubble, and an empty final text adds no
        // bubble.
        val onFinal: (String) -> Unit = { finalText ->
            removeLoadingBubble()
            if (finalText.isNotEmpty()) ensureAiBubble(finalText)
            _state.update { ChatState.Idle }
        }
        // The LOADING bubble is dropped but any partly streamed AI text stays in the list.
        val onError: (Throwable) -> Unit = { e ->
            removeLoadingBubble()
            _state.update { ChatState.Error(e.message ?: "Unknown error") }
        }
        return Triple(onChunk, onFinal, onError)
    }

    /**
     * Skips the append when the last message is already an AI message, so a final answer does not
     * duplicate the bubble that streaming built.
     */
    private fun ensureAiBubble(text: String) {
        val last = _messages.value.lastOrNull()
        if (last?.isAiMessage == true) return
        addMessage(
            ChatMessage(
                type = MessageType.AI_TEXT,
                text = text
            )
        )
    }

    /**
     * Picks the newest message that is AI or loading. Example: [USER "hi", LOADING] and "He" gives
     * [USER "hi", AI "He"]; a later "Hello" rewrites index 1 again. With no such message the text
     * is appended.
     */
    private fun replaceLastAiOrLoading(text: String) {
        _messages.update { current ->
            val idx = current.indexOfLast { it.isAiMessage || it.isLoading }
            if (idx != -1) {
                val updated = current.toMutableList()
                updated[idx] = current[idx].copy(
                    type = MessageType.AI_TEXT,
                    text = text
                )
                updated
            } else {
                current + ChatMessage(
                    type = MessageType.AI_TEXT,
                    text = text
                )
            }
        }
    }

    /**
     * The id is published at once, before loading starts, so it stays set even if loading then
     * fails.
     */
    fun loadExistingChat(chatId: String) {
        _currentChatId.update { chatId }

        viewModelScope.launch {
            try {
                // Rows are mapped one by one in list order; each image decode waits on
                // Dispatchers.IO before the next row is handled.
                val entities = repository.getMessagesForChat(chatId)
                val messages = entities.map { entity ->
                    when {
                        entity.role == "user" && entity.imagePath?.isNotEmpty() == true -> {
                            val bitmap = withContext(
                                Dispatchers.IO,
                                ChatViewModelLoadExistingChatChatMessagesBitmapClosure2x1x1(entity)
                            )
                            ChatMessage(
                                type = MessageType.USER_IMAGE,
                                text = entity.text ?: "",
                                bitmap = bitmap,
                                imagePath = entity.imagePath
                            )
                        }
                        entity.role == "user_text_caption" -> {
                            ChatMessage(
                                type = MessageType.USER_TEXT,
                                text = entity.text ?: ""
                            )
                        }
                        entity.role == "user" && (!entity.pdfPath.isNullOrEmpty() || !entity.pdfName.isNullOrEmpty()) -> {
                            ChatMessage(
                                type = MessageType.USER_PDF,
                                text = entity.text ?: "",
                                pdfName = entity.pdfName ?: ""
                            )
                        }
                        entity.role == "user" -> {
                            ChatMessage(
                                type = MessageType.USER_TEXT,
                                text = entity.text ?: ""
                            )
                        }
                        // ─── AI Image ────────────────────────────────────────────
                        entity.role == "assistant" && !entity.imagePath.isNullOrEmpty() -> {
                            val bitmap = withContext(
                                Dispatchers.IO,
                                ChatViewModelLoadExistingChatChatMessagesBitmapClosure2x1x2(entity)
                            )
                            // For AI images the stored path, not the row text, goes into the text
                            // field.
                            ChatMessage(
                                type = MessageType.AI_IMAGE,
                                text = entity.imagePath ?: "",
                                bitmap = bitmap
                            )
                        }
                        else -> {
                            // Assistant text
                            ChatMessage(
                                type = MessageType.AI_TEXT,
                                text = entity.text ?: ""
                            )
                        }
                    }
                }
                // The whole list is replaced rather than appended to, so any earlier bubbles
                // vanish.
                _messages.value = messages
                _state.update { ChatState.Idle }
                // Called only after the rebuilt list is published; a thrown exception skips it and
                // leaves the previous messages in place.
                repository.initializeChat(chatId)
            } catch (e: Exception) {
                _state.update { ChatState.Error(e.message ?: "Failed to load chat") }
            }
        }
    }

    /**
     * Stops any running generation so callbacks do not keep writing to a discarded model.
     */
    override fun onCleared() {
        super.onCleared()
        repository.cancelGeneration()
    }

    /**
     * Drops every LOADING entry, not just the newest one.
     */
    fun removeLoadingBubble() {
        _messages.update { current -> current.filter { !it.isLoading } }
    }

    /**
     * Keeps the first fromIndex messages. Example: five messages and fromIndex 3 keep indexes 0 to
     * 2; fromIndex 5 or more keeps all five. A negative index makes take throw. The chat id is not
     * synced here.
     */
    fun regenerate(prompt: String, fromIndex: Int) {
        _messages.update {
            if (fromIndex < it.size) it.take(fromIndex) else it
        }
        addMessage(
            ChatMessage(
                type = MessageType.LOADING
            )
        )
        _state.update { ChatState.Loading }
        val (onChunk, onFinal, onError) = makeCallbacks()
        repository.sendMessage(prompt, onChunk, onFinal, onError)
    }

    fun send(prompt: String) {
        // Blank input returns before any bubble is added or state changes.
        if (prompt.isBlank()) return
        addMessage(
            ChatMessage(
                type = MessageType.USER_TEXT,
                text = prompt
            )
        )
        addMessage(
            ChatMessage(
                type = MessageType.LOADING
            )
        )
        _state.update { ChatState.Loading }
        val (onChunk, onFinal, onError) = makeCallbacks()
        repository.sendMessage(prompt, onChunk, onFinal, onError)
        // Runs after sendMessage returns, so it copies whatever id the repository holds at that
        // moment.
        syncChatId()
    }

    /**
     * The user bubble shows userText and the file name, while actualPrompt goes only to the
     * repository.
     */
    fun sendFileWithText(
        fileName: String,
        userText: String,
        actualPrompt: String
    ) {
        addMessage(
            ChatMessage(
                type = MessageType.USER_PDF,
                text = userText,
                pdfName = fileName
            )
        )
        addMessage(
            ChatMessage(
                type = MessageType.LOADING
            )
        )
        _state.update { ChatState.Loading }
        val (onChunk, onFinal, onError) = makeCallbacks()
        repository.sendFileAttachmentMessage(
            fileName = fileName,
            userText = userText,
            actualPrompt = actualPrompt,
            onChunk = onChunk,
            onComplete = onFinal,
            onError = onError
        )
        syncChatId()
    }

    fun sendImageAsText(
        prompt: String,
        extractedText: String,
        bitmap: Bitmap,
        imagePath: String? = null
    ) {
        // The image bubble carries the prompt as its caption; a non-blank prompt also gets its own
        // text bubble below it.
        addMessage(
            ChatMessage(
                type = MessageType.USER_IMAGE,
                bitmap = bitmap,
                caption = prompt,
                imagePath = imagePath
            )
        )
        if (prompt.isNotBlank()) {
            addMessage(
                ChatMessage(
                    type = MessageType.USER_TEXT,
                    text = prompt
                )
            )
        }
        addMessage(
            ChatMessage(
                type = MessageType.LOADING
            )
        )
        _state.update { ChatState.Loading }
        val (onChunk, onFinal, onError) = makeCallbacks()
        // A blank prompt is swapped for a fixed sentence so the request is never sent with empty
        // instructions.
        repository.sendMessageWithExtractedText(
            prompt = prompt.ifBlank { "Here is text extracted from an image." },
            extractedText = extractedText,
            bitmap = bitmap,
            onChunk = onChunk,
            onComplete = onFinal,
            onError = onError
        )
        syncChatId()
    }

    /**
     * When displayText is blank only the LOADING bubble appears, yet actualPrompt is still sent.
     */
    fun sendWithDisplayText(displayText: String, actualPrompt: String) {
        if (displayText.isNotBlank()) {
            addMessage(
                ChatMessage(
                    type = MessageType.USER_TEXT,
                    text = displayText
                )
            )
        }
        addMessage(
            ChatMessage(
                type = MessageType.LOADING
            )
        )
        _state.update { ChatState.Loading }
        val (onChunk, onFinal, onError) = makeCallbacks()
        repository.sendMessageWithDisplayText(
            displayText = displayText,
            actualPrompt = actualPrompt,
            onChunk = onChunk,
            onComplete = onFinal,
            onError = onError
        )
        syncChatId()
    }

    /**
     * Same order as sendImageAsText, except the bubbles show displayText and the repository gets
     * actualPrompt, with the same default sentence when it is blank.
     */
    fun sendWithImageAndDisplayTextAsText(
        displayText: String,
        actualPrompt: String,
        bitmap: Bitmap,
        extractedText: String,
        imagePath: String? = null
    ) {
        addMessage(
            ChatMessage(
                type = MessageType.USER_IMAGE,
                bitmap = bitmap,
                caption = displayText,
                imagePath = imagePath
            )
        )
        if (displayText.isNotBlank()) {
            addMessage(
                ChatMessage(
                    type = MessageType.USER_TEXT,
                    text = displayText
                )
            )
        }
        addMessage(
            ChatMessage(
                type = MessageType.LOADING
            )
        )
        _state.update { ChatState.Loading }
        val (onChunk, onFinal, onError) = makeCallbacks()
        repository.sendMessageWithImageAndDisplayTextAsText(
            displayText = displayText,
            actualPrompt = actualPrompt.ifBlank { "Here is text extracted from an image." },
            extractedText = extractedText,
            bitmap = bitmap,
            onChunk = onChunk,
            onComplete = onFinal,
            onError = onError
        )
        syncChatId()
    }

    /**
     * Cancels before clearing history so a running stream is stopped before the state is reset;
     * the id goes back to null.
     */
    fun startNewChat() {
        repository.cancelGeneration()
        repository.clearHistory()
        _messages.update { emptyList() }
        _state.update { ChatState.Idle }
        _currentChatId.update { null }
    }

    /**
     * Replaces the placeholder with a fixed notice bubble and leaves the state at Stopped instead
     * of Idle.
     */
    fun stopGeneration() {
        repository.cancelGeneration()
        removeLoadingBubble()
        addMessage(
            ChatMessage(
                type = MessageType.AI_TEXT,
                text = "⚠️ Response stopped by user"
            )
        )
        _state.update { ChatState.Stopped }
    }

    /**
     * An empty repository id leaves the current value unchanged, so a known id is never
     * overwritten with an empty one.
     */
    private fun syncChatId() {
        val realId = repository.currentChatId
        if (realId.isNotEmpty()) _currentChatId.update { realId }
    }

    /**
     * Any exception from the repository is caught and dropped, so the state and the messages are
     * not changed.
     */
    fun updateSessionTitle(chatId: String, toolName: String) {
        viewModelScope.launch {
            try {
                repository.updateSessionTitle(chatId, toolName)
            } catch (e: Exception) {
                // Title update failures are ignored
            }
        }
    }

    /**
     * Persists a generated AI image together with the user's prompt, then
     * publishes the resulting chat id and optionally sets the session title.
     *
     * @param imagePath  Absolute file path of the saved image
     * @param userPrompt The prompt/caption the user typed (used as the user message in DB)
     * @param toolTitle  Optional display title for the session card
     * @param onPersisted Called with the chatId once the save has completed
     */
    fun persistAiImageMessage(
        imagePath: String,
        userPrompt: String,
        toolTitle: String? = null,
        onPersisted: ((chatId: String) -> Unit)? = null
    ) {
        viewModelScope.launch {
            repository.saveAiImageMessage(imagePath, userPrompt)

            // The id is read after the save, since the save may create the chat.
            val chatId = repository.currentChatId
            // With an empty id, the id update, title update and onPersisted are all skipped.
            if (chatId.isNotEmpty()) {
                _currentChatId.update { chatId }

                // Use the tool name as the session title when one is given
                if (!toolTitle.isNullOrBlank()) {
                    repository.updateSessionTitle(chatId, toolTitle)
                }

                onPersisted?.invoke(chatId)
            }
        }
    }

    /**
     * Creates a ChatViewModel whatever class is requested, hence the suppressed unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory(
        private val repository: ChatRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChatViewModel(repository) as T
        }
    }
}
