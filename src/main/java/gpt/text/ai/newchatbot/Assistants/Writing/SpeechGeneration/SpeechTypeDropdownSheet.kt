/*
 * Shows a title-less dialog listing five fixed speech types. Tapping one posts its label as a
 * fragment result and closes the dialog. Any listener registered for TAG on the fragment manager
 * that showed it receives the label. In onStart the window is resized to 90% of the screen width,
 * with height wrapped to the content.
 */
package gpt.text.ai.newchatbot.Assistants.Writing.SpeechGeneration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import gpt.text.ai.newchatbot.R

// Hands the chosen label to its sheet as a fragment result, which a re-created picker still reaches
class SpeechTypeDropdownSheet : DialogFragment() {

    companion object {
        /**
         * TAG has three roles: the fragment tag used when showing the dialog, the result request
         * key, and the bundle key holding the label. The speech sheet's listener reads all three
         * through this constant.
         */
        const val TAG = "SpeechTypeDropdownSheet"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Feature requests must come before the dialog gets its content, so this happens right
        // after creation, before the view is attached.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_speech_type_dropdown_sheet, container, false)
    }
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.let {  // use ?.let to safely skip if null

            val displayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            // For example, a 1080 px wide screen gives a 972 px dialog.
            val desiredWidth = (screenWidth * 0.9).toInt() // 90% of screen width

            it.setLayout(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            // With the default window frame made transparent, only the inflated layout's own
            // background is drawn.
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wire up all options automatically
        val options = listOf(
            R.id.optionKeynoteSpeech to "Keynote Speech",
            R.id.optionWeddingSpeech to "Wedding Speech",
            R.id.optionEducationalSpeech to "Educational Speech",
            R.id.optionMotivationalSpeech to "Motivational Speech",
            R.id.optionFormalPresentation to "Formal Presentation"
        )

        options.forEach { (id, label) ->
            view.findViewById<View>(id).setOnClickListener {
                // The result is sent before dismiss, so the label still arrives while this dialog
                // is being removed.
                setFragmentResult(TAG, bundleOf(TAG to label))
                dismiss()
            }
        }
    }
}
