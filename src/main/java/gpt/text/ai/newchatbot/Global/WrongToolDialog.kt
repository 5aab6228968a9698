package gpt.text.ai.newchatbot.Global

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import gpt.text.ai.newchatbot.R

/**
 * Tells the user that the input they gave does not fit the tool they are using,
 * so nothing is sent to the AI. Shown by the tool sheets when their validation fails.
 */
class WrongToolDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val toolName = arguments?.getString(ARG_TOOL_NAME)
            ?.takeIf { it.isNotBlank() }
            ?: getString(R.string.wrong_tool_default_name)

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.wrong_tool_title)
            .setMessage(getString(R.string.wrong_tool_message, toolName))
            .setPositiveButton(R.string.wrong_tool_button) { _, _ -> dismiss() }
            .create()
    }

    companion object {
        const val TAG = "WrongToolDialog"
        private const val ARG_TOOL_NAME = "arg_tool_name"

        fun show(fragmentManager: FragmentManager, toolName: String) {
            WrongToolDialog().apply {
                arguments = Bundle().apply { putString(ARG_TOOL_NAME, toolName) }
            }.show(fragmentManager, TAG)
        }
    }
}
