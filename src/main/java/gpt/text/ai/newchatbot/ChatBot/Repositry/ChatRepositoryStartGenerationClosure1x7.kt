/*
 * Pairs an error callback with an exception and reports it to the callback whenever this suspend
 * block runs.
 */
package gpt.text.ai.newchatbot.ChatBot.Repositry

import kotlinx.coroutines.CoroutineScope

internal class ChatRepositoryStartGenerationClosure1x7(
    private val onError: (Throwable) -> Unit,
    private val friendlyError: Exception
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onError(friendlyError)
    }
}
