/*
 * Collects the view model's message list for as long as the scope lives. For each non-empty
 * emission it syncs chat metadata, updates the toolbar and voice-mode controls, and reshapes
 * messages in note summarizer mode. It then hands the list to the adapter. Item counts are read
 * around setMessages so growth of the list can trigger a scroll.
 */
package gpt.text.ai.newchatbot.ChatBot.Screens

import gpt.text.ai.newchatbot.ChatBot.HelperClasses.MessageType
import gpt.text.ai.newchatbot.Utils.hide
import gpt.text.ai.newchatbot.Utils.setEnabledWithAlpha
import gpt.text.ai.newchatbot.Utils.show
import kotlinx.coroutines.CoroutineScope

internal class ChatActivityObserveMessagesClosure1x1(
    private val activity: ChatActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the scope is cancelled; an empty emission returns early, so the
        // adapter keeps whatever it last showed.
        activity.vm.messages.collect { value ->
            if (value.isEmpty()) {
                return@collect
            }

            val chatId = activity.vm.currentChatId.value
            // In tool mode the current chat is tagged, titled from modelTitle and given the tool
            // key on every emission; outside tool mode it always gets the fixed session title.
            if (activity.isToolMode) {
                if (!chatId.isNullOrEmpty()) {
                    activity.markChatAsToolMode(chatId)
                    val title = activity.binding.modelTitle.text?.toString() ?: ""
                    if (title.isNotEmpty()) {
                        activity.saveChatTitle(chatId, title)
                        activity.vm.updateSessionTitle(chatId, title)
                    }
                    if (activity.toolKey.isNotEmpty()) {
                        activity.saveChatToolKey(chatId, activity.toolKey)
                    }
                }
            } else if (!chatId.isNullOrEmpty()) {
                activity.vm.updateSessionTitle(chatId, "GPT 4o Mini")
            }

            val isPdfRewriteFlow = activity.intent.getBooleanExtra("extra_open_pdf_rewrite", false)
            // The more-options button appears once any user-authored message exists, except in
            // tool mode or the PDF rewrite flow; this code never hides it again.
            if (!activity.isToolMode && !isPdfRewriteFlow &&
                value.any {
                    it.type == MessageType.USER_TEXT ||
                        it.type == MessageType.USER_IMAGE ||
                        it.type == MessageType.USER_PDF ||
                        it.type == MessageType.NOTE_INPUT
                }
            ) {
                activity.binding.moreOptions.show()
            }

            // In note summarizer mode user texts are shown as note inputs, and the latest
            // AI reply after the last note becomes its summary output.
            val contentList =
                if (activity.isNoteSummarizerMode) {
                    // Example: [USER_TEXT a, AI_TEXT b, USER_TEXT c, AI_TEXT d] becomes NOTE_INPUT
                    // a, AI_TEXT b, NOTE_INPUT c, NOTE_OUTPUT d with sourceText c. If the last AI
                    // reply comes before the last note, no output is marked.
                    val mutated = value.toMutableList()
                    for (i in mutated.indices) {
                        val m = mutated[i]
                        if (m.type == MessageType.USER_TEXT) {
                            mutated[i] = m.copy(type = MessageType.NOTE_INPUT)
                        }
                    }
                    val lastUserIdx = mutated.indexOfLast { it.type == MessageType.NOTE_INPUT }
                    if (lastUserIdx != -1) {
                        val lastAiIdx = mutated.indexOfLast { it.type == MessageType.AI_TEXT }
                        if (lastAiIdx > lastUserIdx) {
                            mutated[lastAiIdx] =
                                mutated[lastAiIdx].copy(
                                    type = MessageType.NOTE_OUTPUT,
                                    sourceText = mutated[lastUserIdx].text
                                )
                        }
                    }
                    mutated
                } else {
                    value
                }

            // The raw list is checked, not contentList; any AI reply ends voice mode and
            // re-enables the controls it disabled.
            if (value.any { it.type == MessageType.AI_TEXT || it.type == MessageType.NOTE_OUTPUT }) {
                if (activity.isVoiceModeActive) {
                    activity.isVoiceModeActive = false
                    activity.binding.voicemode.isSelected = false
                    activity.binding.voiceModePanel.hide()
                    activity.binding.voicemode.setEnabledWithAlpha(true)
                    activity.binding.createLogoMore.setEnabledWithAlpha(true)
                    activity.binding.photoShootMore.setEnabledWithAlpha(true)
                }
            }

            val countBefore = activity.adapter.getItemCount()
            activity.adapter.setMessages(contentList)
            val countAfter = activity.adapter.getItemCount()

            // A list that grows from 10 to 11 items always scrolls; a same-size update scrolls
            // only while generating or when already at the bottom.
            if (activity.isGenerating || activity.isAtBottom || countAfter > countBefore) {
                activity.scrollToBottom()
            }
        }
    }
}
