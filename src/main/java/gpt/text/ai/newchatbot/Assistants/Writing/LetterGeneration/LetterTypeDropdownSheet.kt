/*
 * Shows a title-less dialog listing five letter types. Each option posts its label as a fragment
 * result and then closes the dialog. Letter_BottomSheet opens this dialog on its
 * parentFragmentManager and listens there under the same TAG, so its text field and stored type
 * follow the tap. The labels must match the strings Letter_BottomSheet compares against, such as
 * "Informal Letter".
 */
package gpt.text.ai.newchatbot.Assistants.Writing.LetterGeneration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import gpt.text.ai.newchatbot.R

// Hands the label of the selected item to its sheet as a fragment result, which a re-created picker still reaches
class LetterTypeDropdownSheet : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The title bar has to be removed right after the dialog is created, because
            // requestFeature only works before any content is added to the window.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_letter_type_dropdown_sheet, container, false)

    /**
     * Sizes the dialog to 90% of the screen width and makes its background transparent.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val screenWidth = resources.displayMetrics.widthPixels
            // For example, a screen 1080 px wide gives a dialog 972 px wide, and the height
            // follows the content.
            setLayout((screenWidth * 0.90).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // map each view id → the exact spinner label string
        val options = listOf(
            R.id.optionFormalLetter       to "Formal Letter",
            R.id.optionInformalLetter     to "Informal Letter",
            R.id.optionBusinessLetter     to "Business Letter",
            R.id.optionThankYouLetter     to "Thank You Letter",
            R.id.optionResignationLetter  to "Resignation Letter"
        )

        // Destructuring each pair binds one view id to the label that tapping that view sends.
        options.forEach { (viewId, label) ->
            view.findViewById<View>(viewId).setOnClickListener {
                // TAG is both the request key and the bundle key, because Letter_BottomSheet reads
                // the label back with getString(TAG).
                setFragmentResult(TAG, bundleOf(TAG to label))
                dismiss()
            }
        }
    }

    companion object {
        /**
         * The same string serves as the fragment tag when the dialog is shown, the result request
         * key and the bundle key.
         */
        const val TAG = "LetterTypeDropdownSheet"
    }
}
