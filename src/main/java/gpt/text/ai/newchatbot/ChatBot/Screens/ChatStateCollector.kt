/*
 * Maps each chat state emitted by the view model onto the chat screen's controls and its
 * isGenerating flag. Idle and Stopped restore the send icon and re-enable the actions. Loading and
 * Streaming switch to the stop icon and disable new chat, share and more. Error restores the same
 * action controls and toasts the state's message.
 */
package gpt.text.ai.newchatbot.ChatBot.Screens

import gpt.text.ai.newchatbot.ChatBot.HelperClasses.ChatState
import gpt.text.ai.newchatbot.Global.PromoFlowManager
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.Utils.setEnabledWithAlpha
import kotlinx.coroutines.flow.FlowCollector

class ChatStateCollector(private val activity: ChatActivity) : FlowCollector<ChatState> {
    override suspend fun emit(state: ChatState) {
        when (state) {
            is ChatState.Idle, ChatState.Stopped -> {
                // This must be read before the next line resets isGenerating, so the promo step
                // runs only when a generation ends in Idle, not on Stopped or on a repeated Idle.
                val shouldShowInterstitial = activity.isGenerating && state is ChatState.Idle
                activity.isGenerating = false
                activity.binding.sendButton.setImageResource(R.drawable.send)

                activity.binding.sendButton.setEnabledWithAlpha(true)

                activity.binding.newchatBtn.setEnabledWithAlpha(true)

                activity.binding.sharetn.setEnabledWithAlpha(true)

                activity.binding.morebtn.setEnabledWithAlpha(true)

                // The voice, logo and photo shoot entries are re-enabled only when none of voice
                // mode, image generation or note summarizer mode is active; otherwise they keep
                // their current state.
                if (!activity.isVoiceModeActive) {
                    if (!activity.isImageGenMode && !activity.isNoteSummarizerMode) {
                        activity.binding.voicemode.setEnabledWithAlpha(true)

                        activity.binding.createLogoMore.setEnabledWithAlpha(true)

                        activity.binding.photoShootMore.setEnabledWithAlpha(true)
                    }
                }
                activity.enforceSessionTitle()
                if (shouldShowInterstitial) {
                    PromoFlowManager.onAiResponseDelivered(activity)
                }
            }

            is ChatState.Loading, is ChatState.Streaming -> {
                // The flag is set on every Loading or Streaming emission, and the Idle branch
                // reads it to tell a finished generation from a plain Idle.
                activity.isGenerating = true
                activity.binding.sendButton.setImageResource(R.drawable.ic_stop)
                // Keep the send/stop button enabled
                activity.binding.sendButton.setEnabledWithAlpha(true)
                // Disable other action buttons during generation
                activity.binding.newchatBtn.setEnabledWithAlpha(false)
                activity.binding.sharetn.setEnabledWithAlpha(false)
                activity.binding.morebtn.setEnabledWithAlpha(false)
            }

            is ChatState.Error -> {
                // Error clears isGenerating without the promo step, so a failed reply never
                // reaches PromoFlowManager.
                activity.isGenerating = false
                activity.binding.sendButton.setImageResource(R.drawable.send)

                activity.binding.newchatBtn.setEnabledWithAlpha(true)

                activity.binding.sharetn.setEnabledWithAlpha(true)

                activity.binding.morebtn.setEnabledWithAlpha(true)

                if (!activity.isVoiceModeActive) {
                    if (!activity.isImageGenMode && !activity.isNoteSummarizerMode) {
                        activity.binding.voicemode.setEnabledWithAlpha(true)

                        activity.binding.createLogoMore.setEnabledWithAlpha(true)

                        activity.binding.photoShootMore.setEnabledWithAlpha(true)
                    }
                }

                activity.toast(state.message)
            }
        }
    }
}
