package gpt.text.ai.newchatbot.ChatBot.Repositry

import kotlinx.coroutines.CoroutineScope

// Passes the text streamed so far to the chunk callback.
internal class ChatRepositoryStartGenerationClosure1x1(
    private val onChunk: (String) -> Unit,
    private val repository: ChatRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onChunk(repository._streamBuffer.toString())
    }
}
