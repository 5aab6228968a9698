/*
 * Shows a generated essay in a one-item list and lets the user copy it, share it, regenerate it,
 * or type or dictate a new topic. Data enters either from intent extras, which fill the fields
 * before the adapter is built, or from a history id passed to the view model, whose essayResponse
 * observer later rewrites the fields and the adapter. Every regeneration goes through
 * GenerationAdGate.gate to the view model and returns through that same observer. Dictation keeps
 * a SpeechRecognizer going by restarting it after each result or benign error while isRecording
 * and isListeningContinuously are both true, and builds the transcript in accumulatedText. If no
 * recognition service exists, it uses the system speech activity instead.
 */
package gpt.text.ai.newchatbot.EssayWriter

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import gpt.text.ai.newchatbot.Ads.GenerationAdGate
import gpt.text.ai.newchatbot.EssayWriter.Adapter.EssayResultAdapter
import gpt.text.ai.newchatbot.EssayWriter.Dataclasses.EssayRequest
import gpt.text.ai.newchatbot.EssayWriter.ViewModel.EssayViewModel
import gpt.text.ai.newchatbot.EssayWriter.ViewModel.Resource
import gpt.text.ai.newchatbot.Global.MainActivity
import gpt.text.ai.newchatbot.Global.PromoFlowManager
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.Utils.NetworkMonitor
import gpt.text.ai.newchatbot.databinding.ActivityEssayResultBinding

class EssayResult : AppCompatActivity() {

    private lateinit var binding: ActivityEssayResultBinding
    private lateinit var viewModel: EssayViewModel
    private lateinit var adapter: EssayResultAdapter

    // ── Chat chrome ─────────────────────────────────────────
    private var isFromHistory = false
    /**
     * Tells the first Success after opening from history, which only displays a stored essay,
     * apart from later Successes caused by regeneration; it is set true on every Success.
     */
    private var hasReceivedFirstObservation = false

    // ── voice input ─────────────────────────────────────────
    private var isRecording = false
    /**
     * Wall-clock millis when the recording timer started; timerRunnable subtracts it to get the
     * elapsed time.
     */
    private var recordingStart = 0L
    /**
     * Bound to the main looper so timerRunnable can write the timer label; it carries only that
     * runnable.
     */
    private val timerHandler = Handler(Looper.getMainLooper())

    private lateinit var speechIntent: Intent
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Last partial shown, used to skip repeated partial callbacks; it is reset after each final
     * result so the next utterance's first partial always displays.
     */
    private var lastPartialText = ""
    /**
     * Final results of the current dictation session, joined by single spaces; partials are drawn
     * on top of it but never added to it.
     */
    private val accumulatedText = StringBuilder()

    /**
     * Holds the delayed restartListening posts; clearing it on stop, cancel and destroy keeps a
     * queued restart from reopening the microphone.
     */
    private val continuousHandler = Handler(Looper.getMainLooper())
    private var isListeningContinuously = false // Essay data
    /**
     * An empty value means no stored essay; regenerateEssay returns at once in that case.
     */
    private var essayId = ""
    private var essayContent = ""
    private var essayTopic = ""
    private var userInput = ""
    /**
     * Kept as a string because it is passed unchanged into EssayRequest.length_target.
     */
    private var wordCount = ""
    private var academicLevel = ""
    private var tone = ""
    private var includeRefs = false
    private var speechDetected = false
    /**
     * Started in onCreate and stopped in onDestroy; isOnline reads it before each send.
     */
    private lateinit var networkMonitor: NetworkMonitor

    companion object {
        const val SOURCE_ESSAY_WRITER = "EssayWriter"

        /**
         * Keys that callers use to pass the generation parameters; the id, content and topic use
         * literal keys in readExtras.
         */
        const val EXTRA_USER_INPUT = "EXTRA_USER_INPUT"
        const val EXTRA_WORD_COUNT = "EXTRA_WORD_COUNT"
        const val EXTRA_ACADEMIC_LEVEL = "EXTRA_ACADEMIC_LEVEL"
        const val EXTRA_TONE = "EXTRA_TONE"
        const val EXTRA_INCLUDE_REFERENCES = "EXTRA_INCLUDE_REFERENCES"
    }



    /* ================= LIFECYCLE ================= */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEssayResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        // Content draws behind the system bars, so setInset below must supply the padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.topbarcolor)
        setInset(binding.root, binding.toolbar)
        // Initialize network monitor
        networkMonitor = NetworkMonitor(applicationContext)
        // Monitoring starts before any view can be tapped, so the first isOnline check already has
        // a monitor to ask.
        networkMonitor.startMonitoring() // Start monitoring

        // Order matters: extras must be read before the adapter is built from userInput and
        // essayContent, and the view model must exist before the history load below.
        readExtras()
        setupViewModel()
        setupViews()
        // Runs after setContentView because the listener writes into binding views.
        setupSpeechRecognizer()

        // Back opens MainActivity instead of using the default behaviour, while the toolbar back
        // button calls finish.
        onBackPressedDispatcher.addCallback(this) {
            startActivity(Intent(this@EssayResult, MainActivity::class.java))
        }

        // Check if essay ID is provided from history
        val incomingEssayId = intent.getStringExtra("chat_id")
        // A chat_id replaces the ESSAY_ID read in readExtras and switches to history mode; the
        // essay then arrives later through essayResponse.
        if (incomingEssayId != null) {
            essayId = incomingEssayId
            isFromHistory = true
            // Called before setupObservers; a lifecycle observe hands the latest value to a newly
            // attached observer, so a fast result is still shown.
            viewModel.loadEssayForDisplay(incomingEssayId)
        }

        // Initialize adapter with data
        adapter = EssayResultAdapter(
            userInput = userInput,
            essayText = essayContent,
            onCopy = { copyEssay() },
            onShare = { shareEssay() },
            onRegenerate = { regenerateEssay() }
        )

        // The adapter must exist before setupObservers, because the observer calls it on every
        // emission.
        binding.rvessay.layoutManager = LinearLayoutManager(this)
        binding.rvessay.adapter = adapter

        // Show loading if we're loading from history
        if (isFromHistory) {
            // In history mode the adapter starts from empty extras, so it shows a loading state
            // until the first Success.
            adapter.showLoading()
        }

        setupObservers()
        GenerationAdGate.preload(this)
        // New AI content from Essay creation flow (not history): PromoFlow.
        if (!isFromHistory && essayContent.isNotEmpty()) {
            // Only fresh content passed in the extras takes this path; history content is reported
            // from the observer instead. Posting defers the call until after onCreate returns.
            binding.root.post {
                PromoFlowManager.onAiResponseDelivered(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        networkMonitor.stopMonitoring() //   Stop monitoring
        // Removing all pending posts stops a timer tick or a speech restart from touching views or
        // a destroyed recognizer.
        timerHandler.removeCallbacksAndMessages(null)
        continuousHandler.removeCallbacksAndMessages(null)
        isListeningContinuously = false
        try {
            // The session is cancelled before the recognizer is destroyed, and any exception is
            // swallowed so teardown finishes.
            speechRecognizer?.cancel()
            speechRecognizer?.destroy()
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        GenerationAdGate.onResumeAfterPremium(this)
    }

    /* ================= SETUP ================= */

    private fun readExtras() {
        // Missing extras become empty strings so the later isEmpty checks work.
        essayId = intent.getStringExtra("ESSAY_ID") ?: ""
        essayContent = intent.getStringExtra("ESSAY_CONTENT") ?: ""
        essayTopic = intent.getStringExtra("ESSAY_TOPIC") ?: ""
        // Falls back to the topic: with only ESSAY_TOPIC set to "Climate", userInput becomes
        // "Climate".
        userInput = intent.getStringExtra(EXTRA_USER_INPUT) ?: essayTopic
        // A missing word count becomes "500".
        wordCount = intent.getStringExtra(EXTRA_WORD_COUNT) ?: "500"
        academicLevel = intent.getStringExtra(EXTRA_ACADEMIC_LEVEL) ?: ""
        tone = intent.getStringExtra(EXTRA_TONE) ?: ""
        includeRefs = intent.getBooleanExtra(EXTRA_INCLUDE_REFERENCES, false)
    }

    private fun setupViewModel() {
        // Scoped to this activity, so the same view model and its essayResponse survive a
        // configuration change.
        viewModel = ViewModelProvider(this)[EssayViewModel::class.java]
    }

    private fun setupViews() {
        binding.backBtn.setOnClickListener { finish() }
        // isOnline shows its own toast when offline, so this handler just returns.
        binding.sendButtonCard.setOnClickListener {
            if (!isOnline()) {
                return@setOnClickListener
            }
            val newTopic = binding.messageInput.text.toString().trim()
            // The text is trimmed first, so an input of only spaces counts as empty.
            if (newTopic.isEmpty()) {
                Toast.makeText(this, getString(R.string.please_write_a_topic_first), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            regenerateWithNewTopic(newTopic)
        }

        // Voice input
        binding.micButton.setOnClickListener {
            // The mic button works as a toggle: it stops an active recording or else asks for
            // permission and starts one.
            if (isRecording) stopVoiceInput() else requestMicPermission()
        }
        binding.btnStopRecording.setOnClickListener { stopVoiceInput() }
        binding.btnCancelRecording.setOnClickListener { cancelVoiceInput() }
    }
    // ── Voice input ───────────────────────────────────────────────────

    private val micPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) startVoiceInput()
        else Toast.makeText(this, getString(R.string.permissions_denied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Like the permission launcher above, this one is registered during construction, as the
     * Activity Result API requires before the activity starts; it receives the system speech
     * activity's result.
     */
    private val voiceFallbackLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Only the first candidate is used, and the caret moves to its end.
            val spokenList = result.data?.getStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS
            )
            if (!spokenList.isNullOrEmpty()) {
                binding.messageInput.setText(spokenList[0])
                binding.messageInput.setSelection(spokenList[0].length)
            }
        }
        // The overlay is restored for every result code, including a cancelled dialog.
        hideVoiceOverlay()
    }

    private fun requestMicPermission() {
        // If already granted, recording starts now. If a rationale is due, a toast explains first
        // and then the request is made. Otherwise the request is made directly. The answer arrives
        // in micPermissionLauncher.
        when {
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED -> startVoiceInput()

            shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) -> {
                Toast.makeText(
                    this,
                    getString(R.string.microphone_access_is_needed_for_voice_input__),
                    Toast.LENGTH_SHORT
                ).show()
                micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }

            else -> micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

  // Fast + continuous speech
  private fun setupSpeechRecognizer() {
      // When this returns early, speechRecognizer stays null and speechIntent stays unset;
      // startVoiceInput checks availability first and takes the fallback path, so neither is used
      // then.
      if (!SpeechRecognizer.isRecognitionAvailable(this)) return

      speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)

      speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
          putExtra(
              RecognizerIntent.EXTRA_LANGUAGE_MODEL,
              RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
          )
          // Recognition is fixed to US English.
          putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
          putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
          // Only one candidate is asked for, matching the list[0] reads below.
          putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
          putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName)

          // Continuous speech with longer pauses
          putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 1500L)
          putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 1500L)
          putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 1000L)
      }

      speechRecognizer?.setRecognitionListener(object : RecognitionListener {
          override fun onReadyForSpeech(params: Bundle?) {
              speechDetected = false
          }

          override fun onBeginningOfSpeech() {
              speechDetected = true
          }

          override fun onRmsChanged(rmsdB: Float) {
              // Non-positive levels are skipped and positive ones are scaled by 500, for example
              // 4.2 dB becomes 2100 for the waveform view; drawing errors are swallowed.
              if (rmsdB > 0) {
                  try {
                      binding.audioRecordView.update((rmsdB * 500).toInt())
                  } catch (e: Exception) {
                  }
              }
          }

          override fun onBufferReceived(buffer: ByteArray?) {}

          // Left empty on purpose: each session still ends in onResults or onError, and those
          // schedule the restart.
          override fun onEndOfSpeech() {
              //   Don't stop recording when speech ends
          }

          // Timeout and no-match restart after 500 ms and busy restarts after 1000 ms, only while
          // both recording flags are true. Any other error leaves the recognizer idle while the
          // overlay stays up until the user stops or cancels.
          override fun onError(error: Int) {
              // Ignore certain errors and continue listening
              when (error) {
                  SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> {
                      //   User paused too long, but we continue listening
                      if (isListeningContinuously && isRecording) {
                          continuousHandler.postDelayed({
                              restartListening()
                          }, 500)
                      }
                  }
                  SpeechRecognizer.ERROR_NO_MATCH -> {
                      //   No speech detected, but we continue listening
                      if (isListeningContinuously && isRecording) {
                          continuousHandler.postDelayed({
                              restartListening()
                          }, 500)
                      }
                  }
                  SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> {
                      //   Recognizer busy, wait and restart
                      if (isListeningContinuously && isRecording) {
                          continuousHandler.postDelayed({
                              restartListening()
                          }, 1000)
                      }
                  }
                  else -> {
                      //   Other errors - let user manually stop
                  }
              }
          }

          // Each final result is appended to the session buffer and the whole buffer is written to
          // the input.
          override fun onResults(results: Bundle?) {
              val list = results?.getStringArrayList(
                  SpeechRecognizer.RESULTS_RECOGNITION
              )

              if (!list.isNullOrEmpty()) {
                  val text = list[0].trim()
                  if (text.isNotEmpty()) {
                      // This branch handles a result that arrives after stopVoiceInput cleared the
                      // buffer. The field's text seeds the buffer, so "hello" followed by a late
                      // "world" gives "hello world".
                      if (!isRecording && accumulatedText.isEmpty()) {
                          accumulatedText.append(binding.messageInput.text.toString().trim())
                      }
                      //   Accumulate text with spaces
                      if (accumulatedText.isNotEmpty() && !accumulatedText.endsWith(" ")) {
                          accumulatedText.append(" ")
                      }
                      accumulatedText.append(text)

                      runOnUiThread {
                          updateInputText(accumulatedText.toString())
                      }
                  }
              }

              //   Reset partial text and CONTINUE listening
              lastPartialText = ""

              //   Restart listening after results
              if (isListeningContinuously && isRecording) {
                  continuousHandler.postDelayed({
                      restartListening()
                  }, 300)
              }
          }

          override fun onPartialResults(partialResults: Bundle?) {
              val list = partialResults?.getStringArrayList(
                  SpeechRecognizer.RESULTS_RECOGNITION
              )
              if (!list.isNullOrEmpty()) {
                  val partial = list[0].trim()
                  // Repeated or blank partials are ignored, so the field is not rewritten with the
                  // same text.
                  if (partial != lastPartialText && partial.isNotEmpty()) {
                      lastPartialText = partial
                      //   Show accumulated + current partial
                      val displayText = if (accumulatedText.isNotEmpty()) {
                          "$accumulatedText $partial"
                      } else {
                          partial
                      }
                      runOnUiThread {
                          updateInputText(displayText)
                      }
                  }
              }
          }

          override fun onEvent(eventType: Int, params: Bundle?) {}
      })
  }

    //   Method to restart listening
    private fun restartListening() {
        // The flags are checked again because the restart runs after a delay. A failed start is
        // ignored, which leaves the recognizer idle.
        if (isListeningContinuously && isRecording) {
            try {
                speechRecognizer?.startListening(speechIntent)
            } catch (e: Exception) {
                // silently ignore
            }
        }
    }

    private fun updateInputText(text: String) {
        // Comparing first keeps the text and caret unchanged when nothing differs.
        if (binding.messageInput.text.toString() != text) {
            binding.messageInput.setText(text)
            binding.messageInput.setSelection(text.length)
        }
    }

    private fun startVoiceInput() {
        // With no recognition service on the device, the system speech activity is used and no
        // overlay or timer starts.
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            startGoogleVoiceInputFallback()
            return
        }

        //   Reset everything for new session
        accumulatedText.clear()
        lastPartialText = ""
        speechDetected = false
        isListeningContinuously = true

        isRecording = true
        // Covers the case where setup during onCreate returned early.
        if (speechRecognizer == null) {
            setupSpeechRecognizer()
        }

        // Clear input field for new recording
        binding.messageInput.text?.clear()

        showVoiceOverlay()
        startVoiceTimer()

        // If starting throws, the error is shown and cancelVoiceInput restores the UI and flags.
        try {
            speechRecognizer?.startListening(speechIntent)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                getString(R.string.___failed_to_start_speech_recognition, e.message),
                Toast.LENGTH_SHORT
            ).show()
            cancelVoiceInput()
        }
    }

    private fun startGoogleVoiceInputFallback() {
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
                // The result returns to voiceFallbackLauncher, which fills the input and restores
                // the overlay.
                putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak now…")
            }
            voiceFallbackLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this,
                getString(R.string.no_voice_input_available_on_this_device_),
                Toast.LENGTH_SHORT
            ).show()
            hideVoiceOverlay()
        }
    }

    private fun stopVoiceInput() {
        // The flags are cleared and pending restarts removed before stopping, so nothing queued
        // can reopen listening.
        isRecording = false
        isListeningContinuously = false
        continuousHandler.removeCallbacksAndMessages(null)

        try {
            // stopListening ends the session but can still deliver a last onResults, which is
            // handled by the not-recording branch in onResults.
            speechRecognizer?.stopListening()
        } catch (_: Exception) {
        }

        stopVoiceTimer()
        hideVoiceOverlay()

        // Set final accumulated text to input
        val finalText = accumulatedText.toString().trim()
        if (finalText.isNotEmpty()) {
            binding.messageInput.setText(finalText)
            binding.messageInput.setSelection(finalText.length)
        }

        //   Clear buffers to prevent contamination
        accumulatedText.clear()
        lastPartialText = ""
    }

    /**
     * Unlike stop, cancel discards the recognizer's pending result and also clears the input
     * field.
     */
    private fun cancelVoiceInput() {
        isRecording = false
        isListeningContinuously = false
        continuousHandler.removeCallbacksAndMessages(null)

        try {
            speechRecognizer?.cancel()
        } catch (_: Exception) {
        }

        //   Clear everything on cancel
        accumulatedText.clear()
        lastPartialText = ""
        binding.messageInput.text?.clear()

        stopVoiceTimer()
        hideVoiceOverlay()
    }

    /**
     * Hides the action buttons, makes the input unfocusable and closes the keyboard, so typing
     * cannot mix with dictated text.
     */
    private fun showVoiceOverlay() {
        binding.micButton.visibility = View.GONE
        binding.sendButtonCard.visibility = View.GONE
        binding.searchbuttonchat.visibility=View.GONE
        binding.voiceOverlay.visibility = View.VISIBLE
        binding.messageInput.isFocusable = false
        binding.messageInput.isFocusableInTouchMode = false
        binding.messageInput.clearFocus()

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.messageInput.windowToken, 0)
    }

    /**
     * Restores the buttons and focusability and resets the timer label; the keyboard is not
     * reopened.
     */
    private fun hideVoiceOverlay() {
        binding.voiceOverlay.visibility = View.GONE
        binding.micButton.visibility = View.VISIBLE
        binding.sendButtonCard.visibility = View.VISIBLE
        binding.searchbuttonchat.visibility=View.VISIBLE

        binding.tvRecordingTime.text = "0:00"
        binding.messageInput.isFocusable = true
        binding.messageInput.isFocusableInTouchMode = true
    }

    private fun startVoiceTimer() {
        // The first post runs at once and shows 0:00; after that it ticks every second.
        recordingStart = System.currentTimeMillis()
        timerHandler.post(timerRunnable)
    }

    private fun stopVoiceTimer() {
        timerHandler.removeCallbacks(timerRunnable)
        binding.tvRecordingTime.text = "0:00"
    }

    /**
     * As a property it is built at construction, so it exists before startVoiceTimer runs. It
     * formats elapsed seconds as m:ss, so 75 s shows "1:15", and it reschedules itself until
     * stopVoiceTimer removes it.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            val elapsed = (System.currentTimeMillis() - recordingStart) / 1000
            binding.tvRecordingTime.text = String.format("%d:%02d", elapsed / 60, elapsed % 60)
            timerHandler.postDelayed(this, 1000)
        }
    }

    //   hasInternet
    private fun isOnline(): Boolean {
        // When offline it shows the toast itself and callers only need the boolean.
        return if (!networkMonitor.isInternetAvailable()) {
            Toast.makeText(this, getString(R.string.no_internet_connection_please_check_your_network__), Toast.LENGTH_SHORT).show()
            false
        } else {
            true
        }
    }

    /**
     * One observer handles the history load and every regeneration: Loading blocks input, Success
     * stores the entity and redraws, and Error restores the earlier text.
     */
    private fun setupObservers() {
        viewModel.essayResponse.observe(this) { response ->
            when (response) {
                is Resource.Success -> {
                    showLoading(false)
                    // A Success with null data only ends the loading state.
                    response.data?.let { essayEntity ->
                        essayContent = essayEntity.generatedEssay
                        essayId = essayEntity.id

                        Log.d("EssayDebug", "topic from DB: ${essayEntity.topic}")

                        // In history mode the stored entity supplies the request parameters, so
                        // later regenerations reuse them; a null topicDetail becomes an empty
                        // tone.
                        if (isFromHistory) {
                            userInput = essayEntity.topic
                            essayTopic = essayEntity.topic
                            tone = essayEntity.topicDetail ?: ""
                            academicLevel = essayEntity.academicLevel
                            wordCount = essayEntity.wordCount.toString()

                        }
                        adapter.updateUserInput(userInput)
                        adapter.updateContent(userInput, essayContent)
                        // Opening from history makes the first Success true here, so it is not
                        // reported; each later regeneration is. In the fresh flow every Success is
                        // reported.
                        val openedFromHistory =
                            isFromHistory && !hasReceivedFirstObservation
                        hasReceivedFirstObservation = true
                        if (!openedFromHistory) {
                            PromoFlowManager.onAiResponseDelivered(this)
                        }
                    }
                }

                is Resource.Loading -> {
                    // Loading disables the controls and blocks touches on the whole window until
                    // Success or Error.
                    showLoading(true)
                }

                is Resource.Error -> {
                    showLoading(false)
                    // On an error the adapter is redrawn with the last good input and essay.
                    adapter.updateContent(userInput, essayContent)
                    Toast.makeText(this, response.message ?: getString(R.string.an_error_occurred_), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /* ================= ACTIONS ================= */

    private fun copyEssay() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the current essayContent, which the observer replaces after each regeneration.
        val clip = ClipData.newPlainText("Essay", essayContent)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            this,
            getString(R.string.essay_copied_to_clipboard),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun shareEssay() {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, essayContent)
        }
        // Opens a chooser so the user picks the receiving app.
        startActivity(Intent.createChooser(shareIntent, "Share Essay"))
    }

    private fun regenerateEssay() {
        // Regeneration needs a stored essay id.
        if (essayId.isEmpty()) return


        // The request is built and sent only when GenerationAdGate.gate invokes this block.
        checkTrialAndProceed {
            // Use the user input for regeneration
            val regenerationInput = if (userInput.isNotEmpty()) userInput else essayTopic
            adapter.updateUserInput(regenerationInput)

            val topic =  if (userInput.isEmpty()) essayTopic else userInput

            val request = EssayRequest(
                user_inp = topic,
                length_target = wordCount,
                academic_level = academicLevel,
                tone = tone,
                include_references = includeRefs
            )
            // The new essay arrives through the essayResponse observer.
            viewModel.regenerateEssay(essayId, request)
        }
    }

    private fun regenerateWithNewTopic(newTopic: String) {

        checkTrialAndProceed {
            // The new topic is stored before the request, so later regenerations and the observer
            // use it; the input field is cleared after sending.
            essayTopic = newTopic
            userInput = newTopic
            adapter.updateUserInput(newTopic)
            val request = EssayRequest(
                user_inp = newTopic,
                length_target = wordCount,
                academic_level = academicLevel,
                tone = tone,
                include_references = includeRefs
            )
            viewModel.regenerateEssay(essayId, request)
            binding.messageInput.setText("")
        }
    }

    /**
     * Both regeneration paths go through here, so each one passes the same gate.
     */
    private fun checkTrialAndProceed(action: () -> Unit) {
        GenerationAdGate.gate(this) { action() }
    }

    /**
     * The off branch re-enables the controls and touches but leaves the adapter's content to the
     * observer's update.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            adapter.showLoading()
            binding.sendButtonCard.isEnabled = false
            binding.micButton.isEnabled = false
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            binding.sendButtonCard.isEnabled = true
            binding.micButton.isEnabled = true
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * The root gets bottom padding equal to the larger of the keyboard and navigation bar insets.
     * For example, a keyboard of 800 px over a 48 px bar gives 800, and with the keyboard closed
     * it gives 48. The status bar height goes to the toolbar as top padding.
     */
    fun setInset(root: View, toolbar: View?) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

            val topInset = systemBars.top // Status bar
            val bottomInset = systemBars.bottom // Navigation bar

            // 1. Bottom padding keeps content above the navigation bar or the keyboard
            val navigationBarHeight = maxOf(ime.bottom, bottomInset)

            v.setPadding(
                systemBars.left,
                0, // Top handled by toolbar
                systemBars.right,
                navigationBarHeight
            )

            // 2. Status bar spacing for toolbar
            toolbar?.setPadding(0, topInset, 0, 0)

            // The insets are returned without being consumed, so child views also receive them.
            insets
        }
    }
}
