/*
 * States of one chat request: idle, loading, streaming text, stopped, or failed with a message.
 */
package gpt.text.ai.newchatbot.ChatBot.HelperClasses

sealed class ChatState {
    object Idle : ChatState()
    object Loading : ChatState()
    object Stopped : ChatState()
    data class Streaming(val text: String) : ChatState()
    data class Error(val message: String) : ChatState()
}
