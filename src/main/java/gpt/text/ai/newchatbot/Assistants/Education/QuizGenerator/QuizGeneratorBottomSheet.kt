/*
 * Presents a non-dismissable bottom sheet that turns one of three inputs into a QuizInput prompt:
 * a picked PDF, TXT or DOC/DOCX document, a camera photo, or text typed in PasteTextActivity. Each
 * row's click starts an activity-result launcher, and the launcher callbacks route the returned
 * URI to a per-format handler that validates it, may prompt for a password, and extracts text in a
 * coroutine. All extractions share extractJob, so starting a new one cancels the previous one, and
 * onDestroyView cancels whatever is still running. On success the prompt goes to onInputReady and
 * the sheet dismisses itself; on failure a toast is shown and the sheet stays open.
 */
package gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator

import android.Manifest
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper

import gpt.text.ai.newchatbot.Assistants.Assistants
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.Utils.DocumentValidator
import gpt.text.ai.newchatbot.Utils.PasswordDialogHelper
import gpt.text.ai.newchatbot.databinding.BottomSheetQuizGeneratorBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuizGeneratorBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "QuizGeneratorBottomSheet"
        /**
         * Request code matched in onRequestPermissionsResult to relaunch the camera once the user
         * grants permission.
         */
        private const val CAMERA_PERMISSION_REQUEST = 102

        /**
         * The callback is assigned as a plain property on the new instance, not passed through the
         * arguments bundle.
         */
        fun newInstance(onInputReady: (QuizInput) -> Unit): QuizGeneratorBottomSheet {
            return QuizGeneratorBottomSheet().apply {
                this.onInputReady = onInputReady
            }
        }
    }

    /**
     * Receives the finished prompt; every success path invokes it and then dismisses the sheet.
     */
    var onInputReady: ((QuizInput) -> Unit)? = null
    private var _binding: BottomSheetQuizGeneratorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; code that may run after the view is gone
     * checks _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Holds the MediaStore URI the camera writes into, so cameraPicker's callback can read the
     * photo after the camera returns.
     */
    private var cameraImageUri: Uri? = null

    /**
     * Only one extraction is tracked at a time; each extract method cancels the previous job
     * before assigning a new one.
     */
    private var extractJob: Job? = null

    private val documentPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // A cancelled picker or a result with no data URI ends here without any message.
            val uri = result.data?.data ?: return@registerForActivityResult
            handleDocumentUri(uri)
        }
    }

    private val cameraPicker = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            cameraImageUri?.let { handleImageUri(it) }
        }
    }

    private val pasteTextLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // Adds a fixed prefix to the typed text, so the prompt is "Generate a quiz about: "
            // followed by that text.
            val pastedText = result.data?.getStringExtra("result_pasted_text") ?: return@registerForActivityResult
            onInputReady?.invoke(QuizInput("Generate a quiz about: $pastedText"))
            dismiss()
        }
    }

    // ── Document handling ─────────────────────────────────────────────────────

    private fun handleDocumentUri(uri: Uri) {
        // Picks the format only from the display-name extension. If getFileName finds no name, it
        // returns an empty string, which matches no branch and reaches the unsupported-type toast.
        val name = getFileName(uri).lowercase()
        when {
            name.endsWith(".pdf")  -> {
                val r = DocumentValidator.validatePdf(requireContext(), uri)
                when (r) {
                    DocumentValidator.Result.VALID              -> extractPdfInBackground(uri)
                    // An encrypted PDF is not rejected; it goes through the password dialog and is
                    // then extracted from a decrypted copy.
                    DocumentValidator.Result.PASSWORD_PROTECTED -> promptForPdfPassword(uri)
                    else                                        -> DocumentValidator.toastFor(requireContext(), r)
                }
            }
            name.endsWith(".txt")  -> {
                val r = DocumentValidator.validateTxt(requireContext(), uri)
                if (r == DocumentValidator.Result.VALID) extractTxtInBackground(uri)
                else DocumentValidator.toastFor(requireContext(), r)
            }
            name.endsWith(".doc") || name.endsWith(".docx") -> {
                val r = DocumentValidator.validateDoc(requireContext(), uri)
                when (r) {
                    DocumentValidator.Result.VALID              -> extractDocInBackground(uri)
                    DocumentValidator.Result.PASSWORD_PROTECTED -> promptForDocPassword(uri)
                    else                                        -> DocumentValidator.toastFor(requireContext(), r)
                }
            }
            else -> Toast.makeText(requireContext(), "Unsupported file type. Please choose a PDF, DOCX, or TXT file.", Toast.LENGTH_SHORT).show()
        }
    }

    // ── PDF ───────────────────────────────────────────────────────────────────

    private fun extractPdfInBackground(uri: Uri) {
        // Cancels any earlier extraction so only the most recent pick can deliver a result or
        // change the loading state.
        extractJob?.cancel()
        showLoading(true)

        extractJob = lifecycleScope.launch {
            val result = withContext(
                Dispatchers.IO,
                QuizGeneratorBottomSheetExtractPdfInBackgroundResultClosure1x1(this@QuizGeneratorBottomSheet, uri)
            )
            // Skips all UI updates when this job was cancelled while the IO work ran, for example
            // because a newer pick replaced it or the view was destroyed.
            if (!isActive) return@launch

            showLoading(false)
            result.onSuccess { text ->
                if (text.isBlank()) {
                    Toast.makeText(requireContext(),
                        getString(R.string.no_readable_text_found_this_pdf_may_be_a_scanned_image),
                        Toast.LENGTH_LONG).show()
                } else {
                    onInputReady?.invoke(QuizInput("Generate a quiz from this content:\n\n$text", uri, getFileName(uri)))
                    dismiss()
                }
            }.onFailure { err ->
                val msg = if (err is TimeoutCancellationException)
                    getString(R.string.pdf_too_large_to_process_try_a_smaller_file)
                else
                    getString(R.string.failed_tread_pdf, err.localizedMessage)
                Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Used when PDFBox fails. It scans the raw file bytes for text-showing operators instead of
     * parsing the PDF structure, so it can only recover unencoded literal strings.
     */
    private fun extractTextFallback(uri: Uri): String {
        val context = requireContext().applicationContext
        val result = StringBuilder()
        // If the stream cannot be opened, nothing is appended and the method returns an empty
        // string rather than throwing.
        context.contentResolver.openInputStream(uri)?.buffered()?.use { stream ->
            val raw = String(stream.readBytes(), Charsets.ISO_8859_1)
            // Collects the string operands of Tj/TJ operators inside BT…ET text blocks
            val btEtRegex = Regex("BT(.*?)ET", RegexOption.DOT_MATCHES_ALL)
            // Captures the text inside the parentheses before Tj or TJ. For the block "BT /F1 12
            // Tf (Hello) Tj ET", the appended text is "Hello ".
            val textRegex = Regex("\\((.*?)\\)\\s*T[jJ]")
            btEtRegex.findAll(raw).forEach { block ->
                textRegex.findAll(block.groupValues[1]).forEach { match ->
                    result.append(match.groupValues[1].replace("\\n", "\n"))
                    result.append(" ")
                }
            }
        }
        // Trim removes the space added after the last fragment, and returns an empty string when
        // nothing matched.
        return result.toString().trim()
    }

    /**
     * Tries PDFBox first. Any exception, including a null stream, switches to the regex fallback,
     * so this method never throws on bad input and may return an empty string.
     */
    internal fun extractTextFromPdf(uri: Uri): String {
        val context = requireContext().applicationContext
        return try {
            val fromPdfBox = context.contentResolver.openInputStream(uri)?.use { stream ->
                val document = PDDocument.load(stream)
                val stripper = PDFTextStripper().apply {
                    // Limits extraction to pages 1 through 10; later pages of a longer PDF are
                    // never read.
                    startPage = 1
                    endPage = 10
                }
                val text = stripper.getText(document)
                document.close()
                text
            }
            // A null stream is turned into an exception so the catch block below runs the
            // fallback.
            fromPdfBox ?: throw IllegalStateException("Could not open PDF stream")
        } catch (e: Exception) {
            extractTextFallback(uri)
        }
    }

    // ── Image ─────────────────────────────────────────────────────────────────

    private fun handleImageUri(uri: Uri) {
        extractJob?.cancel()
        showLoading(true)

        extractJob = lifecycleScope.launch {
            // runCatching turns exceptions thrown by either stage of extractTextFromImage into a
            // failure Result, which the onFailure toast reports.
            val result = runCatching { extractTextFromImage(uri) }
            if (!isActive) return@launch

            showLoading(false)
            result.onSuccess { text ->
                if (!hasMeaningfulText(text)) {
                    Toast.makeText(requireContext(), "This file contains no readable text", Toast.LENGTH_LONG).show()
                } else {
                    onInputReady?.invoke(QuizInput("Generate a quiz from this content:\n\n$text", uri, getFileName(uri)))
                    dismiss()
                }
            }.onFailure { err ->
                Toast.makeText(requireContext(),
                    getString(R.string.image_scan_failed, err.localizedMessage),
                    Toast.LENGTH_LONG).show()
            }
        }
    }

    private suspend fun extractTextFromImage(uri: Uri): String {
        val context = requireContext().applicationContext
        // The bitmap is loaded on the IO dispatcher, and its second stage then runs on Main with
        // that bitmap; the string this stage produces becomes the method's result.
        val bitmap = withContext(Dispatchers.IO, QuizGeneratorBottomSheetExtractTextFromImageBitmapClosure(context, uri))
        return withContext(Dispatchers.Main, QuizGeneratorBottomSheetExtractTextFromImageClosure2(bitmap))
    }

    // ── TXT ───────────────────────────────────────────────────────────────────

    private fun extractTxtInBackground(uri: Uri) {
        extractJob?.cancel()
        showLoading(true)

        extractJob = lifecycleScope.launch {
            val result = withContext(
                Dispatchers.IO,
                QuizGeneratorBottomSheetExtractTxtInBackgroundResultClosure1x1(this@QuizGeneratorBottomSheet, uri)
            )
            if (!isActive) return@launch

            showLoading(false)
            result.onSuccess { text ->
                if (text.isBlank()) {
                    Toast.makeText(requireContext(), getString(R.string.text_file_is_empty), Toast.LENGTH_SHORT).show()
                } else {
                    // Caps the prompt body. For a 100,000-character file, the first 80,000
                    // characters are kept and a note about the trimming is appended.
                    val trimmed = if (text.length > 80_000)
                        text.take(80_000) + "\n\n[Content trimmed to 80000 characters]"
                    else text
                    onInputReady?.invoke(QuizInput("Generate a quiz from this content:\n\n$trimmed", uri, getFileName(uri)))
                    dismiss()
                }
            }.onFailure { err ->
                Toast.makeText(requireContext(), getString(R.string.failed_to_read_file, err.localizedMessage), Toast.LENGTH_LONG).show()
            }
        }
    }

    // ── DOC ───────────────────────────────────────────────────────────────────

    private fun extractDocInBackground(uri: Uri) {
        extractJob?.cancel()
        showLoading(true)

        extractJob = lifecycleScope.launch {
            val result = withContext(
                Dispatchers.IO,
                QuizGeneratorBottomSheetExtractDocInBackgroundResultClosure1x1(this@QuizGeneratorBottomSheet, uri)
            )
            if (!isActive) return@launch

            showLoading(false)
            result.onSuccess { text ->
                if (!hasMeaningfulText(text)) {
                    Toast.makeText(requireContext(), "This document contains no readable text.", Toast.LENGTH_LONG).show()
                } else {
                    onInputReady?.invoke(QuizInput("Generate a quiz from this content:\n\n$text", uri, getFileName(uri)))
                    dismiss()
                }
            }.onFailure { err ->
                Toast.makeText(requireContext(), "Failed to read document: ${err.localizedMessage}", Toast.LENGTH_LONG).show()
            }
        }
    }

    // ── Password prompts ──────────────────────────────────────────────────────

    private fun promptForPdfPassword(uri: Uri) {
        // The dialog callback may fire after the fragment has detached, so it takes the context
        // first and returns if that context is null.
        PasswordDialogHelper.show(requireContext(), onPasswordEntered = { password ->
            val ctx = context ?: return@show
            lifecycleScope.launch {
                // Checks the password on the IO dispatcher before decrypting, so a wrong password
                // shows its own toast instead of a generic decryption error.
                if (!withContext(Dispatchers.IO) { DocumentValidator.isPasswordCorrect(ctx, uri, password) }) {
                    Toast.makeText(ctx, getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show()
                    return@launch
                }
                // A null result from decryption means no usable copy was produced, and the flow
                // stops with a toast.
                val tmpUri = withContext(Dispatchers.IO) { DocumentValidator.decryptPdfToTempFile(ctx, uri, password) }
                if (tmpUri == null) {
                    Toast.makeText(ctx, "Failed to decrypt PDF.", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                // Hands the decrypted temporary copy to the normal PDF path, so the file name in
                // the resulting QuizInput is read from that copy's URI.
                extractPdfInBackground(tmpUri)
            }
        })
    }

    /**
     * Same flow as the PDF prompt, but it uses the DOC checks and decryption and finishes in the
     * DOC extractor.
     */
    private fun promptForDocPassword(uri: Uri) {
        PasswordDialogHelper.show(requireContext(), fileType = PasswordDialogHelper.FileType.DOC, { password ->
            val ctx = context ?: return@show
            lifecycleScope.launch {
                if (!withContext(Dispatchers.IO) { DocumentValidator.isDocPasswordCorrect(ctx, uri, password) }) {
                    Toast.makeText(ctx, getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show()
                    return@launch
                }
                val tmpUri = withContext(Dispatchers.IO) { DocumentValidator.decryptDocToTempFile(ctx, uri, password) }
                if (tmpUri == null) {
                    Toast.makeText(ctx, "Failed to decrypt document.", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                // The temporary copy is handled like any other DOC pick, including the
                // meaningful-text check.
                extractDocInBackground(tmpUri)
            }
        })
    }

    // ── Enter topic ───────────────────────────────────────────────────────────

    private fun showEnterTopicDialog() {
        // The title, hint and button labels are passed as extras; the text the user enters comes
        // back to pasteTextLauncher.
        pasteTextLauncher.launch(
            Intent(requireContext(), PasteTextActivity::class.java).apply {
                putExtra("extra_title_text",  getString(R.string.paste_title_quiz))
                putExtra("extra_hint_text",   getString(R.string.paste_hint_quiz))
                putExtra("extra_button_text", getString(R.string.btn_generate_quiz))
            }
        )
    }

    // ── Camera ────────────────────────────────────────────────────────────────

    private fun launchCamera() {
        try {
            // The URI must exist before launch because the camera writes the photo directly into
            // it; any failure while creating it or launching shows the could-not-open toast.
            cameraImageUri = createImageUri()
            cameraPicker.launch(cameraImageUri!!)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), getString(R.string.could_not_open_camera), Toast.LENGTH_SHORT).show()
        }
    }

    private fun createImageUri(): Uri {
        // A millisecond timestamp gives each scan its own display name.
        val filename = "quiz_scan_${System.currentTimeMillis()}.jpg"
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        // Inserting the row creates the MediaStore entry that the camera then fills; a null insert
        // result becomes an exception caught by launchCamera.
        return requireContext().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("Could not create image URI")
    }

    // ── Utilities ─────────────────────────────────────────────────────────────

    private fun getFileName(uri: Uri): String {
        var name = ""
        requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val idx = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
            // Leaves the name empty when the query returns no rows or lacks the display-name
            // column.
            if (cursor.moveToFirst() && idx >= 0) name = cursor.getString(idx)
        }
        return name
    }

    private fun getFileSize(uri: Uri): Long {
        var size = 0L
        requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val idx = cursor.getColumnIndex(android.provider.OpenableColumns.SIZE)
            if (cursor.moveToFirst() && idx >= 0) size = cursor.getLong(idx)
        }
        return size
    }

    /**
     * For example, "a-b" has two alphanumerics and fails, while "abc" passes; a null or blank
     * string always fails.
     */
    private fun hasMeaningfulText(text: String?): Boolean =
        !text.isNullOrBlank() && text.count { it.isLetterOrDigit() } >= 3

    private fun showLoading(show: Boolean) {
        // Extraction coroutines may finish after the view is gone, so the method returns instead
        // of using binding.
        if (_binding == null) return
        binding.loadingOverlay.visibility = if (show) View.VISIBLE else View.GONE
        // Disables every row and the close button while loading so the user cannot start a second
        // extraction or dismiss mid-run.
        binding.rowUploadDocument.isEnabled = !show
        binding.rowScanImage.isEnabled      = !show
        binding.rowEnterTopic.isEnabled     = !show
        binding.btnClose.isEnabled          = !show
        // Also toggles the full-screen loader when this sheet's parent fragment sits inside an
        // Assistants fragment; otherwise only the overlay changes.
        val assistants = parentFragment?.parentFragment as? Assistants
        assistants?.showFullScreenLoading(show)
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Back presses and taps outside do not close the sheet; only the close button or a
            // successful input dismisses it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnShowListener {
                val sheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                // Turns off dragging and opens the sheet fully expanded each time the dialog is
                // shown.
                sheet?.let { BottomSheetBehavior.from(it).apply { isDraggable = false; state = BottomSheetBehavior.STATE_EXPANDED } }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetQuizGeneratorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancels a running extraction before clearing the binding, so its isActive check stops it
        // from touching a destroyed view.
        extractJob?.cancel()
        _binding = null
        super.onDestroyView()
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Launches the camera only when the first grant result is PERMISSION_GRANTED; a denial or
        // an empty result array shows the permission toast.
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            Toast.makeText(requireContext(), getString(R.string.camera_permission_is_required_to_scan_text), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Repeats the expansion in onStart and skips the collapsed state, so a swipe cannot leave
        // the sheet half open.
        val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        sheet?.let {
            BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_EXPANDED; skipCollapsed = true; peekHeight = -1
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Pads the bottom by the navigation bar's height so the last row stays above the
            // system navigation bar.
            v.setPadding(0, 0, 0, navInsets.bottom)
            insets
        }

        binding.btnClose.setOnClickListener { dismiss() }

        binding.rowUploadDocument.setOnClickListener {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                // The wildcard type combined with EXTRA_MIME_TYPES lets the picker offer only PDF,
                // Word and plain-text files, and the openable category makes the returned URI
                // readable as a stream.
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(
                    "application/pdf",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "text/plain"
                ))
                addCategory(Intent.CATEGORY_OPENABLE)
            }.also { documentPicker.launch(it) }
        }

        binding.rowScanImage.setOnClickListener {
            // Asks for the camera permission only when it has not already been granted; once
            // granted, onRequestPermissionsResult opens the camera.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
            ) launchCamera()
            else requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
        }

        binding.rowEnterTopic.setOnClickListener { showEnterTopicDialog() }
    }
}
