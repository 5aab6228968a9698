/*
 * Offers two ways to get an error explained, and both end in ChatActivity with a prompt ready to
 * send. Paste opens PasteTextActivity, reads back the text it returns, checks it again as a code
 * error and appends it to a fixed prompt. Upload opens a system image picker, copies the chosen
 * image into the app's cache and sends a fixed prompt with that file's URI. openChat builds the
 * intent for both paths and dismisses the sheet, and the view binding exists only between
 * onCreateView and onDestroyView.
 */
package gpt.text.ai.newchatbot.Assistants.Coding

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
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
import gpt.text.ai.newchatbot.databinding.FragmentErrorExplainerBottomSheetBinding

import java.io.File

class ErrorExplainer_BottomSheet : BottomSheetDialogFragment() {

    private var _binding: FragmentErrorExplainerBottomSheetBinding? = null
    /**
     * Non-null access, valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    // ─── Paste Error ──────────────────────────────────────────────────────
    private val pasteTextLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // The key matches PasteTextActivity.RESULT_PASTED_TEXT; if the extra is missing, the
        // callback ends without any message.
        val pastedText = result.data?.getStringExtra("result_pasted_text")
            ?: return@registerForActivityResult

        // PasteTextActivity already ran this check with the same type when launched from here;
        // this repeats it on the returned text.
        if (!InputValidator.isValid(pastedText, InputValidator.TYPE_CODE_ERROR)) {
            WrongToolDialog.show(parentFragmentManager, getString(R.string.tool_error_explainer))
            return@registerForActivityResult
        }

        // trimIndent removes the shared leading indentation, and the pasted error then follows a
        // blank line after "Here is the error:". The raw pasted text is passed separately as the
        // display text.
        val prompt = """
            Explain the following error in simple terms. Please provide:
            
            1. What the error means
            2. Why it usually happens
            3. Where to look in the code to find the cause
            4. How to prevent it in the future
            
            Here is the error:
        """.trimIndent() + "\n\n" + pastedText

        openChat(prompt, pastedText, null)
    }

    // ─── Upload Screenshot ────────────────────────────────────────────────
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val imageUri = result.data?.data
        if (imageUri == null) {
            Toast.makeText(requireContext(), getString(R.string.failed_to_load_screenshot), Toast.LENGTH_SHORT).show()
            return@registerForActivityResult
        }
        handleUploadedScreenshot(imageUri)
    }

    private fun handleUploadedScreenshot(imageUri: Uri) {
        // Copy the picked image into the cache so ChatActivity can read it later
        val appContext = requireContext().applicationContext
        // The timestamp in the name gives each upload its own file in cacheDir.
        val outFile = File(appContext.cacheDir, "error_screenshot_${System.currentTimeMillis()}.jpg")
        val copied = try {
            // If openInputStream returns null, the copy is skipped and no file exists, so the
            // check below yields false.
            appContext.contentResolver.openInputStream(imageUri)?.use { input ->
                outFile.outputStream().use { input.copyTo(it) }
            }
            // A zero-length file also counts as a failure, and any exception while opening or
            // copying becomes false.
            outFile.exists() && outFile.length() > 0
        } catch (e: Exception) {
            false
        }
        if (!copied) {
            Toast.makeText(requireContext(), getString(R.string.failed_to_load_screenshot), Toast.LENGTH_SHORT).show()
            return
        }

        val prompt = """
            I've uploaded a screenshot of an error. Please explain it in simple terms:
            
            1. What the error means
            2. Why it usually happens
            3. Where to look in the code to find the cause
            4. How to prevent it in the future
        """.trimIndent()

        // Uri.fromFile gives a file: URI into this app's cache, which is passed on as a string.
        openChat(prompt, "Explain this error screenshot", Uri.fromFile(outFile))
    }

    private fun openChat(prompt: String, displayText: String, imageUri: Uri?) {
        // The image extras are added only when there is an image, so the paste path sends text
        // alone.
        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("extra_auto_send_text", prompt)
            putExtra("extra_display_text", displayText)
            if (imageUri != null) {
                putExtra("extra_image_uri", imageUri.toString())
                putExtra("extra_auto_send_with_image", true)
            }
            putExtra("CHAT_TITLE", getString(R.string.tool_error_explainer))
            putExtra("extra_tool_key", "Error Explainer")
            putExtra("extra_from_assistant", true)
        }
        startActivity(intent)
        // The sheet closes once ChatActivity has been started.
        dismiss()
    }

    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        try {
            // launch can throw when no app handles the GET_CONTENT intent; in that case the user
            // gets a toast instead.
            imagePickerLauncher.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), getString(R.string.could_not_open_image_picker), Toast.LENGTH_SHORT).show()
        }
    }

    // ─── Lifecycle ────────────────────────────────────────────────────────
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            // design_bottom_sheet is the container Material's BottomSheetDialog puts the content
            // in; if it is missing, the default behaviour stays.
            val sheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(sheet)
            // Dragging is turned off so the sheet cannot be swiped away, and it opens fully
            // expanded rather than peeking.
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentErrorExplainerBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped because the fragment can outlive its view, and holding the binding would keep
        // the old views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }

        binding.rowPasteError.setOnClickListener {
            // These keys match PasteTextActivity's constants, and passing KEY_VALIDATION_TYPE
            // makes it validate the text before returning it.
            pasteTextLauncher.launch(
                Intent(requireContext(), PasteTextActivity::class.java).apply {
                    putExtra("extra_title_text", getString(R.string.paste_title_error_explainer))
                    putExtra("extra_hint_text", getString(R.string.paste_hint_error_explainer))
                    putExtra("extra_button_text", getString(R.string.explain_error))
                    putExtra(InputValidator.KEY_VALIDATION_TYPE, InputValidator.TYPE_CODE_ERROR)
                    putExtra("extra_tool_name", getString(R.string.tool_error_explainer))
                }
            )
        }

        binding.rowUploadScreenshot.setOnClickListener { openImagePicker() }
    }

    companion object {
        const val TAG = "ErrorExplainerBottomSheet"

        fun newInstance() = ErrorExplainer_BottomSheet()
    }
}
