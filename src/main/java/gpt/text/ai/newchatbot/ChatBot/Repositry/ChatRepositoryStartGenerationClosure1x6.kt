/*
 * Stores a completion callback with partial text and passes that text on each time the suspend
 * block runs.
 */
package gpt.text.ai.newchatbot.ChatBot.Repositry

import kotlinx.coroutines.CoroutineScope

internal class ChatRepositoryStartGenerationClosure1x6(
    private val onComplete: (String) -> Unit,
    private val partial: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onComplete(partial)
    }
}
