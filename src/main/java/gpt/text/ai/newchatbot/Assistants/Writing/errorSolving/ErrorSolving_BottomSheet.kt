/*
 * Offers two ways to pass a code error to ChatActivity: pasting text through PasteTextActivity, or
 * picking a screenshot image. onViewCreated wires each row to an activity-result launcher that is
 * registered as a field. Each launcher's callback builds a fixed analysis prompt, starts
 * ChatActivity with "Bug Fixer" extras, and then dismisses the sheet. Pasted text must pass
 * InputValidator's "code_error" check first, and a picked image is copied into the cache directory
 * so that a file URI can be passed on. The dialog ignores back presses and outside touches, and it
 * opens fully expanded and not draggable.
 */
package gpt.text.ai.newchatbot.Assistants.Writing.errorSolving

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator.PasteTextActivity
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Global.InputValidator
import gpt.text.ai.newchatbot.Global.WrongToolDialog
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentErrorExplainingBinding

import java.io.File
import java.io.FileOutputStream

class ErrorSolving_BottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds the view binding between onCreateView and onDestroyView; the binding getter throws if
     * it is read outside that window.
     */
    private var _binding: FragmentErrorExplainingBinding? = null
    private val binding get() = _binding!!

    // ─── Paste Text ───────────────────────────────────────────────────────
    private val pasteTextLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK result is used, and a missing "result_pasted_text" extra does
            // nothing. In both cases the sheet stays open.
            val pastedText = result.data?.getStringExtra("result_pasted_text")
            if (pastedText != null) {
                // ✅ VALIDATION: Check if text looks like a code error
                if (!InputValidator.isValid(pastedText, "code_error")) {
                    // When validation fails, the wrong-tool dialog is shown and the lambda returns
                    // early, so no chat is started and the sheet remains open.
                    WrongToolDialog.show(
                        parentFragmentManager,
                        getString(R.string.tool_bug_fixer)
                    )
                    return@registerForActivityResult
                }

                val prompt = """
                    I have an error in my code. Please analyze it and provide:
                    
                    1. A clear explanation of what the error means
                    2. The root cause of the issue
                    3. A step-by-step fix
                    4. The corrected code snippet
                    
                    Here is the error:
                """.trimIndent() + "\n\n" + pastedText // outside trimIndent: the error's own indentation stays

                // The auto-send extra carries the full prompt with the pasted error appended,
                // while the display extra carries only the raw paste.
                val intent = Intent(requireContext(), ChatActivity::class.java).apply {
                    putExtra("extra_auto_send_text", prompt)
                    putExtra("extra_display_text", pastedText)
                    putExtra("CHAT_TITLE", getString(R.string.tool_bug_fixer))
                    putExtra("extra_tool_key", "Bug Fixer")
                    putExtra("extra_from_assistant", true)
                }
                startActivity(intent)
                // Dismisses only after startActivity, so the sheet closes once the chat has been
                // requested.
                dismiss()
            }
        }
    }

    // ─── Upload Screenshot ────────────────────────────────────────────────
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Log.d(LOG, "imagePickerLauncher result received, code=${result.resultCode}")
        // A cancelled picker gives a non-OK code and is ignored without a message; an OK result
        // with no data URI shows a toast instead.
        if (result.resultCode == Activity.RESULT_OK) {
            val imageUri = result.data?.data
            if (imageUri != null) {
                handleUploadedScreenshot(imageUri)
            } else {
                Toast.makeText(requireContext(), "Failed to get image", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Copies the picked content into a cache file and forwards that file's URI to ChatActivity.
     * Any failure before the copy is verified ends in a toast, and the sheet stays open.
     */
    private fun handleUploadedScreenshot(imageUri: Uri) {
        // Save image to cache
        val appContext = requireContext().applicationContext
        var savedUri: Uri? = null

        // Any exception from openInputStream is turned into null, so a failed open and a null
        // stream share the same toast below.
        val inputStream = try {
            appContext.contentResolver.openInputStream(imageUri)
        } catch (e: Exception) {
            null
        }
        if (inputStream == null) {
            Toast.makeText(requireContext(), "Failed to read image", Toast.LENGTH_SHORT).show()
            return
        }

        // The millisecond timestamp gives each upload a new file name instead of overwriting an
        // earlier screenshot.
        val fileName = "error_screenshot_${System.currentTimeMillis()}.jpg"
        val outFile = File(appContext.cacheDir, fileName)
        try {
            val outputStream = FileOutputStream(outFile)
            inputStream.copyTo(outputStream)
            inputStream.close()
            outputStream.close()

            // savedUri is set only for a file that exists and is non-empty, so a zero-byte copy
            // counts as a failure.
            if (outFile.exists() && outFile.length() > 0) {
                savedUri = Uri.fromFile(outFile)
            }
        } catch (e: Exception) {
            // savedUri stays null and is reported below
        }

        // Null here covers both a thrown copy and an empty output file.
        if (savedUri == null) {
            Toast.makeText(requireContext(), getString(R.string.failed_to_load_screenshot), Toast.LENGTH_SHORT).show()
            return
        }

        // Send image and text to ChatActivity
        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("extra_display_text", "Analyze this error screenshot")
            putExtra("extra_auto_send_text", """
                I've uploaded a screenshot of an error. Please analyze it and provide:
                
                1. A clear explanation of what the error means
                2. The root cause of the issue
                3. A step-by-step fix
                4. The corrected code snippet
            """.trimIndent())
            // A smart cast makes savedUri non-null here, and it is sent as a string form of the
            // cache file URI.
            putExtra("extra_image_uri", savedUri.toString())
            putExtra("extra_auto_send_with_image", true)
            putExtra("CHAT_TITLE", getString(R.string.tool_bug_fixer))
            putExtra("extra_tool_key", "Bug Fixer")
            putExtra("extra_from_assistant", true)
        }
        startActivity(intent)
        dismiss()
    }

    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        // Any exception thrown by launch is turned into a toast rather than a crash.
        try {
            imagePickerLauncher.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), getString(R.string.could_not_open_image_picker), Toast.LENGTH_SHORT).show()
        }
    }

    // ─── Lifecycle ────────────────────────────────────────────────────────
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The behaviour can only be changed once the sheet view exists, which is why it is done on
        // show. If the Material sheet id is not found, the defaults stay.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.isDraggable = false
                // Expanding at once skips the collapsed peek state, and with dragging off, the
                // sheet cannot be swiped down.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root itself.
        _binding = FragmentErrorExplainingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the destroyed view hierarchy from being held by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }

        // Passes the title, hint and button text plus the validation type and tool name to
        // PasteTextActivity. The text comes back as "result_pasted_text" in pasteTextLauncher's
        // callback.
        binding.rowPasteError.setOnClickListener {
            pasteTextLauncher.launch(
                Intent(requireContext(), PasteTextActivity::class.java).apply {
                    putExtra(
                        "extra_title_text",
                        getString(R.string.paste_title_bug_fixer)
                    )
                    putExtra(
                        "extra_hint_text",
                        getString(R.string.paste_hint_bug_fixer)
                    )
                    putExtra(
                        "extra_button_text",
                        getString(R.string.fix_error)
                    )
                    
                    // ✅ VALIDATION: Pass validation type
                    putExtra("extra_validation_type", "code_error")
                    putExtra("extra_tool_name", "Bug Fixer")
                }
            )
        }

        binding.rowUploadScreenshot.setOnClickListener {
            openImagePicker()
        }
    }

    companion object {
        /**
         * TAG is public for callers; LOG is used only for this class's debug logging.
         */
        const val TAG = "ErrorSolvingBottomSheet"
        private const val LOG = "ErrorSolving_DEBUG"

        /**
         * Takes no arguments and sets no fragment arguments, so every instance starts in the same
         * state.
         */
        fun newInstance() = ErrorSolving_BottomSheet()
    }
}
