/*
 * Hosts an AI art screen with twelve style buttons. Each button opens a prompt dialog where the
 * user can type, dictate through a continuous SpeechRecognizer session, or pull in text recognized
 * from a camera photo, a gallery image or a PDF, and can pick an aspect ratio. On send, the
 * request is snapshotted into the last* fields and passed through GenerationAdGate to the view
 * model. The response and error observers then open the result screen or show an error. Every
 * prompt-writing helper goes through activeDialogBinding, which is non-null only while a dialog is
 * open. isGenerating blocks opening another dialog until a response or error arrives.
 */
package gpt.text.ai.newchatbot.ArtGeneration

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.tasks.Tasks
import com.google.android.material.card.MaterialCardView
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import gpt.text.ai.newchatbot.Ads.GenerationAdGate
import gpt.text.ai.newchatbot.ArtGeneration.Repositry.AiImageRepository
import gpt.text.ai.newchatbot.ArtGeneration.ViewModel.AiImageViewModel
import gpt.text.ai.newchatbot.ArtGeneration.ViewModel.AiImageViewModelFactory
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import gpt.text.ai.newchatbot.Utils.NetworkMonitor
import gpt.text.ai.newchatbot.databinding.ActivityCreateArtGenBinding
import gpt.text.ai.newchatbot.databinding.DialogArtGenerateBinding
import gpt.text.ai.newchatbot.databinding.PopupAttachMenuBinding
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity owns one recognizer, two main-thread handlers and at most one live dialog binding
 * at a time; onDestroy releases the recognizer and handlers.
 */
class CreateArtGen : AppCompatActivity() {

    private lateinit var binding: ActivityCreateArtGenBinding
    private lateinit var viewModel: AiImageViewModel
    private lateinit var networkMonitor: NetworkMonitor
    /**
     * The same step count goes to generateAiImage and to the result screen as NUM_INFERENCE_STEPS,
     * so both always agree.
     */
    private val numInferenceSteps = 6

    /**
     * These fields snapshot the request at send time and are read later by the aiImageResponse
     * observer. Every send overwrites them, so the 512x512 "1:1" defaults are replaced before any
     * request is made.
     */
    private var lastPrompt = ""
    private var lastWidth = 512
    private var lastHeight = 512
    private var lastStyle = ""
    private var lastAspectRatio = "1:1"

    /**
     * Set inside the ad gate callback and cleared only by the response or error observer;
     * showArtPopupGuarded refuses to open a dialog while it is true.
     */
    private var isGenerating = false

    /**
     * Holds the most recent attach popup so each menu item can dismiss it before launching its
     * picker.
     */
    private var attachPopup: PopupWindow? = null
    /**
     * Written by openCamera just before launching the camera, and read back in cameraLauncher's
     * callback to find the photo.
     */
    private var cameraUri: Uri? = null


    /**
     * Stays null when the device reports no recognition service. It is created in onCreate and
     * created again in startVoiceInput if still null.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * isRecording and isListeningContinuously are set and cleared together. Restarts need both to
     * be true, while onResults checks isRecording alone to choose between accumulating and
     * appending.
     */
    private var isRecording = false

    /**
     * Assigned only in setupSpeechRecognizer, in the same run that sets speechRecognizer. Every
     * use is a safe call on speechRecognizer, so the argument is never evaluated while the intent
     * is uninitialized.
     */
    private lateinit var speechIntent: Intent
    private var isListeningContinuously = false

    // Final results accumulate into accumulatedText; lastPartialText
    // guards against re-emitting an unchanged partial.
    private val accumulatedText = StringBuilder()
    private var lastPartialText = ""

    /**
     * Queues delayed restartListening calls between recognizer sessions; stop, cancel and
     * onDestroy clear it so no queued restart outlives the recording.
     */
    private val continuousHandler = Handler(Looper.getMainLooper())

    // Elapsed-recording timer shown in the voice overlay.
    private val timerHandler = Handler(Looper.getMainLooper())
    private var recordingStart = 0L
    /**
     * Reposts itself every second until stopVoiceTimer removes it. The elapsed time is shown as
     * minutes:seconds, for example 75 s → "1:15".
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            val secs = (System.currentTimeMillis() - recordingStart) / 1000
            // When no dialog is open the binding is null and only the label update is skipped.
            activeDialogBinding?.tvRecordingTime?.text =
                String.format("%d:%02d", secs / 60, secs % 60)
            timerHandler.postDelayed(this, 1000)
        }
    }

    // ── Activity Result Launchers ────────────────────────────────────────────

    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) openCamera()
        else Toast.makeText(this, getString(R.string.camera_permission_required), Toast.LENGTH_SHORT).show()
    }

    /**
     * TakePicture writes the full photo into cameraUri. On success the image is decoded from that
     * URI on the main thread and sent to OCR; a cancelled capture does nothing.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        val uri = cameraUri
        if (success && uri != null) {
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
            extractTextFromBitmap(bitmap)
        }
    }

    /**
     * The URI is null when the user leaves the picker without choosing, and then nothing happens.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let {
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, it)
            extractTextFromBitmap(bitmap)
        }
    }

    /**
     * The content type is fixed to application/pdf when the launcher is started from the attach
     * menu.
     */
    private val fileLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let { extractTextFromPdf(it) }
    }

    /** Permission gate; starts voice input once granted. */
    private val micPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            startVoiceInput()
        } else {
            Toast.makeText(
                this,
                getString(R.string.microphone_permission_required_for_voice_input),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /** System-UI speech dialog used when no on-device recognizer is available. */
    private val voiceFallbackLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only the first candidate transcription is used; an empty or missing list leaves the
            // prompt unchanged.
            val texts = result.data
                ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (!texts.isNullOrEmpty()) appendToPrompt(texts[0])
        }
    }

    private var activeDialogBinding: DialogArtGenerateBinding? = null

    /** Add spoken/OCR text to the prompt, separated by a space. */
    private fun appendToPrompt(text: String) {
        // Does nothing when no dialog is open. Existing text is trimmed and joined with one space,
        // so "a cat " plus "on a hill" gives "a cat on a hill".
        activeDialogBinding?.etPrompt?.let { et ->
            val current = et.text.toString().trim()
            et.setText(if (current.isEmpty()) text else "$current $text")
            // Moves the cursor to the end so the user keeps typing after the inserted text.
            et.setSelection(et.text.length)
        }
    }

    /**
     * Unlike stopVoiceInput, this discards everything, including what is shown in the prompt
     * field, rather than keeping the recognized text.
     */
    private fun cancelVoiceInput() {
        // Flags are cleared first so any recognizer callback or queued restart that runs
        // afterwards sees the session as stopped.
        isRecording = false
        isListeningContinuously = false
        continuousHandler.removeCallbacksAndMessages(null)
        // Errors from cancelling a recognizer that is not listening are ignored on purpose so
        // cleanup continues.
        try { speechRecognizer?.cancel() } catch (e: Exception) { }
        accumulatedText.clear()
        lastPartialText = ""
        activeDialogBinding?.etPrompt?.text?.clear()
        stopVoiceTimer()
        hideVoiceOverlay()
    }

    // ── Text Extraction ──────────────────────────────────────────────────────

    private fun extractTextFromBitmap(bitmap: Bitmap) {
        // Hides the prompt field and disables input until ML Kit reports success or failure; both
        // listeners turn the loader off again.
        showOcrLoading(true)
        // Rotation 0 means the bitmap is read as-is, so a sideways photo is not straightened
        // before recognition.
        val image = InputImage.fromBitmap(bitmap, 0)
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        recognizer.process(image)
            .addOnSuccessListener { visionText ->
                showOcrLoading(false)
                val extracted = visionText.text.trim()
                if (extracted.isNotEmpty()) {
                    appendToPrompt(extracted)
                    Toast.makeText(this, getString(R.string.text_extracted_successfully), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, getString(R.string.no_text_found_in_image), Toast.LENGTH_SHORT).show()
                }
            }
            .addOnFailureListener { e ->
                showOcrLoading(false)
                Toast.makeText(this, getString(R.string.failed_to_extract_text, e.message), Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Renders every PDF page to an image and runs the same on-device text recognizer on each page,
     * then appends the combined text to the prompt.
     */
    private fun extractTextFromPdf(uri: Uri) {
        showOcrLoading(true)
        // The coroutine starts on the main thread, so the UI updates after withContext run there
        // once the IO work returns.
        MainScope().launch {
            try {
                val extracted = withContext(Dispatchers.IO) {
                    // Render each PDF page and run text recognition on it.
                    val result = StringBuilder()
                    // A null descriptor skips rendering, leaves the result empty and leads to the
                    // "no text found" toast.
                    contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                        PdfRenderer(pfd).use { renderer ->
                            val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                            // Pages are handled one after another, and each page's text is
                            // followed by a newline.
                            for (i in 0 until renderer.pageCount) {
                                renderer.openPage(i).use { page ->
                                    val pageBitmap = Bitmap.createBitmap(
                                        page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888
                                    )
                                    // A new ARGB_8888 bitmap is transparent, and render draws over
                                    // it, so the page background is painted white first.
                                    pageBitmap.eraseColor(Color.WHITE)
                                    page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                    // Tasks.await blocks this IO thread until the page is
                                    // recognized, which keeps pages in order; it must not run on
                                    // the main thread.
                                    val pageText = Tasks.await(recognizer.process(InputImage.fromBitmap(pageBitmap, 0)))
                                    result.append(pageText.text).append('\n')
                                }
                            }
                        }
                    }
                    // Trimming removes the trailing newline left after the last page.
                    result.toString().trim()
                }
                showOcrLoading(false)
                if (extracted.isNotEmpty()) {
                    appendToPrompt(extracted)
                    Toast.makeText(this@CreateArtGen, getString(R.string.text_extracted_from_pdf), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@CreateArtGen, getString(R.string.no_text_found_in_pdf), Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                showOcrLoading(false)
                Toast.makeText(this@CreateArtGen, getString(R.string.failed_to_read_pdf, e.message), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ── Voice Overlay ────────────────────────────────────────────────────────

    private fun showVoiceOverlay() {
        // Does nothing when no dialog is open.
        activeDialogBinding?.let { dlg ->
            // Remove EditText focus so the keyboard can't pop up on its own,
            // then hide the keyboard explicitly in case it's already open.
            dlg.etPrompt.isFocusable = false
            dlg.etPrompt.isFocusableInTouchMode = false
            dlg.etPrompt.clearFocus()

            dlg.voiceOverlay.visibility = View.VISIBLE
            // The action row and the voice overlay take the same space, so one is hidden whenever
            // the other is shown.
            dlg.rowAction.visibility = View.GONE

            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(dlg.etPrompt.windowToken, 0)
            // The selected state marks the mic button as active while recording; hideVoiceOverlay
            // clears it.
            dlg.btnMic.isSelected = true
        }
    }

    /**
     * Undoes showVoiceOverlay. It restores focusability but does not request focus, so the
     * keyboard stays closed until the user taps the field.
     */
    private fun hideVoiceOverlay() {
        activeDialogBinding?.let { dlg ->
            dlg.voiceOverlay.visibility = View.GONE
            dlg.rowAction.visibility = View.VISIBLE
            dlg.etPrompt.isFocusable = true
            dlg.etPrompt.isFocusableInTouchMode = true
            dlg.tvRecordingTime.text = "0:00"
            dlg.btnMic.isSelected = false
        }
    }

    // ── Voice Input ──────────────────────────────────────────────────────────

    /** Fallback: hand off to the system speech-to-text dialog. */
    private fun startVoiceFallback() {
        // The catch handles devices where no app answers the speech intent; the result arrives in
        // voiceFallbackLauncher and is appended, not accumulated.
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
                putExtra(RecognizerIntent.EXTRA_PROMPT, "Describe the image you want to generate…")
            }
            voiceFallbackLauncher.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.no_speech_recognition_available_on_this_device), Toast.LENGTH_LONG).show()
        }
    }

    private fun startVoiceInput() {
        // Without an on-device recognizer, control goes to the system dialog, and none of the
        // continuous-session state is touched.
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            startVoiceFallback()
            return
        }
        // Resets the accumulator and clears the prompt field, so a recording replaces whatever was
        // typed before.
        accumulatedText.clear()
        lastPartialText = ""
        // Both flags are raised before startListening so the first onError or onResults sees an
        // active session and schedules restarts.
        isListeningContinuously = true
        isRecording = true
        if (speechRecognizer == null) setupSpeechRecognizer()
        activeDialogBinding?.etPrompt?.text?.clear()
        showVoiceOverlay()
        startVoiceTimer()
        try {
            speechRecognizer?.startListening(speechIntent)
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.failed_to_start_speech_recognition, e.message), Toast.LENGTH_SHORT).show()
            // Rolls back the flags, timer and overlay set just above.
            cancelVoiceInput()
        }
    }

    private fun startVoiceTimer() {
        recordingStart = System.currentTimeMillis()
        timerHandler.post(timerRunnable)
    }

    private fun stopVoiceTimer() {
        timerHandler.removeCallbacks(timerRunnable)
        activeDialogBinding?.tvRecordingTime?.text = "0:00"
    }

    private fun restartListening() {
        // Checks the flags again because the delayed post can run after the user has already
        // stopped or cancelled.
        if (!isListeningContinuously || !isRecording) return
        try {
            speechRecognizer?.startListening(speechIntent)
        } catch (e: Exception) { }
    }

    /**
     * Ends the session but keeps the recognized text. A final result delivered after stopListening
     * arrives with isRecording false and is appended by onResults.
     */
    private fun stopVoiceInput() {
        isRecording = false
        isListeningContinuously = false
        continuousHandler.removeCallbacksAndMessages(null)
        try { speechRecognizer?.stopListening() } catch (e: Exception) { }

        stopVoiceTimer()
        hideVoiceOverlay()
        val finalText = accumulatedText.toString().trim()
        // When finals exist, the field is reset to them alone, which drops any unfinished partial.
        // For example, with "a red car" accumulated and "on a" showing as partial, the field
        // becomes "a red car". With no finals the field keeps whatever partial text it showed.
        if (finalText.isNotEmpty()) {
            activeDialogBinding?.etPrompt?.let { et ->
                et.setText(finalText)
                et.setSelection(finalText.length)
            }
        }
        accumulatedText.clear()
        lastPartialText = ""
    }

    private fun toggleVoiceInput() {
        // A tap while recording keeps the text; otherwise it goes through the permission check
        // before starting.
        if (isRecording) stopVoiceInput() else requestMicPermission()
    }

    private fun updatePromptText(text: String) {
        activeDialogBinding?.etPrompt?.let { et ->
            if (et.text.toString() != text) {
                et.setText(text)
                et.setSelection(text.length)
            }
        }
    }

    // ── Popup Attach Menu ───────────────────────────────────────────────────

    private fun showAttachPopup(anchor: View) {
        // Hide the keyboard while the popup is open.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(anchor.windowToken, 0)
        activeDialogBinding?.etPrompt?.clearFocus()

        val popupBinding = PopupAttachMenuBinding.inflate(LayoutInflater.from(this))

        // Measure so the popup can be placed directly above the anchor.
        val popupWidth = (220 * resources.displayMetrics.density).toInt()
        popupBinding.root.measure(
            View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popupHeight = popupBinding.root.measuredHeight

        // A focusable popup with outside touch enabled closes on back or on a tap outside it.
        val popup = PopupWindow(
            popupBinding.root,
            popupWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            elevation = 16f
            isOutsideTouchable = true
        }
        attachPopup = popup

        popupBinding.menuCamera.setOnClickListener {
            attachPopup?.dismiss()
            // With camera permission the camera opens at once; otherwise the permission launcher
            // opens it after a grant.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == android.content.pm.PackageManager.PERMISSION_GRANTED
            ) openCamera() else cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
        popupBinding.menuAddPhoto.setOnClickListener {
            attachPopup?.dismiss()
            galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        popupBinding.menuAddFile.setOnClickListener {
            attachPopup?.dismiss()
            fileLauncher.launch("application/pdf")
        }

        // A negative yOff with the measured height makes the popup grow upward from
        // just above the button.
        popup.showAsDropDown(anchor, 0, -(popupHeight + anchor.height))
    }

    /**
     * While shown, the prompt field is replaced by the loader and send, mic and attach are
     * disabled, so no second extraction or send can start during OCR.
     */
    private fun showOcrLoading(show: Boolean) {
        activeDialogBinding?.let { dlg ->
            dlg.ocrLoadingLayout.visibility = if (show) View.VISIBLE else View.GONE
            dlg.etPrompt.visibility = if (show) View.GONE else View.VISIBLE
            dlg.btnSend.isEnabled = !show
            dlg.btnMic.isEnabled = !show
            dlg.ivAttach.isEnabled = !show
        }
    }

    /**
     * Builds a new dialog and binding on every call and makes it the active binding. The ratio
     * state below is local to this call and shared only through the closures.
     */
    private fun showArtPopup(styleDrawable: Int, styleName: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dlgBinding = DialogArtGenerateBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dlgBinding.root)
        activeDialogBinding = dlgBinding
        dialog.setOnDismissListener {
            // Stops any recording or timer before the binding is released so later recognizer
            // callbacks find no dialog to write into.
            if (isRecording) cancelVoiceInput() else stopVoiceTimer()
            activeDialogBinding = null
        }

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )
            // Background blur exists only from API 31; the dim below applies on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                attributes = attributes.apply { blurBehindRadius = 75 }
            }
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = attributes.apply { dimAmount = 0.85f }
            // The horizontal margin is a fraction of the container width, giving 5% of it on each
            // side.
            attributes = attributes.apply { horizontalMargin = 0.05f }
        }

        dlgBinding.ivSelectedStyle.setImageResource(styleDrawable)
        dlgBinding.tvSelectedStyleName.text = styleName

        dlgBinding.ivAttach.setOnClickListener { showAttachPopup(dlgBinding.ivAttach) }

        dlgBinding.btnMic.setOnClickListener { toggleVoiceInput() }
        dlgBinding.btnCancelRecording.setOnClickListener { cancelVoiceInput() }
        dlgBinding.btnStopRecording.setOnClickListener { stopVoiceInput() }

        // These defaults match the 4:3 chip that is preselected below, so a send without touching
        // the picker uses 640x480.
        var selectedAspectRatio = "4:3"
        var selectedWidth = 640
        var selectedHeight = 480
        // After a chip is picked, the button reads Done and the next tap closes the picker and
        // shows the chosen ratio, for example "16:9". Any other tap toggles the picker open or
        // closed.
        var ratioPickerOpen = false
        var ratioJustSelected = false

        // Each chip maps to its ratio label, width and height; 16:9 sends 1024x576.
        val ratioOptions = listOf(
            dlgBinding.chip4x3 to Triple("4:3", 640, 480),
            dlgBinding.chip16x9 to Triple("16:9", 1024, 576),
        )

        dlgBinding.ratioRow.visibility = View.GONE
        dlgBinding.btnRatio.text = getString(R.string.ratio)

        // Resets every card to the unselected colour, then highlights the chosen one. Child views
        // are marked selected too so their state-based drawables follow.
        fun selectRatio(card: MaterialCardView, ratio: String, width: Int, height: Int) {
            selectedAspectRatio = ratio
            selectedWidth = width
            selectedHeight = height
            ratioOptions.forEach { (optionCard, _) ->
                optionCard.isSelected = false
                setChildrenSelected(optionCard, false)
                optionCard.setCardBackgroundColor(0xFFD7D9F0.toInt())
                optionCard.strokeWidth = 0
            }
            card.isSelected = true
            setChildrenSelected(card, true)
            card.setCardBackgroundColor(0xFF5B5FEF.toInt())
            card.strokeWidth = 0
            ratioJustSelected = true
            dlgBinding.btnRatio.text = getString(R.string.done)
        }

        dlgBinding.btnRatio.setOnClickListener {
            if (ratioJustSelected) {
                ratioJustSelected = false
                ratioPickerOpen = false
                dlgBinding.ratioRow.visibility = View.GONE
                dlgBinding.btnRatio.text = selectedAspectRatio
            } else {
                ratioPickerOpen = !ratioPickerOpen
                dlgBinding.ratioRow.visibility = if (ratioPickerOpen) View.VISIBLE else View.GONE
            }
        }

        // 4:3 selected, picker hidden
        selectRatio(dlgBinding.chip4x3, "4:3", 640, 480)
        // reset the button label and flag left by the programmatic select above
        dlgBinding.btnRatio.text = getString(R.string.ratio)
        ratioJustSelected = false
        // Click listeners are attached only after the initial selection, so it runs exactly once.
        ratioOptions.forEach { (card, spec) ->
            card.setOnClickListener { selectRatio(card, spec.first, spec.second, spec.third) }
        }

        // Disable send and mic while generation is loading.
        viewModel.isLoading.observe(this) { loading ->
            if (dialog.isShowing) {
                dlgBinding.btnSend.isEnabled = !loading
                dlgBinding.btnMic.isEnabled = !loading
            }
        }

        dlgBinding.tvGetPremium.setOnClickListener {
            startActivity(Intent(this, Premimum_Activity::class.java))
        }

        // Checks run in order: network, then a non-empty prompt. The request is snapshotted next,
        // then the keyboard is hidden, the dialog dismissed, and the ad gate entered.
        dlgBinding.btnSend.setOnClickListener {
            if (!networkMonitor.isInternetAvailable()) {
                Toast.makeText(
                    this,
                    getString(R.string.no_internet_connection_please_check_your_network_and_try_again),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            val userPrompt = dlgBinding.etPrompt.text.toString().trim()
            if (userPrompt.isEmpty()) {
                Toast.makeText(this, getString(R.string.please_enter_a_prompt_first), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The user's text and the style name are combined through the in_style string
            // resource; the combined text is what gets sent and stored.
            val finalPrompt = getString(R.string.in_style, userPrompt, styleName)
            lastPrompt = finalPrompt
            lastWidth = selectedWidth
            lastHeight = selectedHeight
            lastStyle = styleName
            // The snapshot is taken before generation so the response observer can fill the result
            // screen after this dialog is gone.
            lastAspectRatio = selectedAspectRatio

            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(dlgBinding.etPrompt.windowToken, 0)

            // Close the prompt dialog before passing through the ad gate.
            dialog.dismiss()

            // Generation starts from the gate's callback.
            GenerationAdGate.gate(this) {
                isGenerating = true
                // The callback uses this dialog's captured size, style and ratio, which match the
                // last* fields written just above.
                viewModel.generateAiImage(
                    lastPrompt, selectedWidth, selectedHeight,
                    numInferenceSteps, styleName, selectedAspectRatio
                )
            }
        }

        // The focus request comes after show because the field has no window before that.
        dialog.show()
        dlgBinding.etPrompt.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(dlgBinding.etPrompt, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun showArtPopupGuarded(styleDrawable: Int, styleName: String) {
        // Blocks a new prompt dialog while a request is outstanding; the flag clears only through
        // the response or error observer.
        if (isGenerating) {
            Toast.makeText(this, "Please wait Image Generating.", Toast.LENGTH_SHORT).show()
            return
        }
        showArtPopup(styleDrawable, styleName)
    }

    /**
     * Setup order matters: bindings and insets first, then the network monitor and view model that
     * the dialogs use, then the recognizer, observers and style buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityCreateArtGenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.topbarcolor)
        setInset(binding.root, binding.toolbar)

        networkMonitor = NetworkMonitor(applicationContext)
        networkMonitor.startMonitoring()


        // The view model is built from a repository over the Room image DAO, passed through the
        // factory so ViewModelProvider can create it.
        val dao = ChatDatabase.getInstance(applicationContext).chatimagedao()
        val repository = AiImageRepository(applicationContext, dao)
        val factory = AiImageViewModelFactory(repository)
        viewModel = ViewModelProvider(this, factory)[AiImageViewModel::class.java]

        // Preload the generation ad.
        GenerationAdGate.preload(this)

        // Created early so the first mic press reuses it; it stays null when recognition is
        // unavailable.
        setupSpeechRecognizer()

        viewModel.isLoading.observe(this) { loading ->
            binding.loadingOverlay.visibility = if (loading) View.VISIBLE else View.GONE
        }

        viewModel.aiImageResponse.observe(this) { response ->
            if (response != null) {
                isGenerating = false
                binding.loadingOverlay.visibility = View.GONE
                viewModel.clearResponse()

                // The extras carry the snapshot from the last send, not the state of any open
                // dialog.
                val intent = Intent(this@CreateArtGen, AiimageResultActivity::class.java).apply {
                    putExtra("IMAGE_URL", response.url)
                    putExtra("PROMPT", lastPrompt)
                    putExtra("WIDTH", lastWidth)
                    putExtra("HEIGHT", lastHeight)
                    putExtra("NUM_INFERENCE_STEPS", numInferenceSteps)
                    putExtra("STYLE", lastStyle)
                    putExtra("ASPECT_RATIO", lastAspectRatio)
                    putExtra("Heading", "AI Art Generator")
                }
                startActivity(intent)
            }
        }

        viewModel.error.observe(this) { errorMsg ->
            if (errorMsg != null) {
                isGenerating = false
                binding.loadingOverlay.visibility = View.GONE
                Toast.makeText(this, getString(R.string.error,errorMsg), Toast.LENGTH_LONG).show()
                Log.d("ARTERROR",errorMsg)
                viewModel.clearResponse()
            }
        }

        binding.backBtn.setOnClickListener { finish() }

        // Each button passes its preview drawable and localized style name. The name appears in
        // the dialog, is written into the prompt and becomes lastStyle.
        binding.btnTryNow1.setOnClickListener { showArtPopupGuarded(R.drawable.realism_new, getString(R.string.realism)) }
        binding.btnTryNow2.setOnClickListener { showArtPopupGuarded(R.drawable.cinematic_new_ic, getString(R.string.cinematic)) }
        binding.btnTryNow3.setOnClickListener { showArtPopupGuarded(R.drawable.vintage_new, getString(R.string.vintage)) }
        binding.btnTryNow4.setOnClickListener { showArtPopupGuarded(R.drawable.anime_new, getString(R.string.anime)) }
        binding.btnTryNow5.setOnClickListener { showArtPopupGuarded(R.drawable.cartoon_new, getString(R.string.cartoon)) }
        binding.btnTryNow6.setOnClickListener { showArtPopupGuarded(R.drawable.vectorart_new, getString(R.string.vector_art)) }
        binding.btnTryNow7.setOnClickListener { showArtPopupGuarded(R.drawable.pixel_art_new, getString(R.string.pixel_art)) }
        binding.btnTryNow8.setOnClickListener { showArtPopupGuarded(R.drawable.watrer_color_new, getString(R.string.watercolor)) }
        binding.btnTryNow9.setOnClickListener { showArtPopupGuarded(R.drawable.sketch_new_ic, getString(R.string.sketch)) }
        binding.btnTryNow10.setOnClickListener { showArtPopupGuarded(R.drawable.fantasy_art_new, getString(R.string.fantasy_art)) }
        binding.btnTryNow11.setOnClickListener { showArtPopupGuarded(R.drawable.line_art_new, getString(R.string.line_art)) }
        binding.btnTryNow12.setOnClickListener { showArtPopupGuarded(R.drawable.graffite_new, getString(R.string.graffiti)) }
    }

    /**
     * Sets the selected state on a view and, recursively, on every descendant.
     */
    private fun setChildrenSelected(view: android.view.View, selected: Boolean) {
        view.isSelected = selected
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) setChildrenSelected(view.getChildAt(i), selected)
        }
    }

    private fun setupSpeechRecognizer() {
        // When unavailable, this returns before anything is assigned, leaving speechRecognizer
        // null and speechIntent uninitialized.
        if (!android.speech.SpeechRecognizer.isRecognitionAvailable(this)) return
        speechRecognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(this)

        speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
            // Partial results feed onPartialResults, which shows words live before a final result
            // arrives.
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)

            // With one result requested, only matches[0] is ever read.
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)

            putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName)
            // Silence and minimum-length tuning for the recognizer session.
            putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 1500L)
            putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 1500L)
            putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 1000L)
        }

        speechRecognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {
                // Only positive levels reach the waveform, scaled by 500, so 4.2 gives 2100. Any
                // error from the view is ignored.
                if (rmsdB > 0) {
                    try {
                        val level = (rmsdB * 500).toInt()
                        activeDialogBinding?.audioRecordView?.update(level)
                    } catch (e: Exception) { }
                }
            }
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {}

            // Only the three error codes handled here lead to a restart. Any other error leaves
            // the flags, timer and overlay active until the user stops or cancels.
            override fun onError(error: Int) {
                // Long speech past a brief pause can end the session.
                // The dialog is still active, so silently restart listening instead of
                // stopping — appending everything said so far via accumulatedText.
                if ((error == android.speech.SpeechRecognizer.ERROR_NO_MATCH ||
                            error == android.speech.SpeechRecognizer.ERROR_SPEECH_TIMEOUT)
                    && isListeningContinuously && isRecording
                ) {
                    continuousHandler.postDelayed({ restartListening() }, 500)
                    return
                }
                if (error == android.speech.SpeechRecognizer.ERROR_RECOGNIZER_BUSY
                    && isListeningContinuously && isRecording
                ) {
                    // A busy recognizer gets a longer wait before retrying than a timeout or
                    // no-match.
                    continuousHandler.postDelayed({ restartListening() }, 1000)
                }
            }

            override fun onResults(results: Bundle?) {
                val matches = results?.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION)
                if (!matches.isNullOrEmpty()) {
                    val newText = matches[0].trim()
                    if (newText.isNotEmpty()) {
                        // After stopVoiceInput, a late final result is appended to the prompt and
                        // not accumulated, so speech finished at the moment of stopping is kept.
                        if (!isRecording) {
                            runOnUiThread { appendToPrompt(newText) }
                            return
                        }
                        // Final results are joined with one space, so "a red car" plus "on a hill"
                        // gives "a red car on a hill".
                        if (accumulatedText.isNotEmpty() && !accumulatedText.endsWith(" ")) {
                            accumulatedText.append(" ")
                        }
                        accumulatedText.append(newText)
                        runOnUiThread { updatePromptText(accumulatedText.toString()) }
                    }
                }
                // Resetting lets the next utterance's first partial show even if it equals the
                // previous one.
                lastPartialText = ""
                // Each finished session is followed by a new one after 300 ms while recording
                // continues.
                if (isListeningContinuously && isRecording) {
                    continuousHandler.postDelayed({ restartListening() }, 300)
                }
            }

            override fun onPartialResults(partialResults: Bundle?) {
                val partial = partialResults
                    ?.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION)
                if (!partial.isNullOrEmpty()) {
                    val newPartial = partial[0].trim()
                    // Repeated or empty partials are skipped.
                    if (newPartial != lastPartialText && newPartial.isNotEmpty()) {
                        lastPartialText = newPartial
                        // Partials are displayed after the accumulated finals but never stored in
                        // them. With "a red car" accumulated and partial "on a", the field shows
                        // "a red car on a".
                        val display = if (accumulatedText.isNotEmpty())
                            "$accumulatedText $newPartial" else newPartial
                        runOnUiThread { updatePromptText(display) }
                    }
                }
            }

            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
    }

    /**
     * Both branches without permission launch the same request; when a rationale is due, a short
     * explanation toast comes first.
     */
    private fun requestMicPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            startVoiceInput()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
            Toast.makeText(this, getString(R.string.microphone_access_is_needed_for_voice_input), Toast.LENGTH_SHORT).show()
            micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        } else {
            micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    private fun openCamera() {
        try {
            // The photo goes to a temporary file in the cache directory and is exposed to the
            // camera app through a FileProvider URI whose authority is built from the package
            // name.
            val photoFile = File.createTempFile("IMG_", ".jpg", cacheDir)
            val uri = FileProvider.getUriForFile(this, "${packageName}.provider", photoFile)
            cameraUri = uri
            cameraLauncher.launch(uri)
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.failed_to_open_camera, e.message), Toast.LENGTH_SHORT).show()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pending timer ticks and restart posts are removed, and the continuous flag is dropped,
        // before the recognizer is cancelled and destroyed, so no callback restarts it.
        timerHandler.removeCallbacksAndMessages(null)
        continuousHandler.removeCallbacksAndMessages(null)
        isListeningContinuously = false
        try {
            speechRecognizer?.cancel()
            speechRecognizer?.destroy()
        } catch (e: Exception) { }
        networkMonitor.stopMonitoring()
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen, including from the premium screen, is passed to the ad
        // gate.
        GenerationAdGate.onResumeAfterPremium(this)
    }

    fun setInset(root: View, toolbar: View?) {
        // The left, right and bottom insets go on the root, with the bottom set to the larger of
        // keyboard and navigation bar (keyboard 800 and nav 48 gives 800). The root's top padding
        // is zero and the status bar height goes to the toolbar, so its background extends under
        // the status bar.
        val applyInsets = androidx.core.view.OnApplyWindowInsetsListener { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets  = insets.getInsets(WindowInsetsCompat.Type.ime())

            val statusBarHeight = systemBars.top
            val navBarHeight    = systemBars.bottom
            val keyboardHeight  = imeInsets.bottom

            view.setPadding(
                systemBars.left,
                0,
                systemBars.right,
                maxOf(keyboardHeight, navBarHeight)
            )

            toolbar?.setPadding(0, statusBarHeight, 0, 0)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(root, applyInsets)
    }
}
