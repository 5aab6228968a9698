/*
 * Lets the user pick a PDF, screens it, and hands its Uri and display name to a caller-supplied
 * callback. The upload and change buttons launch a GetContent picker. Its result passes a size
 * guard and then validateAndHandlePdf, which runs encryption, open, page-count and text checks in
 * order; each failure shows a sheet or toast and stops. Encrypted files go to a password sheet
 * that decrypts on a worker thread into a cache file and posts the result back to the main thread.
 * On success, pickedUri and pickedName are set and the UI switches to the uploaded state, where
 * the view button passes them to onPdfConfirmed and dismisses.
 */
package gpt.text.ai.newchatbot.ChatBot.Popup

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import gpt.text.ai.newchatbot.R
import java.io.File
import java.io.FileOutputStream

/**
 * Works only when built by the companion show, since the callback is a plain field and is not
 * saved in the fragment's state.
 */
class PdfUploadDialog : DialogFragment() {

    /**
     * Null until a PDF passes validation or is unlocked; for an unlocked file it is a file: Uri
     * into cacheDir rather than the picked content Uri.
     */
    private var pickedUri: Uri?              = null
    /**
     * Set together with pickedUri and shown in tvPdfFileName; empty until then.
     */
    private var pickedName: String           = ""
    private var onPdfConfirmed: ((Uri, String) -> Unit)? = null

    /**
     * Picks a PDF via GetContent().
     *
     * Validation runs in order:
     *   0. File size > 5 MB   → size error toast
     *   1. /Encrypt in raw bytes  → password sheet  (before PdfRenderer so 0-page
     *                               encrypted files don't reach the empty checks)
     *   2. PdfRenderer.open()     → corrupted bottom sheet
     *   3. pageCount == 0         → empty error bottom sheet
     *   4. extractable text of 10 chars or fewer → "No Text Found" error sheet
     */
    private val pdfPicker = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri ?: return@registerForActivityResult

        // ── Size guard (do this first — cheapest check, no reads needed) ──
        try {
            // A null descriptor falls back to a size of 0, so it passes the guard and moves on to
            // validation.
            val fd = requireContext().contentResolver.openFileDescriptor(uri, "r")
            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; a file of exactly that size passes,
            // and one byte more is rejected.
            if ((fd?.statSize ?: 0L) > 5 * 1024 * 1024L) {
                Toast.makeText(
                    requireContext(),
                    "PDF file size exceeds 5 MB. Please choose a smaller file.",
                    Toast.LENGTH_SHORT
                ).show()
                return@registerForActivityResult
            }
        } catch (e: Exception) {
            // Any failure to open the picked Uri ends the flow with this generic toast, before any
            // validation runs.
            Toast.makeText(requireContext(), "Could not read file. Please try again.", Toast.LENGTH_SHORT).show()
            return@registerForActivityResult
        }

        validateAndHandlePdf(uri)
    }

    // ── Detect PDF encryption via raw bytes ───────────────────────────────────

    private fun looksPasswordProtected(uri: Uri): Boolean {
        return try {
            // Reads the whole file into memory; the 5 MB guard in the picker bounds how much that
            // can be.
            val rawBytes = requireContext().contentResolver
                .openInputStream(uri)?.use { it.readBytes() } ?: return false
            // ISO_8859_1 maps every byte to exactly one char, so binary content never fails to
            // decode. A "/Encrypt" token anywhere in the bytes counts as a match.
            String(rawBytes, Charsets.ISO_8859_1).contains("/Encrypt")
        } catch (e: Exception) { false }
    }

    // ── Check that the PDF contains extractable text ───────────────────────────
    //
    // Samples the first 3 pages with PDFBox.
    // Threshold: 10 or fewer trimmed characters → "no text" verdict.

    private fun pdfHasExtractableText(uri: Uri): Boolean {
        return try {
            // With no stream the file is not blocked here, matching the catch below.
            val inputStream = requireContext().contentResolver.openInputStream(uri) ?: return true
            val doc         = PDDocument.load(inputStream)
            val stripper    = PDFTextStripper().apply {
                startPage = 1
                // Samples at most three pages; a one-page file gives startPage 1 and endPage 1.
                endPage   = minOf(3, doc.numberOfPages)
            }
            val text = stripper.getText(doc).trim()
            doc.close()
            inputStream.close()
            // "Hello world" (11 chars) passes, while "Page 1" (6 chars) counts as no text.
            text.length > 10
        } catch (e: Exception) {
            // Unreadable by PDFBox → treated as having text
            true
        }
    }

    // ── Bottom sheet: password input ──────────────────────────────────────────

    private fun showPasswordSheet(uri: Uri) {
        val ctx = context ?: return
        val view = layoutInflater.inflate(R.layout.dialog_pdf_password, null)
        val sheet = BottomSheetDialog(ctx)
        sheet.setContentView(view)

        // Resolved on the main thread while the fragment is attached; the worker only captures the
        // result.
        val fileName = resolveFileName(uri)
        val etPassword   = view.findViewById<EditText>(R.id.etPdfPassword)
        val btnUnlock    = view.findViewById<Button>(R.id.btnUnlockPdf)
        val progressBar  = view.findViewById<ProgressBar>(R.id.progressUnlock)
        val btnCancel    = view.findViewById<TextView>(R.id.btnCancelPdfPassword)

        btnCancel.setOnClickListener { sheet.dismiss() }

        btnUnlock.setOnClickListener {
            val password = etPassword.text.toString()
            // Whitespace-only input counts as blank, so it is rejected before any decryption
            // attempt.
            if (password.isBlank()) {
                etPassword.error = "Please enter a password"
                return@setOnClickListener
            }
            // Disabling the button blocks repeated taps from starting several workers on the same
            // file.
            btnUnlock.isEnabled       = false
            progressBar.visibility    = View.VISIBLE
            Thread {
                // The file is loaded once here only to test the password, and loaded again below
                // to save an unencrypted copy.
                val success = tryDecryptPdf(uri, password)
                var savedFile: File? = null
                var failure: Exception? = null
                if (success) {
                    try {
                        val inputStream = ctx.contentResolver.openInputStream(uri)
                        if (inputStream != null) {
                            val document    = PDDocument.load(inputStream, password)
                            // Strips encryption from the saved copy, so later readers of pickedUri
                            // need no password.
                            document.setAllSecurityToBeRemoved(true)
                            // The millisecond timestamp gives each unlock its own file name in
                            // cacheDir.
                            val outputFile = File(ctx.cacheDir, "decrypted_${System.currentTimeMillis()}.pdf")
                            val outputStream = FileOutputStream(outputFile)
                            document.save(outputStream)
                            outputStream.close()
                            document.close()
                            inputStream.close()
                            savedFile = outputFile
                        }
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // Captured vars cannot be smart-cast inside the posted lambda, so they are copied
                // into vals first.
                val decryptedFile = savedFile
                val error = failure
                // View updates must happen on the main thread, so the outcome is posted to the
                // main looper.
                Handler(Looper.getMainLooper()).post {
                    progressBar.visibility = View.GONE
                    btnUnlock.isEnabled    = true
                    // A correct password always closes the sheet. A failed save shows a toast, and
                    // a null stream leaves the state unchanged.
                    if (success) {
                        sheet.dismiss()
                        if (error != null) {
                            Toast.makeText(ctx, "Failed to decrypt PDF: ${error.message}", Toast.LENGTH_SHORT).show()
                        } else if (decryptedFile != null) {
                            // This unlocked copy skips the renderer, page-count and text checks
                            // that validateAndHandlePdf applies to plain files.
                            pickedUri  = Uri.fromFile(decryptedFile)
                            pickedName = fileName
                            showUploadedState()
                        }
                    } else {
                        // A wrong password keeps the sheet open so the user can retry with the
                        // field error shown.
                        etPassword.error = "Incorrect password. Please try again."
                    }
                }
            }.start()
        }

        sheet.show()
    }

    // ── Bottom sheet: error (corrupted / empty) ───────────────────────────────

    private fun showPdfErrorSheet(emoji: String, title: String, message: String) {
        // Shared by the corrupted, empty and no-text verdicts; it does nothing if the fragment is
        // detached.
        val ctx  = context ?: return
        val view = layoutInflater.inflate(R.layout.dialog_pdf_error, null)
        view.findViewById<TextView>(R.id.tvPdfErrorEmoji).text   = emoji
        view.findViewById<TextView>(R.id.tvPdfErrorTitle).text   = title
        view.findViewById<TextView>(R.id.tvPdfErrorMessage).text = message
        val sheet = BottomSheetDialog(ctx)
        sheet.setContentView(view)
        view.findViewById<Button>(R.id.btnPdfErrorOk).setOnClickListener { sheet.dismiss() }
        sheet.show()
    }

    // ── Decrypt helpers ───────────────────────────────────────────────────────

    private fun tryDecryptPdf(uri: Uri, password: String): Boolean {
        return try {
            val inputStream = requireContext().contentResolver.openInputStream(uri) ?: return false
            // Any exception, whether a wrong password or an I/O error, makes this return false,
            // which the sheet reports as an incorrect password.
            PDDocument.load(inputStream, password).close()
            inputStream.close()
            true
        } catch (e: Exception) { false }
    }

    private fun resolveFileName(uri: Uri): String {
        // Falls back from the DISPLAY_NAME column, to the Uri's last path segment, to
        // "document.pdf".
        return requireContext().contentResolver.query(uri, null, null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // getColumnIndex gives -1 when the provider has no DISPLAY_NAME column, which
                    // leads to the fallback.
                    val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (idx >= 0) cursor.getString(idx) else null
                } else null
            } ?: uri.lastPathSegment ?: "document.pdf"
    }

    // ── Central validation ────────────────────────────────────────────────────

    private fun validateAndHandlePdf(uri: Uri) {
        val ctx = context ?: return

        // 1. Encrypted → open password bottom sheet
        if (looksPasswordProtected(uri)) { showPasswordSheet(uri); return }

        // 2. Actually readable? → corrupted error sheet
        val fd = try {
            // A thrown exception and a null descriptor both lead to the same corrupted-file sheet.
            ctx.contentResolver.openFileDescriptor(uri, "r")
        } catch (e: Exception) {
            showPdfErrorSheet("⚠️", "Corrupted File",
                "This file is corrupted and cannot be opened. Please try a different PDF.")
            return
        } ?: run {
            showPdfErrorSheet("⚠️", "Corrupted File",
                "This file is corrupted and cannot be opened. Please try a different PDF.")
            return
        }

        val renderer = try {
            // The constructor throws on content it cannot parse; on that path the descriptor is
            // closed here because no renderer took it.
            PdfRenderer(fd)
        } catch (e: Exception) {
            fd.close()
            showPdfErrorSheet("⚠️", "Corrupted File",
                "This file is corrupted and cannot be opened. Please try a different PDF.")
            return
        }

        // Only the page count is needed, so the renderer is closed before its descriptor.
        val pageCount = renderer.pageCount
        renderer.close()
        fd.close()

        // 3. Zero pages → empty file
        if (pageCount == 0) {
            showPdfErrorSheet("📄", "Empty File",
                "This file contains no pages. Please upload a PDF with actual content.")
            return
        }

        // 4. No extractable text → image-only PDF
        if (!pdfHasExtractableText(uri)) {
            showPdfErrorSheet("🖼️", "No Text Found",
                "This PDF contains only images and no readable text. Please upload a PDF with actual text content.")
            return
        }

        // A new passing pick replaces any earlier selection, including a previously unlocked cache
        // file.
        pickedUri  = uri
        pickedName = resolveFileName(uri)
        showUploadedState()
    }

    // ── Lifecycle ──────────────────────────────────────────────────────────────

    // Re-created with the screen, it has lost the sheet it hands the PDF to, so it closes
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onPdfConfirmed == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before content is set, which is why this happens
        // here, before the fragment attaches its view.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_pdf_upload, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Uses 88% of the screen width; for example, 1080 px gives 950.4, which is truncated
            // to 950.
            val width = (resources.displayMetrics.widthPixels * 0.88).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes?.dimAmount = 0.55f
            // Assigning the edited params back pushes the new dimAmount to the window.
            attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.btnCloseDialog).setOnClickListener { dismiss() }

        // Both buttons reopen the same picker; a new file replaces the current one only if it
        // passes every check.
        view.findViewById<Button>(R.id.btnUploadPdf).setOnClickListener {
            pdfPicker.launch("application/pdf")
        }

        view.findViewById<Button>(R.id.btnChangePdf).setOnClickListener {
            pdfPicker.launch("application/pdf")
        }

        view.findViewById<Button>(R.id.btnViewPdf).setOnClickListener {
            // Does nothing until a PDF has passed validation or been unlocked.
            val uri = pickedUri ?: return@setOnClickListener
            onPdfConfirmed?.invoke(uri, pickedName)
            dismiss()
        }

        showInitialState()
    }

    // ── Two-state UI helpers ──────────────────────────────────────────────────

    private fun showInitialState() {
        // view is null once the fragment's view is gone, for instance when a worker result arrives
        // after dismissal; the update is then skipped.
        val v = view ?: return
        v.findViewById<TextView>(R.id.tvPdfDialogTitle).text = getString(R.string.upload_the_pdf_)
        v.findViewById<TextView>(R.id.tvPdfSubtitle).visibility  = View.VISIBLE
        v.findViewById<TextView>(R.id.tvPdfFileName).visibility  = View.GONE
        v.findViewById<Button>(R.id.btnUploadPdf).visibility     = View.VISIBLE
        v.findViewById<LinearLayout>(R.id.groupUploaded).visibility = View.GONE
    }

    private fun showUploadedState() {
        val v = view ?: return
        v.findViewById<TextView>(R.id.tvPdfDialogTitle).text        = getString(R.string.uploaded_document)
        v.findViewById<TextView>(R.id.tvPdfSubtitle).visibility     = View.GONE
        v.findViewById<TextView>(R.id.tvPdfFileName).apply {
            text = pickedName; visibility = View.VISIBLE
        }
        v.findViewById<Button>(R.id.btnUploadPdf).visibility        = View.GONE
        v.findViewById<LinearLayout>(R.id.groupUploaded).visibility = View.VISIBLE
    }

    // ── Static factory ────────────────────────────────────────────────────────

    companion object {
        fun show(fm: FragmentManager, onPdfConfirmed: (Uri, String) -> Unit) {
            PdfUploadDialog().apply {
                // The callback is assigned before show, so onCreate sees it as non-null and keeps
                // the dialog open.
                this.onPdfConfirmed = onPdfConfirmed
            }.show(fm, "pdf_upload_dialog")
        }
    }
}
