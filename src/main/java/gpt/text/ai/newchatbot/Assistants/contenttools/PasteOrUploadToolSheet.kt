/*
 * Base bottom sheet for tools that work on either pasted text or an uploaded document. A subclass
 * passes its strings through the constructor and its layout through inflateSheet; onCreateView
 * keeps the returned SheetViews and onViewCreated wires its three rows. The paste row starts
 * PasteTextActivity, and the returned text is validated, joined to pastePrompt and sent to
 * ChatActivity. The upload row opens the system document picker, and the chosen URI goes to
 * ChatActivity with uploadPrompt. Both result launchers are registered as field initializers,
 * before the fragment is created, and each successful path dismisses the sheet after starting
 * ChatActivity.
 */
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

/**
 * The content tools that take pasted text or a document (grammar fixer, rewriter, simplifier,
 * language detector): each names its title, chat tool key, paste button, prompts and sheet views.
 */
abstract class PasteOrUploadToolSheet(
    private val titleRes: Int,
    private val toolKey: String,
    private val buttonRes: Int,
    private val pastePrompt: String,
    private val uploadPrompt: String,
) : BottomSheetDialogFragment() {

    /** The sheet's root with its close, paste-text and upload-document rows. */
    protected class SheetViews(val root: View, val close: View, val pasteRow: View, val uploadRow: View)

    /**
     * Called from onCreateView each time the view is created; the returned root becomes the
     * fragment's view, and close, pasteRow and uploadRow get their click listeners in
     * onViewCreated.
     */
    protected abstract fun inflateSheet(inflater: LayoutInflater, container: ViewGroup?): SheetViews

    // ── Paste text ────────────────────────────────────────────────────────
    // Receives the text typed in PasteTextActivity, checks it fits this tool
    // and opens ChatActivity with the built prompt.
    private val pasteTextLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // A missing extra ends the flow quietly and leaves the sheet open, the same as a cancelled
        // result.
        val pastedText = result.data?.getStringExtra("result_pasted_text")
            ?: return@registerForActivityResult

        // Text that fails the TYPE_TEXT check shows WrongToolDialog titled with this tool and
        // keeps the sheet open, so the user can try again.
        if (!InputValidator.isValid(pastedText, InputValidator.TYPE_TEXT)) {
            WrongToolDialog.show(parentFragmentManager, getString(titleRes))
            return@registerForActivityResult
        }

        // The instruction comes first, then a blank line, then the user's text; for example a
        // prompt ending "Here is the text:" and the text "Hi there" give "...Here is the
        // text:\n\nHi there".
        val prompt = "$pastePrompt\n\n$pastedText"

        // ChatActivity gets the full prompt to send automatically but only the pasted text to
        // display, plus the title and tool key that label the chat.
        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("extra_auto_send_text", prompt)
            putExtra("extra_display_text", pastedText)
            putExtra("CHAT_TITLE", getString(titleRes))
            putExtra("extra_tool_key", toolKey)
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
        // A result without a data URI is ignored, and the sheet stays open.
        val uri = result.data?.data ?: return@registerForActivityResult

        // Persist read permission so the URI stays valid after the picker closes
        try {
            requireContext().contentResolver
                .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (_: SecurityException) { /* no persistable grant offered; ignored */ }

        // The document is not read here: ChatActivity gets its URI as a string, its display name
        // and uploadPrompt as a hidden prefix, and these extras carry the URI of whichever of the
        // four allowed types was picked.
        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("CHAT_TITLE", getString(titleRes))
            putExtra("extra_tool_key", toolKey)
            putExtra("extra_hidden_prompt_prefix", uploadPrompt)
            putExtra("extra_attach_pdf_uri", uri.toString())
            putExtra("extra_attach_pdf_name", getFileNameFromUri(uri))
        }
        startActivity(intent)
        dismiss()
    }

    /** Extracts the display name of a file from a content URI. */
    private fun getFileNameFromUri(uri: Uri): String {
        // Stays empty unless the resolver returns a first row with a DISPLAY_NAME column; any
        // exception also leaves it empty, so the fallback below applies.
        var name = ""
        try {
            requireContext().contentResolver.query(uri, null, null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    val idx = c.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                    if (idx != -1) name = c.getString(idx)
                }
            }
        } catch (_: Exception) { /* ignore */ }
        // Fallback: the last path segment after its final slash, for example
        // "primary:Docs/notes.txt" gives "notes.txt"; if the URI has no path segment the name
        // becomes "document.pdf".
        if (name.isBlank()) name = uri.lastPathSegment?.substringAfterLast("/") ?: "document.pdf"
        return name
    }

    private fun handlePasteText() {
        // Configures PasteTextActivity for this tool with its title, hint, button label and
        // validation type; the typed text comes back to pasteTextLauncher.
        pasteTextLauncher.launch(
            Intent(requireContext(), PasteTextActivity::class.java).apply {
                putExtra("extra_title_text", getString(titleRes))
                putExtra("extra_hint_text", getString(R.string.paste_your_text_here))
                putExtra("extra_button_text", getString(buttonRes))
                putExtra(InputValidator.KEY_VALIDATION_TYPE, InputValidator.TYPE_TEXT)
                putExtra("extra_tool_name", getString(titleRes))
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
        // Back press and outside taps do not close the sheet, so it closes only through the close
        // row or after a result starts ChatActivity.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            // Runs when the dialog is shown; if the sheet container is not found, nothing changes.
            // Otherwise the sheet opens fully expanded with dragging off, so a swipe cannot
            // dismiss it either.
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
        // Keeps the SheetViews for onViewCreated, which runs next and sets the click listeners on
        // them.
        return inflateSheet(inflater, container).also { views = it }.root
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the views are not held after the
     * fragment's view is gone.
     */
    private var views: SheetViews? = null

    override fun onDestroyView() {
        super.onDestroyView()
        views = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without stored views, no listener is set.
        val sheet = views ?: return
        sheet.close.setOnClickListener { dismiss() }
        sheet.pasteRow.setOnClickListener  { handlePasteText() }
        sheet.uploadRow.setOnClickListener { handleUploadDocument() }
    }
}
