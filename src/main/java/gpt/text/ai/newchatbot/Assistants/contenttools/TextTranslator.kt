/*
 * Shows a bottom sheet that can't be cancelled and offers two ways to open a translation chat in
 * ChatActivity. Manual text opens the chat at once with a fixed hidden prompt. The document option
 * first stores its prompt in uploadPrompt and then opens the system picker. The picker callback
 * later sends that stored prompt, the chosen URI and its display name to the chat. uploadPrompt is
 * saved in instance state, so the callback can still read it if the fragment is recreated while
 * the picker is open.
 */
package gpt.text.ai.newchatbot.Assistants.contenttools

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentLanguageDetectorBinding

class TextTranslator : BottomSheetDialogFragment() {

    private var _binding: FragmentLanguageDetectorBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only set
     * between those two calls.
     */
    private val binding get() = _binding!!

    // Stores which prompt was chosen before launching the document picker
    private var uploadPrompt: String = ""

    // ── Document picker (PDF, DOC, DOCX, TXT) ────────────────────────────
    // Receives the document chosen via ACTION_OPEN_DOCUMENT and opens it
    // in ChatActivity together with the translation prompt.
    private val documentPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != android.app.Activity.RESULT_OK) return@registerForActivityResult
        // If the picker is cancelled or returns no URI, nothing is launched and the sheet stays
        // open.
        val uri = result.data?.data ?: return@registerForActivityResult

        // Persist read permission so the URI stays valid after the picker closes
        try {
            // Throws SecurityException when the provider offers no persistable grant; that
            // exception is caught so the chat still opens with whatever access the picker result
            // gave.
            requireContext().contentResolver
                .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (_: SecurityException) { /* no persistable grant offered; ignored */ }

        val fileName = getFileNameFromUri(uri)

        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("CHAT_TITLE", getString(R.string.tool_text_translator))
            putExtra("extra_tool_key", "Text Translator")
            // This is the prompt set in handleUploadDocument before the picker opened, or the
            // value restored in onCreate.
            putExtra("extra_hidden_prompt_prefix", uploadPrompt)
            putExtra("extra_attach_pdf_uri", uri.toString())
            putExtra("extra_attach_pdf_name", fileName)
        }
        startActivity(intent)
        dismiss()
    }

    /** Extracts the display name of a file from a content URI. */
    private fun getFileNameFromUri(uri: Uri): String {
        var name = ""
        try {
            // A null projection asks for all columns, and use closes the cursor; a null cursor or
            // an empty result leaves name blank.
            requireContext().contentResolver.query(uri, null, null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    val idx = c.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                    // getColumnIndex returns -1 when the provider has no DISPLAY_NAME column,
                    // which also leaves name blank.
                    if (idx != -1) name = c.getString(idx)
                }
            }
        } catch (_: Exception) { /* ignore */ }
        // Fallback: a last segment of "primary:Docs/report.pdf" becomes "report.pdf". If there is
        // no path segment, the name is "document.pdf".
        if (name.isBlank()) name = uri.lastPathSegment?.substringAfterLast("/") ?: "document.pdf"
        return name
    }

    // ─────────────────────────────────────────────────────────────────────

    private fun handleManualText() {
        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("CHAT_TITLE", getString(R.string.tool_text_translator))
            putExtra("extra_tool_key", "Text Translator")
            // Unlike the document flow, this prompt is passed directly and not kept in
            // uploadPrompt, because no result callback follows.
            putExtra(
                "extra_hidden_prompt_prefix",
                """You are a professional translator. Translate the following text.

Rules:
1. If the user specifies a target language (e.g. "to French"), translate to that language.
2. If no target language is specified, default to English. If the source is already English, ask the user which target language they want.
3. Identify the detected source language at the top of your reply.
4. Provide the translated text clearly.
5. Add brief notes only for idioms, cultural context, or ambiguous phrases.

Here is the text to translate:"""
            )
        }
        startActivity(intent)
        dismiss()
    }

    private fun handleUploadDocument() {
        // This must be set before launch, because the documentPicker callback reads it only after
        // the picker returns.
        uploadPrompt = """You are a professional translator. Translate the content of the uploaded document.

Rules:
1. If the user specifies a target language in their message, translate to that language. Otherwise default to English.
2. State the detected source language at the top of your reply.
3. Preserve the document's structure (headings, paragraphs, lists) in the translation.
4. Note any sections that could not be confidently translated."""
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The wildcard type together with EXTRA_MIME_TYPES limits the picker to the four
            // listed types: PDF, DOC, DOCX and plain text.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first creation there is no bundle, so the initial empty string is kept.
        uploadPrompt = savedInstanceState?.getString("upload_prompt") ?: uploadPrompt
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("upload_prompt", uploadPrompt)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With back press and outside touches disabled, the sheet closes only through ivClose or
        // one of the two options, each of which calls dismiss.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            // If the sheet view can't be found, the listener returns early and the default
            // behaviour stays.
            val sheet = dialog.findViewById<android.view.View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(sheet)
            // Dragging is turned off so the sheet can't be swiped closed, and it always opens
            // fully expanded.
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        _binding = FragmentLanguageDetectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        // The rows are used under their existing names: rowPasteError starts the manual text flow
        // and rowUploadScreenshot starts the document flow.
        binding.rowPasteError.setOnClickListener        { handleManualText() }
        binding.rowUploadScreenshot.setOnClickListener  { handleUploadDocument() }
    }

    companion object {
        const val TAG = "TextTranslatorBottomSheet"
        fun newInstance() = TextTranslator()
    }
}
