/*
 * Suspending block that reads the text of a chosen PDF on the IO dispatcher and then sends it with
 * the user's prompt to the chat view model. The payload is a document-name header, the text cut by
 * truncateForModel, and the prompt. Sending runs inside GenerationAdGate, which then also updates
 * the chat UI. Null or blank text only shows a toast and sends nothing.
 */
package gpt.text.ai.newchatbot.ChatBot.Screens

import android.net.Uri
import gpt.text.ai.newchatbot.Ads.GenerationAdGate
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.Utils.DocumentValidator
import gpt.text.ai.newchatbot.Utils.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatActivityOpenPdfChatBottomSheetClosure1x1(
    private val activity: ChatActivity,
    private val capturedUri: Uri,
    private val capturedName: String,
    private val finalPrompt: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Extraction runs on the IO dispatcher so that PDF parsing stays off the calling thread,
        // and its result may be null.
        val extractedText = withContext(Dispatchers.IO) {
            DocumentValidator.extractPdfText(activity, capturedUri)
        }
        if (!extractedText.isNullOrBlank()) {
            // The check runs on the full extracted text before truncateForModel cuts it, so the
            // user is warned that the model will see only part of the document.
            if (DocumentValidator.isTruncated(extractedText)) {
                activity.toast(activity.getString(R.string.document_truncated))
            }
            val documentHeader = "Document name: $capturedName\n\n"
            val modelPayload =
                documentHeader + DocumentValidator.truncateForModel(extractedText) + "\n\n" + finalPrompt
            GenerationAdGate.gate(activity) {
                activity.vm.sendFileWithText(capturedName, finalPrompt, modelPayload)
                if (!activity.isToolMode) activity.binding.moreOptions.show()
                activity.scrollToBottom()
                activity.updateAttemptsUI()
            }
        } else {
            activity.toast(activity.getString(R.string.pdf_no_readable_text))
        }
    }
}
