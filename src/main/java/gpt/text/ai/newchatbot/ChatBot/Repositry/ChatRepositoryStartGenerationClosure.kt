/*
 * Runs one chat generation turn over a coroutine scope. It records the session and user message
 * when a saver is given, then appends the user turn to the repository's shared history. It sends
 * the whole history to AiApi and reports results through callbacks on the main dispatcher. The
 * repository's history list and _streamBuffer are the shared state, and the buffer's contents
 * become the stored model turn both on success and on cancellation. Failures remove the trailing
 * user turn, and errors that look like network problems are replaced with a generic no-internet
 * exception before onError runs.
 */
package gpt.text.ai.newchatbot.ChatBot.Repositry

import gpt.text.ai.newchatbot.ChatBot.HelperClasses.AiApi
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.AiContent
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.content

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

// ── startGeneration ────────────────────────────────────────────────────────
// Runs one generation in the given scope. If the scope is cancelled,
// ensureActive() throws CancellationException and control jumps to the
// CancellationException catch block below, skipping any further chunk emission.
internal class ChatRepositoryStartGenerationClosure(
    private val saveUserMsg: (suspend () -> Unit)?,
    private val userContent: AiContent?,
    private val repository: ChatRepository,
    private val userPrompt: String,
    private val onChunk:    (String) -> Unit,
    private val onComplete: (String) -> Unit,
    private val onError:    (Throwable) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Passing saveUserMsg also triggers updateSession, with the prompt given as both arguments,
     * before the message itself is saved.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The session row comes first: chat_messages.chatId references chat_sessions
            if (saveUserMsg != null) repository.updateSession(userPrompt, userPrompt)
            saveUserMsg?.invoke()
            // The user turn goes into history before the API call so the request includes it; both
            // catch blocks remove it again if it is still the last entry.
            userContent?.let { repository.history.add(it) }

            // toList() sends a snapshot of history, and a null response text is treated as an
            // empty string.
            val response = AiApi.generateContent(repository.history.toList())
            val aiText: String = response.text ?: ""

            // Check before emitting — cancelled here means don't emit
            scope.ensureActive()

            // An empty reply skips onChunk but still continues, storing the buffer's current
            // contents as the model turn.
            if (aiText.isNotEmpty()) {
                repository._streamBuffer.append(aiText)
                withContext(Dispatchers.Main, ChatRepositoryStartGenerationClosure1x1(onChunk, repository))
            }

            // If we reach here, no cancellation happened — finish normally
            val finalText = repository._streamBuffer.toString()
            // finalText is the whole buffer rather than just aiText, so anything already in the
            // buffer is also added to history and saved.
            repository.history.add(content("model") { text(finalText) })
            repository.saveAiResponse(finalText, userPrompt)
            withContext(Dispatchers.Main, ChatRepositoryStartGenerationClosure1x3(onComplete, finalText))

        } catch (e: CancellationException) {
            // Cancelled — save whatever was in the buffer
            val partial = repository._streamBuffer.toString()
            if (partial.isNotEmpty()) {
                repository.history.add(content("model") { text(partial) })
                // runBlocking waits for the save to finish even though this coroutine is
                // cancelled, and NonCancellable on the next line lets onComplete still reach the
                // main thread.
                runBlocking(block = ChatRepositoryStartGenerationClosure1x5(repository, partial, userPrompt))
                withContext(Dispatchers.Main + NonCancellable, ChatRepositoryStartGenerationClosure1x6(onComplete, partial))
            } else {
                // Nothing arrived — remove the orphaned user turn from history
                if (userContent != null && repository.history.lastOrNull()?.role == "user") {
                    repository.history.removeAt(repository.history.lastIndex)
                }
            }

        } catch (e: Exception) {
            // Remove orphaned user history entry on any other error
            if (userContent != null && repository.history.lastOrNull()?.role == "user") {
                repository.history.removeAt(repository.history.lastIndex)
            }
            // A match on the exception type, its cause type, or a case-insensitive message
            // substring counts as a network failure; for example, the message "Connection reset"
            // matches on "connection".
            val isNoInternet =
                e is UnknownHostException ||
                        e is SocketTimeoutException ||
                        e is ConnectException ||
                        e.cause is UnknownHostException ||
                        e.cause is SocketTimeoutException ||
                        e.cause is ConnectException ||
                        e.message?.contains("unable to resolve host", ignoreCase = true) == true ||
                        e.message?.contains("failed to connect", ignoreCase = true) == true ||
                        e.message?.contains("network", ignoreCase = true) == true ||
                        e.message?.contains("no internet", ignoreCase = true) == true ||
                        e.message?.contains("connection", ignoreCase = true) == true

            val finalError = if (isNoInternet) {
                Exception("No internet connection. Please check your network and try again.")
            } else {
                e
            }

            // onError receives either the original exception or the no-internet replacement, and
            // runs on the main dispatcher.
            withContext(Dispatchers.Main, ChatRepositoryStartGenerationClosure1x7(onError, finalError))
        }
    }
}
