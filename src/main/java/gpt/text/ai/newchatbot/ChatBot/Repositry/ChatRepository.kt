/*
 * Keeps one chat conversation in two forms: an in-memory list of AiContent turns for the current
 * chat id, and Room rows for messages and sessions. Each send variant builds a user AiContent and
 * a suspend lambda that saves the user's rows, then passes both to startGeneration.
 * startGeneration cancels any running job, clears the stream buffer and launches a new job on an
 * IO scope. initializeChat and clearHistory choose currentChatId. loadChatHistory rebuilds the
 * history from stored rows, so the row formats written by the send methods and the mapping on
 * reload must stay in step.
 */
package gpt.text.ai.newchatbot.ChatBot.Repositry

import android.content.Context
import android.graphics.Bitmap
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.AiContent
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.content
import gpt.text.ai.newchatbot.RoomDB.DAOS.ChatMessageDao
import gpt.text.ai.newchatbot.RoomDB.DAOS.ChatSessionDao
import gpt.text.ai.newchatbot.RoomDB.Entities.ChatMessageEntity
import gpt.text.ai.newchatbot.RoomDB.Entities.ChatSessionEntity
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class ChatRepository(
    private val context: Context,
    private val chatMessageDao: ChatMessageDao,
    private val chatSessionDao: ChatSessionDao,
) {
    /**
     * Model-facing turns for currentChatId. loadChatHistory rebuilds it, initializeChat(null) and
     * clearHistory empty it, and removeMessagesFromPosition trims it from the end. It is internal,
     * so other code in the module can also change it.
     */
    internal val history: MutableList<AiContent> = ArrayList()

    /**
     * With SupervisorJob, a failing generation job does not cancel the scope, so later
     * startGeneration calls can still launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Each save lambda reads this when it runs, not when it is built, so changing the id during a
     * generation sends later rows to the new chat.
     */
    var currentChatId: String = UUID.randomUUID().toString()
        private set
    /**
     * Cleared by startGeneration before each new job launches.
     */
    internal val _streamBuffer = StringBuilder()

    /**
     * Written into every session row by updateSession; nothing in this class changes it.
     */
    private var currentCategory: String = "General"

    private var generationJob: Job? = null

    // ---------- Normal text chat ----------
    fun sendMessage(
        prompt: String, onChunk: (String) -> Unit, onComplete: (String) -> Unit, onError: (Throwable) -> Unit
    ) {
        // The model and the stored row get the same text, and the prompt also seeds the session
        // title.
        startGeneration(
            content("user") { text(prompt) }, {
                chatMessageDao.insertMessage(
                    ChatMessageEntity(chatId = currentChatId, role = "user", text = prompt)
                )
            }, prompt, onChunk, onComplete, onError
        )
    }

    /**
     * The UI text is stored while the model receives actualPrompt, so after a reload the history
     * holds displayText, not actualPrompt.
     */
    fun sendMessageWithDisplayText(
        displayText: String,
        actualPrompt: String,
        onChunk: (String) -> Unit,
        onComplete: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        startGeneration(
            userContent = content("user") { text(actualPrompt) }, saveUserMsg = {
                chatMessageDao.insertMessage(
                    ChatMessageEntity(
                        chatId = currentChatId, role = "user", text = displayText
                    )
                )
            }, userPrompt = displayText, onChunk, onComplete, onError
        )
    }

    // ---------- OCR Image chat ----------
    fun sendMessageWithExtractedText(
        prompt: String,
        extractedText: String,
        bitmap: Bitmap,
        onChunk: (String) -> Unit,
        onComplete: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The image is written to disk on the caller's thread before the job starts, so the file
        // stays even if generation is later cancelled.
        val imagePath = saveBitmapToFile(bitmap)

        startGeneration(
            userContent = content("user") {
                // The OCR text goes before the prompt: prompt "Translate" with extracted "Hola"
                // becomes "Extracted Image Content:\nHola\n\nTranslate".
                text(buildImagePrompt(prompt, extractedText))
            }, saveUserMsg = {
                chatMessageDao.insertMessage(
                    ChatMessageEntity(
                        chatId = currentChatId,
                        role = "user",
                        text = prompt,
                        imagePath = imagePath,
                        extractedText = extractedText
                    )
                )
                if (prompt.isNotBlank()) {
                    // This extra caption row is written only for a non-blank prompt;
                    // loadChatHistory skips its role, so the prompt is not added to history twice.
                    chatMessageDao.insertMessage(
                        ChatMessageEntity(
                            chatId = currentChatId, role = "user_text_caption", text = prompt
                        )
                    )
                }
            }, userPrompt = prompt, onChunk, onComplete, onError
        )
    }

    /**
     * Same as the OCR path, but the stored rows and the session title use displayText while the
     * model gets actualPrompt with the extracted text.
     */
    fun sendMessageWithImageAndDisplayTextAsText(
        displayText: String,
        actualPrompt: String,
        extractedText: String,
        bitmap: Bitmap,
        onChunk: (String) -> Unit,
        onComplete: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val imagePath = saveBitmapToFile(bitmap)

        startGeneration(
            userContent = content("user") {
                text(buildImagePrompt(actualPrompt, extractedText))
            }, saveUserMsg = {

                chatMessageDao.insertMessage(
                    ChatMessageEntity(
                        chatId = currentChatId,
                        role = "user",
                        text = displayText,
                        imagePath = imagePath,
                        extractedText = extractedText
                    )
                )
                if (displayText.isNotBlank()) {
                    // Caption row, skipped on reload like the one in the OCR path.
                    chatMessageDao.insertMessage(
                        ChatMessageEntity(
                            chatId = currentChatId, role = "user_text_caption", text = displayText
                        )
                    )
                }
            }, userPrompt = displayText, onChunk, onComplete, onError
        )
    }

    /**
     * The file content exists only in actualPrompt. It is kept in extractedText, and because the
     * row has a pdfName, loadChatHistory uses it on reload, so the model sees the full prompt
     * again.
     */
    fun sendFileAttachmentMessage(
        fileName: String,
        userText: String,
        actualPrompt: String,
        onChunk: (String) -> Unit,
        onComplete: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        startGeneration(
            userContent = content("user") {
                text(actualPrompt)
            }, saveUserMsg = {
                chatMessageDao.insertMessage(
                    ChatMessageEntity(
                        chatId = currentChatId,
                        role = "user",
                        text = userText,
                        pdfPath = null,
                        pdfName = fileName,
                        extractedText = actualPrompt // stores the full prompt
                    )
                )
            }, userPrompt = fileName, // used for the session title
            onChunk, onComplete, onError
        )
    }

    /**
     * Saves a generated-image turn without calling startGeneration, so the history and the stream
     * buffer stay unchanged.
     */
    suspend fun saveAiImageMessage(
        imagePath: String, userPrompt: String
    ) {
        withContext(Dispatchers.IO) {
            // the session row first: chat_messages.chatId references it
            updateSession(userPrompt, "[AI Image]")

            // user message
            chatMessageDao.insertMessage(
                ChatMessageEntity(
                    chatId = currentChatId, role = "user", text = userPrompt
                )
            )

            // AI image message
            chatMessageDao.insertMessage(
                ChatMessageEntity(
                    chatId = currentChatId,
                    role = "assistant",
                    text = "",
                    imagePath = imagePath,
                    pdfPath = null,
                    pdfName = null
                )
            )
        }
    }

    // ---------- Common handler ----------
    private fun startGeneration(
        userContent: AiContent?,
        saveUserMsg: (suspend () -> Unit)?,
        userPrompt: String,
        onChunk: (String) -> Unit,
        onComplete: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Stops any earlier job before the buffer is cleared and generationJob is replaced.
        cancelGeneration()
        _streamBuffer.clear()

        // The block receives the user content, the save lambda, this repository, the session title
        // source and the three callbacks.
        generationJob = scope.launch(
            block = ChatRepositoryStartGenerationClosure(
                saveUserMsg, userContent, this, userPrompt, onChunk, onComplete, onError
            )
        )
    }

    // ---------- Regenerate ----------
    fun regenerate(
        prompt: String, onChunk: (String) -> Unit, onComplete: (String) -> Unit, onError: (Throwable) -> Unit
    ) {
        // The nulls mean no new user turn is built or saved; prompt is passed on only as
        // userPrompt.
        startGeneration(null, null, prompt, onChunk, onComplete, onError)
    }

    // ---------- Chat session management ----------
    fun getAllSessions(): Flow<List<ChatSessionEntity>> = chatSessionDao.getAllSessions()

    /**
     * With an id, the history is reloaded from that chat's rows; with null, a fresh id is
     * generated and the history emptied. Returns the id now in use.
     */
    suspend fun initializeChat(chatId: String? = null): String {
        return withContext(Dispatchers.IO) {
            currentChatId = chatId ?: UUID.randomUUID().toString()
            if (chatId != null) loadChatHistory(chatId) else history.clear()

            currentChatId
        }
    }

    suspend fun getMessagesForChat(chatId: String) = withContext(Dispatchers.IO) {
        chatMessageDao.getMessagesForChat(chatId)
    }

    /**
     * Messages are removed before the session row, because chat_messages.chatId references it.
     */
    suspend fun deleteChat(chatId: String): Unit = withContext(Dispatchers.IO) {
        chatMessageDao.clearChat(chatId)
        chatSessionDao.deleteSession(chatId)
    }

    /**
     * startPosition indexes the current chat's rows in DAO order; a position out of range returns
     * with nothing deleted. Example: with 6 rows, position 4 deletes rows 4 and 5.
     */
    suspend fun removeMessagesFromPosition(startPosition: Int) {
        withContext(Dispatchers.IO) {
            val allMessages = chatMessageDao.getMessagesForChat(currentChatId)
            if (startPosition < 0 || startPosition >= allMessages.size) return@withContext

            val messagesToDelete = allMessages.subList(startPosition, allMessages.size)
            messagesToDelete.forEach { chatMessageDao.deleteMessageById(it.id) }

            // One history entry is popped for each deleted row, capped at history.size, so
            // removeAt never runs on an empty list.
            repeat(messagesToDelete.size.coerceAtMost(history.size)) {
                if (history.isNotEmpty()) history.removeAt(history.lastIndex)
            }
        }
    }

    /**
     * Stores the reply under role "model", then refreshes the session with the reply as its last
     * message.
     */
    internal suspend fun saveAiResponse(text: String, userPrompt: String) = withContext(Dispatchers.IO) {
        chatMessageDao.insertMessage(
            ChatMessageEntity(
                chatId = currentChatId,
                role = "model",
                text = text,
            )
        )
        updateSession(userPrompt, text)
    }

    /**
     * Has no dispatcher switch of its own; the callers in this class run it inside
     * withContext(IO). It keeps an existing title, otherwise it uses the first 50 characters of
     * userPrompt. lastMessage is cut to 100 characters, so a 120-character reply is stored as 100.
     */
    internal suspend fun updateSession(userPrompt: String, aiResponse: String) {
        val existing = chatSessionDao.getSession(currentChatId)
        val newTitle = existing?.title ?: userPrompt.take(50)

        chatSessionDao.insertSession(
            ChatSessionEntity(
                chatId = currentChatId,
                title = newTitle,
                lastMessage = aiResponse.take(100),
                timestamp = System.currentTimeMillis(),
                category = currentCategory
            )
        )
    }

    /**
     * A title set here survives later updateSession calls, because updateSession reuses the
     * existing title.
     */
    suspend fun updateSessionTitle(chatId: String, title: String): Unit = withContext(Dispatchers.IO) {
        chatSessionDao.updateSessionTitle(chatId, title)
    }

    private suspend fun loadChatHistory(chatId: String) = withContext(Dispatchers.IO) {
        history.clear()
        chatMessageDao.getMessagesForChat(chatId).forEach { message ->
            if (message.role == "user_text_caption") return@forEach
            // Order of the checks matters: image rows are matched before file rows. Assistant rows
            // from saveAiImageMessage become "model" turns, using "[AI Image]" when their text is
            // empty. Any other role passes through as is.
            history.add(
                if (message.role == "user" && !message.imagePath.isNullOrEmpty()) {
                    val extractedText = message.extractedText
                    if (!extractedText.isNullOrBlank()) {
                        // Image message with OCR text
                        content("user") { text(buildImagePrompt(message.text, extractedText)) }
                    } else {
                        // Image message without OCR text (image-only)
                        content("user") { text(message.text) }
                    }
                } else if (message.role == "user" &&
                    (!message.pdfPath.isNullOrEmpty() || !message.pdfName.isNullOrEmpty())
                ) {
                    // File attachment: prefer the stored full prompt
                    content("user") { text(message.extractedText ?: message.text) }
                } else if (message.role == "assistant") {
                    // AI image message
                    content("model") { text(message.text.ifEmpty { "[AI Image]" }) }
                } else {
                    // Normal text
                    content(message.role) { text(message.text) }
                })
        }
    }

    /**
     * Does nothing when there is no job, and clearing the field stops a finished job from being
     * cancelled again later.
     */
    fun cancelGeneration() {
        generationJob?.cancel()
        generationJob = null
    }

    /**
     * Unlike initializeChat, this runs on the caller's thread and leaves the stream buffer and any
     * running job untouched.
     */
    fun clearHistory() {
        history.clear()
        currentChatId = UUID.randomUUID().toString()
    }

    private fun buildImagePrompt(prompt: String, extractedText: String): String {
        return "Extracted Image Content:\n$extractedText\n\n$prompt"
    }

    /**
     * Files go into the app's filesDir as JPEG at quality 90, named by the current time in
     * milliseconds.
     */
    private fun saveBitmapToFile(bitmap: Bitmap): String {
        val filename = "img_${System.currentTimeMillis()}.jpg"
        val file = File(context.filesDir, filename)

        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }

        // This absolute path is what the imagePath column of message rows stores.
        return file.absolutePath
    }

}
