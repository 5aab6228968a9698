/*
 * Reads text aloud. A bottom sheet hands text to the ReadAloudViewModel's extractedText, and the
 * observer on that value stops any speech, shows the text, its word count and an estimated length,
 * and resets the seek bar. Play/pause, rewind, forward, seek bar and speed all drive the shared
 * TtsManager. TtsManager reports back through onStatusChanged and a progress callback that moves
 * the seek bar. The local status mirrors the last reported state and decides which controls act.
 * Playback pauses in onStop and TtsManager is released in onDestroy.
 */
package gpt.text.ai.newchatbot.ReadAllowed.Screens

import android.os.Bundle
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import gpt.text.ai.newchatbot.ChatBot.HelperClasses.TtsManager
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.ReadAllowed.ReadAloudBottomSheet
import gpt.text.ai.newchatbot.ReadAllowed.ReadAloudViewModel
import gpt.text.ai.newchatbot.ReadAllowed.SpeedPopup
import gpt.text.ai.newchatbot.databinding.ActivityReadAllowedBinding

class Read_Allowed : AppCompatActivity() {

    private lateinit var binding: ActivityReadAllowedBinding
    private val vm: ReadAloudViewModel by viewModels()

    /**
     * This is the last status TtsManager reported; it starts IDLE, so the first play tap calls
     * speak.
     */
    private var status = TtsManager.Status.IDLE
    private var currentSpeed = 1.0f
    /**
     * This is the last position the progress callback reported, in ms. Seek-bar drags are measured
     * from it, and it goes back to 0 whenever new text arrives.
     */
    private var positionMs = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReadAllowedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Sets max before progress, because a SeekBar clamps progress to its current max.
        TtsManager.init(this, ::onStatusChanged) { currentMs, totalMs ->
            positionMs = currentMs
            binding.seekBar.max = totalMs
            binding.seekBar.progress = currentMs
            binding.tvCurrentTime.text = formatTime(currentMs)
            binding.tvTotalTime.text = formatTime(totalMs)
        }

        binding.backBtn.setOnClickListener { finish() }
        binding.btnAddDocument.setOnClickListener {
            ReadAloudBottomSheet.newInstance { text -> vm.extractedText.value = text }
                .show(supportFragmentManager, ReadAloudBottomSheet.TAG)
        }
        // A sheet re-created with the screen gets its callback again
        (supportFragmentManager.findFragmentByTag(ReadAloudBottomSheet.TAG) as? ReadAloudBottomSheet)
            ?.onTextReady = { text -> vm.extractedText.value = text }

        vm.extractedText.observe(this) { text ->
            TtsManager.stop()
            binding.tvReadContent.text = text
            // Splits the trimmed text on runs of whitespace, so "  two words " counts 2. Empty
            // text still counts 1, because splitting an empty string yields one element.
            binding.numberText.text = getString(R.string.label_words, text.trim().split(Regex("\\s+")).size)
            positionMs = 0
            binding.seekBar.progress = 0
            binding.tvCurrentTime.text = formatTime(0)
            // Estimates the length at 60 ms per character with a 2000 ms floor: 100 characters
            // shows 00:06 and 10 characters shows 00:02.
            binding.tvTotalTime.text = formatTime((text.length * 60).coerceAtLeast(2000))
            Toast.makeText(this, getString(R.string.loaded_press_play), Toast.LENGTH_SHORT).show()
        }

        binding.btnPlayPause.setOnClickListener { togglePlayback() }
        // Seeking acts only while speaking or preparing; when paused or idle these taps do
        // nothing.
        binding.btnRewind.setOnClickListener { if (isPlaying()) TtsManager.seekBackward(SEEK_SECONDS) }
        binding.btnForward.setOnClickListener { if (isPlaying()) TtsManager.seekForward(SEEK_SECONDS) }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (!isPlaying()) return
                // Measures the drag in whole seconds from the last reported position, truncated
                // toward zero. Dragging from 4000 to 16500 ms seeks 12 seconds forward, and a move
                // of under a second does nothing.
                val deltaSeconds = (seekBar.progress - positionMs) / 1000
                if (deltaSeconds > 0) TtsManager.seekForward(deltaSeconds)
                if (deltaSeconds < 0) TtsManager.seekBackward(-deltaSeconds)
            }
        })

        binding.tvSpeed.text = getString(R.string._1_0_x)
        binding.btnSpeed.setOnClickListener {
            SpeedPopup(this, currentSpeed) { speed ->
                currentSpeed = speed
                binding.tvSpeed.text = "${speed}x"
                TtsManager.setSpeed(speed)
            }.show(binding.btnSpeed)
        }
    }

    private fun isPlaying() =
        status == TtsManager.Status.SPEAKING || status == TtsManager.Status.PREPARING

    private fun togglePlayback() {
        val text = binding.tvReadContent.text?.toString().orEmpty()
        if (text.isBlank()) {
            Toast.makeText(this, getString(R.string.add_a_document_first), Toast.LENGTH_SHORT).show()
            return
        }
        // PREPARING counts as playing, so a tap then pauses. IDLE, ERROR and every other status
        // start speaking the whole text again.
        when (status) {
            TtsManager.Status.SPEAKING, TtsManager.Status.PREPARING -> TtsManager.pause()
            TtsManager.Status.PAUSED -> TtsManager.resume()
            else -> TtsManager.speak(text)
        }
    }

    private fun onStatusChanged(newStatus: TtsManager.Status) {
        // Both status and the icon are changed here on the UI thread, whatever thread the callback
        // arrives on.
        runOnUiThread {
            status = newStatus
            binding.icPlayPause.setImageResource(if (isPlaying()) R.drawable.ic_pause else R.drawable.play)
            if (newStatus == TtsManager.Status.ERROR) {
                Toast.makeText(this, getString(R.string.text_to_speech_is_not_ready_yet), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun formatTime(ms: Int): String {
        val totalSeconds = ms / 1000
        // For example, 75000 ms is 75 s and shows "01:15"; minutes are not capped at 59.
        return "%02d:%02d".format(totalSeconds / 60, totalSeconds % 60)
    }

    override fun onStop() {
        super.onStop()
        if (isPlaying()) TtsManager.pause()
    }

    override fun onDestroy() {
        // This runs on every destroy, including re-creation, where the new onCreate calls
        // TtsManager.init again.
        TtsManager.release()
        super.onDestroy()
    }

    companion object {
        private const val SEEK_SECONDS = 10
    }
}
