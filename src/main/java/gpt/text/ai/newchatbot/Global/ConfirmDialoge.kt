/*
 * Shows a dialog with the title, message and confirm label passed to its constructor, and runs
 * onConfirm or onCancel before dismissing itself. The view binding exists only between
 * onCreateView and onDestroyView. onStart then makes the window background transparent and
 * stretches the window to full width.
 */
package gpt.text.ai.newchatbot.Global

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentConfirmDialogBinding

// Asks the user to confirm an action (title, message, confirm button) before it runs
class ConfirmDialoge(
    private val title: String = "",
    private val message: String = "",
    private val buttonTitle: String = "",
    private val onConfirm: () -> Unit = {},
    private val onCancel: () -> Unit = {}
) : DialogFragment() {

    // _binding is null outside the view's lifetime, and binding throws if read then, so it may
    // only be used between onCreateView and onDestroyView.
    private var _binding: FragmentConfirmDialogBinding? = null
    private val binding get() = _binding!!

    // Re-created with the screen, it has lost its texts and its caller's actions, so it closes
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConfirmDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogTitle.text = title
        binding.titletext.text = message
        binding.newchatbtn.text = buttonTitle

        // Each button runs its action first and only then asks to dismiss.
        binding.newchatbtn.setOnClickListener {
            onConfirm()
            dismiss()
        }
        binding.cancelbtn.setOnClickListener {
            onCancel()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(R.color.transparent)
            // The window spans the whole screen width but is only as tall as its content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
