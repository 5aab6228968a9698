package gpt.text.ai.newchatbot.ChatBot.Repositry

import kotlinx.coroutines.CoroutineScope

// Stores the partially generated answer together with the user's prompt.
internal class ChatRepositoryStartGenerationClosure1x5(
    private val repository: ChatRepository,
    private val partial: String,
    private val userPrompt: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.saveAiResponse(partial, userPrompt)
    }
}
