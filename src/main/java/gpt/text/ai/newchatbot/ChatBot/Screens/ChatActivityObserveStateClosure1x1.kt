/*
 * Suspending block that collects the activity view model's state flow, passing every emitted state
 * to a ChatStateCollector.
 */
package gpt.text.ai.newchatbot.ChatBot.Screens

import kotlinx.coroutines.CoroutineScope

class ChatActivityObserveStateClosure1x1(
    private val activity: ChatActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val v = activity.vm
        v.state.collect(ChatStateCollector(activity))
    }
}
