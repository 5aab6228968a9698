/*
 * Bottom sheet that collects text for reading aloud from one of four sources: a picked PDF,
 * DOC/DOCX or TXT document, a camera photo run through text recognition, or pasted clipboard text.
 * Picked documents are routed by file extension to a validator, optionally through a password
 * prompt that decrypts to a temporary file, then to a background extraction job. Every extraction
 * path shares one cancellable job and a loading overlay that disables the rows while it runs. On
 * success the text is handed to the onTextReady callback and the sheet dismisses itself; on empty
 * or failed results it shows a toast and stays open.
 */
package gpt.text.ai.newchatbot.ReadAllowed

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator.QuizGeneratorBottomSheetExtractTextFromImageBitmapClosure
import gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator.QuizGeneratorBottomSheetExtractTextFromImageClosure2
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.Utils.DocumentValidator
import gpt.text.ai.newchatbot.Utils.PasswordDialogHelper
import gpt.text.ai.newchatbot.databinding.BottomSheetReadAloudBinding
import java.io.BufferedInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReadAloudBottomSheet : BottomSheetDialogFragment() {

    /**
     * View binding backing field; it is non-null only between onCreateView and onDestroyView, so
     * code that may run after the view is gone reads this field instead of binding.
     */
    private var _binding: BottomSheetReadAloudBinding? = null
    private val binding get() = _binding!!

    companion object {
        const val TAG = "ReadAloudBottomSheet"
        private const val CAMERA_PERMISSION_REQUEST = 101
        /**
         * Upper bound applied by capText to document and pasted text before it reaches
         * onTextReady.
         */
        private const val MAX_CHARS = 80_000
        /**
         * The callback is set on the instance here rather than through arguments, so it lives only
         * as long as this fragment object.
         */
        fun newInstance(onTextReady: (String) -> Unit): ReadAloudBottomSheet {
            return ReadAloudBottomSheet().also { it.onTextReady = onTextReady }
        }
    }

    /**
     * Truncates long text and appends a notice; for example, a 100,000-character document becomes
     * its first 80,000 characters plus the trailing bracketed note, while a 5,000-character one is
     * returned unchanged.
     */
    private fun capText(text: String): String {
        return if (text.length > MAX_CHARS) {
            text.take(MAX_CHARS) + "\n\n[Content trimmed to $MAX_CHARS characters]"
        } else text
    }

    var onTextReady: ((String) -> Unit)? = null
    /**
     * Target of the pending camera capture; kept in a field and in saved state so the TakePicture
     * result can still find the photo if the fragment is recreated while the camera is open.
     */
    private var cameraImageUri: Uri? = null
    /**
     * Single slot for the running extraction; each new extraction cancels the previous one so only
     * the latest result can reach the callback.
     */
    private var extractJob: Job? = null

    /**
     * Creates an empty MediaStore image entry for the camera to write into; the timestamp keeps
     * display names distinct, and a null insert becomes an exception that launchCamera turns into
     * a toast.
     */
    private fun createImageUri(): Uri {
        val filename = "ocr_scan_${System.currentTimeMillis()}.jpg"
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        return requireContext().contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
        ) ?: throw IllegalStateException("Could not create image URI")
    }

    /**
     * Launchers are registered as property initialisers so registration happens during fragment
     * construction, before the fragment is started, as the Activity Result API requires.
     */
    private val documentPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled pick or a result with no data URI is ignored silently.
            val uri = result.data?.data ?: return@registerForActivityResult
            handleDocumentUri(uri)
        }
    }

    private val cameraPicker = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) cameraImageUri?.let { handleImageUri(it) }
    }
    /**
     * DOC/DOCX path: extraction runs on IO and any thrown error is captured by runCatching, so the
     * main-thread part only has to branch on success or failure.
     */
    private fun extractDocInBackground(uri: Uri) {
        extractJob?.cancel()
        showLoading(true)

        extractJob = lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching { DocumentValidator.extractDocumentText(requireContext().applicationContext, uri).orEmpty() }
            }

            // Stops before touching the UI when this job was cancelled by a newer extraction or by
            // onDestroyView.
            if (!isActive) return@launch
            showLoading(false)

            result.fold(
                onSuccess = { text ->
                    if (hasMeaningfulText(text)) {
                        onTextReady?.invoke(capText(text))
                        dismiss()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "This document contains no readable text.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                },
                onFailure = { err ->
                    Toast.makeText(
                        requireContext(),
                        "Failed to read document: ${err.localizedMessage}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            )
        }
    }

    /**
     * Two-stage image recognition: the first closure runs on IO to produce a bitmap from the URI,
     * and the second runs on Main with that bitmap to produce the recognised string.
     */
    private suspend fun extractTextFromImage(uri: Uri): String {
        val context = requireContext().applicationContext
        val bitmap = withContext(Dispatchers.IO, QuizGeneratorBottomSheetExtractTextFromImageBitmapClosure(context, uri))
        return withContext(Dispatchers.Main, QuizGeneratorBottomSheetExtractTextFromImageClosure2(bitmap))
    }
     /**
      * PDF path; mirrors the document path but accepts any non-blank text and maps a
      * TimeoutCancellationException to the "too large" message instead of the generic failure
      * text.
      */
     private  fun extractPdfInBackground(uri: Uri) {
        extractJob?.cancel()
        showLoading(true)

        extractJob = lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching { extractTextFromPdf(uri) }
            }

            if (!isActive) return@launch
            showLoading(false)

            result.fold(
                onSuccess = { text ->
                    if (text.isNotBlank()) {
                        onTextReady?.invoke(capText(text))
                        dismiss()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.no_readable_text_found_this_pdf_may_be_a_scanned_image),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                },
                onFailure = { err ->
                    val msg = if (err is TimeoutCancellationException)
                        getString(R.string.pdf_too_large_to_process_try_a_smaller_file)
                    else
                        getString(R.string.failed_tread_pdf, err.localizedMessage)
                    Toast.makeText(
                        requireContext(),
                        msg,
                        Toast.LENGTH_LONG
                    ).show()
                }
            )
        }
    }

     /**
      * Primary PDF extraction reads only pages 1 to 10 with PDFBox; any exception, including an
      * unopenable stream, falls through to the raw-byte scan in extractTextFallback.
      */
     fun extractTextFromPdf(uri: Uri): String {
        val context = requireContext().applicationContext

        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val document = PDDocument.load(stream)
                val stripper = PDFTextStripper().apply {
                    setStartPage(1)
                    setEndPage(10)
                }
                val text = stripper.getText(document)
                document.close()
                text
            } ?: throw IllegalStateException("Could not open PDF stream")
        } catch (e: Exception) {
            extractTextFallback(uri)
        }
    }

    // Scans the raw PDF bytes for string operands shown with Tj/TJ inside BT...ET text blocks
    private fun extractTextFallback(uri: Uri): String {
        val context = requireContext().applicationContext
        val builder  = StringBuilder()

        // If the stream cannot be opened the builder stays empty and an empty string is returned,
        // which the PDF path reports as no readable text.
        context.contentResolver.openInputStream(uri)?.use { raw ->
            val stream = if (raw is BufferedInputStream) raw else BufferedInputStream(raw, 8192)

            // ISO-8859-1 maps every byte to exactly one character, so arbitrary binary PDF content
            // can be read as a string without decoding errors.
            stream.bufferedReader(Charsets.ISO_8859_1).use { reader ->
                val content = reader.readText()

                // Both patterns are non-greedy: for "BT /F1 12 Tf (Hello) Tj ET" the block group
                // is " /F1 12 Tf (Hello) Tj " and the inner group is "Hello".
                val textBlockPattern = Regex("""BT(.*?)ET""", RegexOption.DOT_MATCHES_ALL)
                val textObjPattern   = Regex("""\((.*?)\)\s*T[jJ]""")

                textBlockPattern.findAll(content).forEach { blockMatch ->
                    val block = blockMatch.groupValues[1]
                    // Each captured string is followed by a space and a literal backslash-n
                    // sequence becomes a newline; the final trim removes the trailing space left
                    // after the last piece.
                    textObjPattern.findAll(block).forEach { objMatch ->
                        builder.append(
                            objMatch.groupValues[1]
                                .replace("\\n", "\n")
                        ).append(" ")
                    }
                }
            }
        }

        return builder.toString().trim()
    }
    /**
     * Plain-text path: the whole file is read into memory on IO, and the result is capped only
     * after it returns.
     */
    private fun extractTxtInBackground(uri: Uri) {
        extractJob?.cancel()
        showLoading(true)

        extractJob = lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching { requireContext().contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readText() } }
            }

            if (!isActive) return@launch
            showLoading(false)

            result.fold(
                onSuccess = { text ->
                    if (text.isNotBlank()) {
                        onTextReady?.invoke(capText(text))
                        dismiss()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.text_file_is_empty),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                onFailure = { err ->
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.failed_to_read_file, err.localizedMessage),
                        Toast.LENGTH_LONG
                    ).show()
                }
            )
        }
    }

    /**
     * Queries the provider's display name; returns an empty string when there is no cursor, no row
     * or no such column, which later falls through to the unsupported-type toast.
     */
    private fun getFileName(uri: Uri): String {
        val cursor = requireContext().contentResolver.query(uri, null, null, null, null)
        return cursor?.use {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (it.moveToFirst() && nameIndex >= 0) it.getString(nameIndex) else ""
        } ?: ""
    }

    /**
     * Reads the provider-reported size, or 0 when it is unavailable.
     */
    private fun getFileSize(uri: Uri): Long {
        val cursor = requireContext().contentResolver.query(uri, null, null, null, null)
        return cursor?.use {
            val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
            if (it.moveToFirst() && sizeIndex >= 0) it.getLong(sizeIndex) else 0L
        } ?: 0L
    }

    /**
     * Routing is by lowercased file name, so "Report.PDF" is handled as a PDF; each branch returns
     * early so only unmatched names reach the unsupported-type toast.
     */
    private fun handleDocumentUri(uri: Uri) {
        val name = getFileName(uri).lowercase()

        when {
            name.endsWith(".pdf") -> {
                // Only VALID and PASSWORD_PROTECTED lead onward; every other validator result is
                // turned into a message by toastFor.
                when (val r = DocumentValidator.validatePdf(requireContext(), uri)) {
                    DocumentValidator.Result.VALID -> extractPdfInBackground(uri)
                    DocumentValidator.Result.PASSWORD_PROTECTED -> promptForPdfPassword(uri)
                    else -> DocumentValidator.toastFor(requireContext(), r)
                }
                return
            }
            name.endsWith(".txt") -> {
                when (val r = DocumentValidator.validateTxt(requireContext(), uri)) {
                    DocumentValidator.Result.VALID -> extractTxtInBackground(uri)
                    else -> DocumentValidator.toastFor(requireContext(), r)
                }
                return
            }
            name.endsWith(".doc") || name.endsWith(".docx") -> {
                when (val r = DocumentValidator.validateDoc(requireContext(), uri)) {
                    DocumentValidator.Result.VALID -> extractDocInBackground(uri)
                    DocumentValidator.Result.PASSWORD_PROTECTED -> promptForDocPassword(uri)
                    else -> DocumentValidator.toastFor(requireContext(), r)
                }
                return
            }
        }

        Toast.makeText(
            requireContext(),
            "Unsupported file type. Please choose a PDF, DOCX, or TXT file.",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Unlike the document paths, runCatching wraps a suspend call on the main-thread scope,
     * because extractTextFromImage switches dispatchers itself; the recognised text is passed on
     * without capText.
     */
    private fun handleImageUri(uri: Uri) {
        extractJob?.cancel()
        showLoading(true)

        extractJob = lifecycleScope.launch {
            val result = runCatching {
                extractTextFromImage(uri)
            }

            if (!isActive) return@launch
            showLoading(false)

            result.fold(
                onSuccess = { text ->
                    if (text.isNotBlank()) {
                        onTextReady?.invoke(text)
                        dismiss()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.no_text_found_in_image_make_sure_the_image_contains_clear_text),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                },
                onFailure = { err ->
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.image_scan_failed, err.localizedMessage),
                        Toast.LENGTH_LONG
                    ).show()
                }
            )
        }
    }

    /**
     * Requires at least three letters or digits: "- . !" counts 0 and is rejected, while "ab1"
     * counts 3 and is accepted.
     */
    private fun hasMeaningfulText(text: String): Boolean {
        if (text.isBlank()) return false
        val meaningful = text.count { it.isLetterOrDigit() }
        return meaningful >= 3
    }

    /**
     * The URI is stored before launching so the TakePicture callback, which only reports success,
     * knows where the photo was written.
     */
    private fun launchCamera() {
        try {
            val uri = createImageUri()
            cameraImageUri = uri
            cameraPicker.launch(uri)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), getString(R.string.could_not_open_camera), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * After the password is entered, it is verified first, then the document is decrypted to a
     * temporary file and that new URI goes through the normal DOC extraction; a null context means
     * the fragment was detached and the entry is dropped.
     */
    private fun promptForDocPassword(uri: Uri) {
        PasswordDialogHelper.show(requireContext(), PasswordDialogHelper.FileType.DOC, { password ->
            val ctx = context ?: return@show
            lifecycleScope.launch {
                if (!withContext(Dispatchers.IO) { DocumentValidator.isDocPasswordCorrect(ctx, uri, password) }) {
                    Toast.makeText(ctx, getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show()
                    return@launch
                }
                val decryptedUri = withContext(Dispatchers.IO) { DocumentValidator.decryptDocToTempFile(ctx, uri, password) }
                if (decryptedUri == null) {
                    Toast.makeText(ctx, "Failed to decrypt document.", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                extractDocInBackground(decryptedUri)
            }
        })
    }

    /**
     * Same verify-then-decrypt sequence as the DOC prompt, but feeding the decrypted copy into the
     * PDF extraction path.
     */
    private fun promptForPdfPassword(uri: Uri) {
        PasswordDialogHelper.show(requireContext(), onPasswordEntered = { password ->
            val ctx = context ?: return@show
            lifecycleScope.launch {
                if (!withContext(Dispatchers.IO) { DocumentValidator.isPasswordCorrect(ctx, uri, password) }) {
                    Toast.makeText(ctx, getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show()
                    return@launch
                }
                val decryptedUri = withContext(Dispatchers.IO) { DocumentValidator.decryptPdfToTempFile(ctx, uri, password) }
                if (decryptedUri == null) {
                    Toast.makeText(ctx, "Failed to decrypt PDF.", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                extractPdfInBackground(decryptedUri)
            }
        })
    }

    /**
     * Returns quietly when the view is already destroyed, since extraction callbacks can finish
     * after onDestroyView.
     */
    private fun showLoading(loading: Boolean) {
        val b = _binding ?: return
        b.loadingOverlay.visibility = if (loading) View.VISIBLE else View.GONE
        b.rowUploadDocument.isEnabled = !loading
        b.rowScanImage.isEnabled = !loading
        b.rowPasteText.isEnabled = !loading
        b.btnClose.isEnabled = !loading
    }

    private fun showPasteTextDialog() {
        val ctx = requireContext()
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Pre-fills the dialog with the first clipboard item as text, or an empty string when the
        // clipboard is empty or has no text.
        val clipText = clipboard.primaryClip?.getItemAt(0)?.text?.toString() ?: ""

        val input = EditText(ctx).apply {
            hint = "Paste your text here…"
            setText(clipText)
            minLines = 5
            maxLines = 10
            setPadding(32, 24, 32, 24)
        }

        val container = FrameLayout(ctx).apply {
            setPadding(48, 16, 48, 0)
            addView(input)
        }

        AlertDialog.Builder(ctx)
            .setTitle("Paste Text")
            .setView(container)
            .setPositiveButton("Use This Text") { _, _ ->
                val text = input.text?.toString()?.trim() ?: ""
                // Input is trimmed first, so whitespace-only text counts as empty and keeps the
                // sheet open.
                if (text.isEmpty()) {
                    Toast.makeText(ctx, getString(R.string.please_enter_some_text_first), Toast.LENGTH_SHORT).show()
                } else {
                    onTextReady?.invoke(capText(text))
                    dismiss()
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending camera URI only when the field is still unset, so a value on a
        // surviving instance is not overwritten.
        if (cameraImageUri == null) {
            @Suppress("DEPRECATION")
            cameraImageUri = savedInstanceState?.getParcelable("camera_image_uri")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraImageUri?.let { outState.putParcelable("camera_image_uri", it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetReadAloudBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener { dismiss() }
        binding.rowUploadDocument.setOnClickListener {
            // The wildcard type combined with EXTRA_MIME_TYPES limits the picker to PDF, Word and
            // plain-text files, and CATEGORY_OPENABLE asks only for URIs that openInputStream can
            // read.
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
                val mimeTypes = arrayOf(
                    "application/pdf",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "text/plain"
                )
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            documentPicker.launch(intent)
        }

        binding.rowScanImage.setOnClickListener {
            // With the permission already granted the camera opens directly; otherwise the request
            // result arrives in onRequestPermissionsResult, which launches the camera on grant.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
            ) {
                launchCamera()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    CAMERA_PERMISSION_REQUEST
                )
            }
        }

        binding.rowPasteText.setOnClickListener {
            showPasteTextDialog()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, since this request asks for the camera
        // permission alone.
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.camera_permission_is_required_to_scan_text),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The job is cancelled before the binding is cleared so no extraction continuation reaches the
     * UI of a destroyed view.
     */
    override fun onDestroyView() {
        extractJob?.cancel()
        _binding = null
        super.onDestroyView()
    }
}
