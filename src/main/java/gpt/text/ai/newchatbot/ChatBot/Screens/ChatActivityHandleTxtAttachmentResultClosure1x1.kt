/*
 * Suspend block that returns DocumentValidator.validateTxt's Result for the stored activity and
 * uri, so a caller can run the check as a coroutine body; the CoroutineScope argument is unused.
 */
package gpt.text.ai.newchatbot.ChatBot.Screens

import android.net.Uri

import gpt.text.ai.newchatbot.Utils.DocumentValidator

import kotlinx.coroutines.CoroutineScope

internal class ChatActivityHandleTxtAttachmentResultClosure1x1(
    private val activity: ChatActivity,
    private val uri: Uri
) : suspend (CoroutineScope) -> DocumentValidator.Result {

    override suspend fun invoke(scope: CoroutineScope): DocumentValidator.Result =
        DocumentValidator.validateTxt(activity, uri)
}
