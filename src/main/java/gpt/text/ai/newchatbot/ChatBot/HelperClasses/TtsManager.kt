package gpt.text.ai.newchatbot.ChatBot.HelperClasses

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.util.Locale

/**
 * Process-wide text-to-speech wrapper. init() must run first: until then every speak() reports
 * ERROR.
 */
object TtsManager {

    enum class Status { IDLE, PREPARING, SPEAKING, PAUSED, ERROR }

    private var tts: TextToSpeech? = null
    private var isReady    = false
    private var currentText = ""

    // ── Estimated-progress tracking ────────────────────────────────────────
    // Position is estimated from wall-clock time vs estimated total duration,
    // assuming ~60 ms per character (minimum 2 s).
    private val progressHandler  = Handler(Looper.getMainLooper())
    private var progressRunnable: Runnable? = null
    private var startTimeMs      = 0L
    private var pausedPositionMs = 0
    private var estimatedDurationMs = 0

    private var onStatusChanged: ((Status) -> Unit)? = null
    private var onProgress:      ((currentMs: Int, totalMs: Int) -> Unit)? = null

    // ── Init ───────────────────────────────────────────────────────────────

    fun init(
        context: Context,
        onStatusChanged: (Status) -> Unit,
        onProgress: (currentMs: Int, totalMs: Int) -> Unit
    ) {
        this.onStatusChanged = onStatusChanged
        this.onProgress      = onProgress
        // The engine starts asynchronously, so isReady stays false until this callback reports
        // SUCCESS.
        tts = TextToSpeech(context.applicationContext) { status ->
            isReady = status == TextToSpeech.SUCCESS
            if (isReady) tts?.language = Locale.getDefault()
        }
    }

    // ── Public API ─────────────────────────────────────────────────────────

    /** Speak [text] from the beginning. */
    fun speak(text: String) {
        if (!isReady || tts == null) {
            onStatusChanged?.invoke(Status.ERROR); return
        }
        // During resume() the text passed in is only the remainder. The full text and paused
        // position are kept so later offsets are still measured against the whole text.
        if (!isResuming) {
            currentText      = text
            pausedPositionMs = 0
        }
        // Ends any current utterance without firing stop()'s IDLE callback, so PREPARING follows
        // directly.
        isSilentStop     = true
        tts?.stop()
        isSilentStop = false

        // At 60 ms per character, 100 characters give 6000 ms, while 20 characters give 1200 ms,
        // raised to 2000.
        if (!isResuming) estimatedDurationMs = (text.length * 60).coerceAtLeast(2000)
        onStatusChanged?.invoke(Status.PREPARING)

        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(id: String?) {
                onStatusChanged?.invoke(Status.SPEAKING)
                startProgressTracking()
            }
            override fun onDone(id: String?) {
                stopProgressTracking()
                onStatusChanged?.invoke(Status.IDLE)
            }
            @Deprecated("Deprecated in API 21")
            override fun onError(id: String?) {
                stopProgressTracking()
                onStatusChanged?.invoke(Status.ERROR)
            }
        })
        // QUEUE_FLUSH drops anything still queued. The timestamp gives each call its own utterance
        // id.
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "utt_${System.currentTimeMillis()}")
    }

    /** Pause: stop TTS and record elapsed position so resume() can continue from here. */
    fun pause() {
        pausedPositionMs = elapsedMs()
        stopSilently()
        stopProgressTracking()
        onStatusChanged?.invoke(Status.PAUSED)
    }

    /** Resume from the paused position (fires PREPARING via speak()). */
    fun resume() {
        if (currentText.isEmpty()) return
        // Maps estimated time to a character index. Pausing at 3000 ms of a 6000 ms estimate over
        // 100 characters gives offset 50.
        val charOffset = ((pausedPositionMs.toFloat() / estimatedDurationMs) * currentText.length)
            .toInt().coerceIn(0, currentText.length)
        isResuming = true
        speak(currentText.drop(charOffset))
        isResuming = false
    }

    /** Rewind [seconds] — position is clamped at 0. */
    fun seekBackward(seconds: Int) {
        pause()
        // pause() has just recorded the position, so the seek adjusts it before resume() converts
        // it to a character offset.
        pausedPositionMs = (pausedPositionMs - seconds * 1000).coerceAtLeast(0)
        resume()
    }

    /** Fast-forward [seconds] — position is clamped at estimatedDurationMs. */
    fun seekForward(seconds: Int) {
        pause()
        pausedPositionMs = (pausedPositionMs + seconds * 1000).coerceAtMost(estimatedDurationMs)
        resume()
    }

    fun isSpeaking(): Boolean = tts?.isSpeaking == true

    fun setSpeed(rate: Float) { tts?.setSpeechRate(rate) }

    // ── Lifecycle ──────────────────────────────────────────────────────────

    /** Stop and notify. */
    fun stop() {
        if (isSilentStop) return   // ignore calls triggered by our own internal stopSilently()
        stopSilently()
        stopProgressTracking()
        onStatusChanged?.invoke(Status.IDLE)
    }

    /** Release all TTS resources. */
    fun release() {
        stopProgressTracking()
        isSilentStop = true; tts?.stop()
        tts?.shutdown()
        tts     = null
        isReady = false
        isSilentStop = false
    }

    // ── Internal helpers ───────────────────────────────────────────────────

    /** Set while we call tts.stop() internally so stop() ignores it. */
    private var isSilentStop = false

    /** Set while resume() speaks the remainder so the full text and position are kept. */
    private var isResuming = false

    /** Stop TTS without firing the IDLE callback or changing paused state. */
    private fun stopSilently() {
        isSilentStop = true
        tts?.stop()
        isSilentStop = false
    }

    private fun elapsedMs(): Int = (System.currentTimeMillis() - startTimeMs).toInt()

    private fun startProgressTracking() {
        // Backdating the start by the paused position makes elapsedMs() continue from where
        // playback stopped instead of from 0.
        startTimeMs     = System.currentTimeMillis() - pausedPositionMs
        progressRunnable = object : Runnable {
            override fun run() {
                val current = elapsedMs().coerceAtMost(estimatedDurationMs)
                onProgress?.invoke(current, estimatedDurationMs)
                // Reports every 500 ms and stops rescheduling once the estimate is reached.
                if (current < estimatedDurationMs) progressHandler.postDelayed(this, 500L)
            }
        }
        progressHandler.post(progressRunnable!!)
    }

    private fun stopProgressTracking() {
        progressRunnable?.let { progressHandler.removeCallbacks(it) }
        progressRunnable = null
    }
}
