/*
 * Bundles a completion callback with its text as a suspend block that accepts a CoroutineScope.
 */
package gpt.text.ai.newchatbot.ChatBot.Repositry

import kotlinx.coroutines.CoroutineScope

internal class ChatRepositoryStartGenerationClosure1x3(
    private val onComplete: (String) -> Unit,
    private val finalText: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onComplete(finalText)
    }
}
