/*
 * Collects a speech type, a topic and a duration in a fixed, non-draggable bottom sheet, then
 * opens ChatActivity with a built prompt to send automatically. The type comes back from
 * SpeechTypeDropdownSheet as a fragment result and is stored in selectedType. Input filters and a
 * word-limit watcher constrain the fields as the user types. handleGenerate then checks, in order:
 * empty fields, word count, an off-topic heuristic and the free-attempt quota. For users who are
 * not pro, each generation increments a counter in SharedPreferences before the chat is launched.
 */
package gpt.text.ai.newchatbot.Assistants.Writing.SpeechGeneration

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.Global.WrongToolDialog
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentSpeechGenrationBinding

class Speech_Genration_BottomSheet : BottomSheetDialogFragment() {

    private var _binding: FragmentSpeechGenrationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * Written only by the fragment result listener. It stays empty until a pick is made, and
     * handleGenerate rejects an empty value.
     */
    private var selectedType = ""

    companion object {
        const val TAG = "SpeechWriterBottomSheet"
        private const val PREFS_KEY_ATTEMPTS  = "speech_gen_attempts"
        /**
         * Non-pro users get three generations, counted under PREFS_KEY_ATTEMPTS in the
         * "speech_gen_prefs" file.
         */
        private const val MAX_FREE_ATTEMPTS   = 3
        private const val CHAR_LIMIT_TOPIC = 120
        /**
         * CHAR_LIMIT_TOPIC caps the topic through a LengthFilter, and LIMIT_TOPIC caps its word
         * count through the watcher.
         */
        private const val LIMIT_TOPIC = 20

        /**
         * Each entry is matched with startsWith against the lowercased topic. The trailing space
         * in "hi " and "explain " keeps "history of art" from being rejected.
         */
        private val OFF_TOPIC_OPENERS = listOf(
            "how are you", "hello", "hi ", "what is", "who is", "tell me",
            "explain ", "can you", "write a poem", "tell me a joke", "what are"
        )

        private val SPEECH_CONTEXT_HINTS = listOf(
            "about", "on", "for", "regarding", "topic", "importance", "impact", "role",
            "benefits", "future", "challenges", "history", "world", "society", "life",
            "career", "education", "technology", "environment", "health", "success",
            "leadership", "motivation", "farewell", "welcome", "graduation", "wedding",
            "team", "youth", "change", "innovation", "culture", "climate", "peace",
            "justice", "freedom", "growth"
        )

        fun newInstance() = Speech_Genration_BottomSheet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSpeechGenrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Adjust-resize lets the window shrink when the keyboard opens, so the fields stay
        // visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val bottomSheet = dialog as? BottomSheetDialog
        val sheet = bottomSheet?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        sheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            it.layoutParams.height = WRAP_CONTENT
            it.requestLayout()
            behavior.isFitToContents = true
            // The sheet is expanded with skipCollapsed, so it never rests at a partial peek
            // height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Apply input filters
        binding.etSenderName.filters = arrayOf(lettersOnlyFilter(), LengthFilter(CHAR_LIMIT_TOPIC))
        binding.etSenderName.setupWordLimitWatcher(LIMIT_TOPIC)
        // Duration accepts only digits, at most two of them, so values typed range from 0 to 99.
        binding.etRecipientName.filters = arrayOf(digitsOnlyFilter(), LengthFilter(2))

        setupTypeDropdown()
        updateAttemptsUI()
        setupClickListeners()
    }



    private fun setupClickListeners() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvGetPremium.setOnClickListener {
            startActivity(Intent(requireContext(), Premimum_Activity::class.java))

        }
        binding.btnGenerate.setOnClickListener { handleGenerate() }
    }

    private fun setupTypeDropdown() {
        // Never navigate away on touch or when focused
        binding.spinnerType.isFocusable = false
        binding.spinnerType.isFocusableInTouchMode = false
        binding.spinnerType.isClickable = true

        // Tap opens the DialogFragment picker
        binding.spinnerType.setOnClickListener { showTypePickerDialog() }
        // The listener is tied to viewLifecycleOwner, so it is removed with the view. It uses the
        // same manager that showTypePickerDialog shows on. A missing key becomes an empty string,
        // which handleGenerate treats as no selection.
        parentFragmentManager.setFragmentResultListener(SpeechTypeDropdownSheet.TAG, viewLifecycleOwner) { _, result ->
            val selectedLabel = result.getString(SpeechTypeDropdownSheet.TAG).orEmpty()
            selectedType = selectedLabel
            binding.spinnerType.setText(selectedLabel)
        }
    }

    private fun showTypePickerDialog() {
        val dialog = SpeechTypeDropdownSheet()
        dialog.show(parentFragmentManager, SpeechTypeDropdownSheet.TAG)
    }

    private fun handleGenerate() {
        // This local shadows the field with a trimmed copy.
        val selectedType = selectedType.trim()
        val topic = binding.etSenderName.text.toString().trim()


        val duration = binding.etRecipientName.text.toString().trim()
        // The first empty field in the order type, topic, duration produces a toast and stops the
        // flow.
        if (selectedType.isEmpty())
        {
            toast(getString(R.string.please_select_a_speech_type))
            return
        }
        if (topic.isEmpty())
        {
            toast(getString(R.string.please_enter_a_topic)); return
        }

        if (duration.isEmpty())
        {
            toast(getString(R.string.please_enter_duration)); return
        }

        // Topic may have at most 20 words
        if (topic.wordCount() > 20) {
            // This repeats the watcher's limit at submit time. The error is shown on the topic
            // field, which takes focus.
            binding.etSenderName.error = "Max 20 words allowed"
            binding.etSenderName.requestFocus()
            return
        }
        if (!isValidTopic(topic)){
            WrongToolDialog.show(
                parentFragmentManager,
                getString(R.string.tool_speech_writer)
            )
            return
        }  // Check premium/attempts

        // The counter is read before it is incremented. Taps that see 0, 1 and 2 proceed and raise
        // it to 3. A later tap sees 3 >= 3 and opens the premium screen instead.
        if (!PrefsManager.isPro()) {
            if (attemptsUsed >= MAX_FREE_ATTEMPTS)
            {
                toast(getString(R.string.no_attempts_left_please_upgrade_to_premium))
                startActivity(Intent(requireContext(), Premimum_Activity::class.java))
                return
            }
            incrementAttempts()
            updateAttemptsUI()
        }

        val prompt = buildSpeechPrompt(selectedType, topic, duration)
        // For example, "Wedding Speech", "friendship" and "5" display as: Write a Wedding Speech
        // about "friendship" for 5 minutes. The sheet closes after the activity starts.
        launchChatWithPrompt(prompt,"Write a $selectedType about \"$topic\" for $duration minutes")
        dismiss()
    }

    private fun isValidTopic(topic: String): Boolean {
        val lower = topic.lowercase()
        // Matching is a case-insensitive prefix test. "Hello world" fails, while "Hiking safety"
        // passes.
        if (OFF_TOPIC_OPENERS.any { lower.startsWith(it) }) return false
        val words = topic.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }
        if (words.isEmpty()) return false
        // A single word shorter than three characters fails. "AI" is rejected, while "art" is
        // accepted.
        if (words.size == 1 && words[0].length < 3) return false

        return true
    }

    private fun buildSpeechPrompt(type: String, topic: String, duration: String): String {
        // trimIndent strips the shared leading indentation and the blank first and last lines. The
        // type appears twice in the text.
        return """
Write a professional $type with the following details:

- Topic: $topic
- Duration: $duration minutes

Please write a complete, well-structured $type that is engaging, clear, and appropriate for the occasion. Include a strong opening, well-developed body points, and a memorable closing. Make it natural to deliver verbally.
        """.trimIndent()
    }

    private fun launchChatWithPrompt(prompt: String, displayText: String) {
        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("CHAT_TITLE",        getString(R.string.tool_speech_writer))
            putExtra("extra_tool_key",     "Speech Writer")
            putExtra("extra_from_assistant", true)
            putExtra("extra_auto_send_text", prompt)
            putExtra("extra_display_text", displayText)
            // CLEAR_TOP removes any activities above an existing ChatActivity in the task, so the
            // chat comes to the front.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
    }

    // Attempts

    private val attemptsUsed get() =
        requireContext().getSharedPreferences("speech_gen_prefs", 0)
            .getInt(PREFS_KEY_ATTEMPTS, 0)

    /**
     * Returns -1 for pro users. Otherwise the value is clamped at 0, so 5 used attempts gives 0,
     * not -2.
     */
    private val remainingAttempts get() =
        if (PrefsManager.isPro()) -1 else maxOf(0, MAX_FREE_ATTEMPTS - attemptsUsed)

    private fun incrementAttempts() {
        // The getter is read again to get the new value. apply updates the in-memory preferences
        // at once, so the next read of attemptsUsed sees the increment.
        requireContext().getSharedPreferences("speech_gen_prefs", 0)
            .edit().putInt(PREFS_KEY_ATTEMPTS, attemptsUsed + 1).apply()
    }

    private fun updateAttemptsUI() {

        if (PrefsManager.isPro()) {
            binding.tvAttemptsInfo.visibility = View.GONE
            binding.tvGetPremium.visibility   = View.GONE
        } else {
            // The singular is used only when exactly one attempt remains, for example "You have
            // Only 1 attempt.".
            binding.tvAttemptsInfo.text       = "You have Only $remainingAttempts attempt${if (remainingAttempts == 1) "" else "s"}."
            binding.tvAttemptsInfo.visibility = View.GONE
            binding.tvGetPremium.visibility   = View.GONE
        }
    }

    // Helpers

    private fun String.wordCount() = trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }.size

    /**
     * Returning null accepts the typed text unchanged. Otherwise the filtered copy replaces it, so
     * typing "a1b" inserts "ab".
     */
    private fun lettersOnlyFilter() = InputFilter { source, _, _, _, _, _ ->
        val filtered = source.filter { it.isLetter() || it.isWhitespace() }
        if (filtered.length == source.length) null else filtered
    }

    private fun digitsOnlyFilter() = InputFilter { source, _, _, _, _, _ ->
        val filtered = source.filter { it.isDigit() }
        if (filtered.length == source.length) null else filtered
    }
    /**
     * Over the limit, the text is rebuilt from its first maxWords words joined by single spaces.
     * The cursor moves to the end and an error is shown. isEditing blocks the afterTextChanged
     * call that the replace itself triggers. The error is cleared once the count is back within
     * the limit.
     */
    private fun EditText.setupWordLimitWatcher(maxWords: Int) {
        addTextChangedListener(object : TextWatcher {
            private var isEditing = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (isEditing || s == null) return
                val words = s.toString().trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }

                if (words.size > maxWords) {
                    isEditing = true
                    val trimmed = words.take(maxWords).joinToString(" ")
                    s.replace(0, s.length, trimmed)
                    this@setupWordLimitWatcher.setSelection(trimmed.length)
                    this@setupWordLimitWatcher.error = "Max $maxWords words allowed"
                    isEditing = false
                } else if (this@setupWordLimitWatcher.error != null) {
                    this@setupWordLimitWatcher.error = null
                }
            }
        })
    }


    private fun toast(msg: String) =
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Back presses and outside taps do not close the sheet. Together with isDraggable false,
        // only ivClose or a successful generate dismisses it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The state is set once the dialog is shown, in addition to onStart, so the sheet opens
        // fully expanded.
        dialog.setOnShowListener {
            val sheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            sheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.isDraggable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

}
