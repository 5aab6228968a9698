/*
 * Holds the data for one chat bubble; type decides which fields matter, and the two flags below
 * are derived from it.
 */
package gpt.text.ai.newchatbot.ChatBot.HelperClasses

import android.graphics.Bitmap

/** One bubble of the chat screen. */
data class ChatMessage(
    val type: MessageType,
    val text: String = "",
    var bitmap: Bitmap? = null,
    val imagePath: String? = null,
    val caption: String? = null,
    val pdfName: String = "",
    val sourceText: String? = null,
) {
    /**
     * True only for AI_TEXT and not for AI_IMAGE.
     */
    val isAiMessage: Boolean get() = type == MessageType.AI_TEXT
    val isLoading: Boolean get() = type == MessageType.LOADING
}
