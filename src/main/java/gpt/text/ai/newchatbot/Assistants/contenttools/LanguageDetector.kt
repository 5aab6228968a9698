package gpt.text.ai.newchatbot.Assistants.contenttools

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator.PasteTextActivity
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Global.InputValidator
import gpt.text.ai.newchatbot.Global.WrongToolDialog
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentLanguageDetectorBinding

class LanguageDetector : BottomSheetDialogFragment() {

    private var _binding: FragmentLanguageDetectorBinding? = null
    private val binding get() = _binding!!

    // ── Paste text ────────────────────────────────────────────────────────
    // Receives the text typed in PasteTextActivity, checks it fits this tool
    // and opens ChatActivity with the built prompt.
    private val pasteTextLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val pastedText = result.data?.getStringExtra("result_pasted_text")
            ?: return@registerForActivityResult

        if (!InputValidator.isValid(pastedText, InputValidator.TYPE_TEXT)) {
            WrongToolDialog.show(parentFragmentManager, getString(R.string.tool_language_detector))
            return@registerForActivityResult
        }

        val prompt = """Detect the language of the following text.

Reply with:
1. The language name (and the dialect or script if relevant).
2. How confident you are.
3. A short English translation of the text.

Here is the text:

$pastedText"""

        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("extra_auto_send_text", prompt)
            putExtra("extra_display_text", pastedText)
            putExtra("CHAT_TITLE", getString(R.string.tool_language_detector))
            putExtra("extra_tool_key", "Language Detector")
            putExtra("extra_from_assistant", true)
        }
        startActivity(intent)
        dismiss()
    }

    // ── Document picker (PDF, DOC, DOCX, TXT) ────────────────────────────
    // Opens the chosen document in ChatActivity together with the tool prompt.
    private val documentPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val uri = result.data?.data ?: return@registerForActivityResult

        // Persist read permission so the URI stays valid after the picker closes
        try {
            requireContext().contentResolver
                .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (_: SecurityException) { /* no persistable grant offered; ignored */ }

        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("CHAT_TITLE", getString(R.string.tool_language_detector))
            putExtra("extra_tool_key", "Language Detector")
            putExtra("extra_hidden_prompt_prefix", UPLOAD_PROMPT)
            putExtra("extra_attach_pdf_uri", uri.toString())
            putExtra("extra_attach_pdf_name", getFileNameFromUri(uri))
        }
        startActivity(intent)
        dismiss()
    }

    /** Extracts the display name of a file from a content URI. */
    private fun getFileNameFromUri(uri: Uri): String {
        var name = ""
        try {
            requireContext().contentResolver.query(uri, null, null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    val idx = c.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                    if (idx != -1) name = c.getString(idx)
                }
            }
        } catch (_: Exception) { /* ignore */ }
        if (name.isBlank()) name = uri.lastPathSegment?.substringAfterLast("/") ?: "document.pdf"
        return name
    }

    private fun handlePasteText() {
        pasteTextLauncher.launch(
            Intent(requireContext(), PasteTextActivity::class.java).apply {
                putExtra("extra_title_text", getString(R.string.tool_language_detector))
                putExtra("extra_hint_text", getString(R.string.paste_your_text_here))
                putExtra("extra_button_text", getString(R.string.generate))
                putExtra(InputValidator.KEY_VALIDATION_TYPE, InputValidator.TYPE_TEXT)
                putExtra("extra_tool_name", getString(R.string.tool_language_detector))
            }
        )
    }

    private fun handleUploadDocument() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf(
                    "application/pdf",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "text/plain"
                )
            )
        }
        documentPicker.launch(intent)
    }

    // ── Lifecycle ──────────────────────────────────────────────────────────

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(sheet)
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
        _binding = FragmentLanguageDetectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // fragment_language_detector is shared with TextTranslator: name this tool
        binding.tvTitle.text = getString(R.string.tool_language_detector)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.rowPasteError.setOnClickListener       { handlePasteText() }
        binding.rowUploadScreenshot.setOnClickListener { handleUploadDocument() }
    }

    companion object {
        const val TAG = "LanguageDetectorBottomSheet"

        private val UPLOAD_PROMPT = """Detect the language of the uploaded document.

Reply with:
1. The language name (and the dialect or script if relevant), and any other languages it contains.
2. How confident you are.
3. A short English summary of the document."""

        fun newInstance() = LanguageDetector()
    }
}
