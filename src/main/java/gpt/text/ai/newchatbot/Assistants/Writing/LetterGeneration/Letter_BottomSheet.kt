/*
 * Collects a letter type, sender, recipient and subject in a bottom sheet that can't be cancelled
 * or dragged, then turns them into a prompt that ChatActivity sends on its own. Setup in
 * onViewCreated adds character filters, word-trimming watchers, the type picker's result listener
 * and the button listeners. Tapping Generate runs several checks in a fixed order: required
 * fields, word limits, an off-topic filter and a free-attempt gate backed by SharedPreferences
 * that pro users skip. Only when every check passes does it launch the chat and close the sheet.
 * The picker result is the only thing that sets selectedType, and binding is usable only between
 * onCreateView and onDestroyView.
 */
package gpt.text.ai.newchatbot.Assistants.Writing.LetterGeneration

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import gpt.text.ai.newchatbot.databinding.FragmentLetterGeneratorBottomSheetBinding

class Letter_BottomSheet : BottomSheetDialogFragment() {

    private var _binding: FragmentLetterGeneratorBottomSheetBinding? = null
    /**
     * Throws if it is read while no view exists. Every use here happens inside view callbacks,
     * which only run while the view is alive.
     */
    private val binding get() = _binding!!

    // ── Attempt system constants ──────────────────────
    private val MAX_FREE_ATTEMPTS  = 3  // free attempts before premium is required
    /**
     * The count lives in the "letter_gen_prefs" file, so it carries over between sessions. Nothing
     * in this class lowers it.
     */
    private val PREFS_KEY_ATTEMPTS = "letter_gen_attempts"

    // ── Selected type (empty = nothing chosen yet) ────
    private var selectedType      = ""

    // ── CHAR limits (total length) ────────────────────
    private val CHAR_LIMIT_SENDER_NAME    = 60
    /**
     * The character caps are enforced by LengthFilter as the user types, while the word limits
     * below are enforced separately. Whichever limit is hit first applies.
     */
    private val CHAR_LIMIT_RECIPIENT_NAME = 60
    private val CHAR_LIMIT_SUBJECT        = 150
    // ── WORD limits (max words allowed) ───────────────
    private val LIMIT_SENDER_NAME    = 10
    private val LIMIT_RECIPIENT_NAME = 10
    private val LIMIT_SUBJECT        = 20

    // ── Code signal list ─────────────────────────────
    private val CODE_SIGNALS = listOf(
        "exception", "nullpointer", "stacktrace", "stack trace", "caused by",
        "fun ", "class ", "def ", "function(", "import ", "package ",
        "public static", "private void", "try {", "catch(",
        "{}", "();", "=>", "!==", "==="
    )

    /**
     * These are matched only at the start of the lowercased subject. The trailing space in "hi "
     * means "hiring staff" passes while "hi there" is rejected.
     */
    private val OFF_TOPIC_OPENERS = listOf(
        "how are you", "hello", "hi ", "what is", "who is", "tell me",
        "explain ", "can you", "write a poem", "tell me a joke"
    )

    companion object {
        const val TAG = "LetterGeneratorBottomSheet"
        fun newInstance() = Letter_BottomSheet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLetterGeneratorBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Back presses and taps outside the sheet are ignored, so only ivClose or a successful
        // Generate closes it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener { _ ->
            val sheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            sheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Turning off dragging keeps the sheet from being swiped away, which would bypass
                // the non-cancelable setting.
                behavior.isDraggable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input fields stay
        // reachable.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        val sheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        sheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // A wrap-content height, fitToContents and skipCollapsed together keep the sheet fully
            // expanded at its content height, with no collapsed state to fall back to.
            it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.requestLayout()
            behavior.isFitToContents   = true
            behavior.state             = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed     = true
            behavior.peekHeight        = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hard char caps (prevents typing crazy-long strings)
        binding.etSenderName.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_SENDER_NAME))
        binding.etRecipientName.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_RECIPIENT_NAME))
        binding.etSubject.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_SUBJECT))

// Word safety net (covers paste/autofill)
        setupWordLimitWatcher(binding.etSenderName, LIMIT_SENDER_NAME)
        setupWordLimitWatcher(binding.etRecipientName, LIMIT_RECIPIENT_NAME)
        setupWordLimitWatcher(binding.etSubject, LIMIT_SUBJECT)
        setupTypeDropdown()
        updateAttemptsUI()
        setupClickListeners()
    }

    // ── Type Dropdown ─────────────────────────────────

    private fun setupTypeDropdown() {
        binding.spinnerType.apply {
            isFocusable          = false
            isFocusableInTouchMode = false
            isClickable          = true
            setOnClickListener { showTypePickerDialog() }
        }
        // The listener is tied to viewLifecycleOwner, so it is removed with the view. It sits on
        // the same manager the picker is shown on, so the keys match. orEmpty turns a missing
        // label into "", which the Generate check treats as no choice.
        parentFragmentManager.setFragmentResultListener(LetterTypeDropdownSheet.TAG, viewLifecycleOwner) { _, result ->
            val selectedLabel = result.getString(LetterTypeDropdownSheet.TAG).orEmpty()
            selectedType = selectedLabel
            binding.spinnerType.setText(selectedLabel)
        }
    }

    private fun showTypePickerDialog() {
        LetterTypeDropdownSheet().show(parentFragmentManager, LetterTypeDropdownSheet.TAG)
    }

    // ── Attempt System ────────────────────────────────

    private fun getAttemptsUsed(): Int {
        // Returns 0 until the first increment has been written.
        return requireContext()
            .getSharedPreferences("letter_gen_prefs", Context.MODE_PRIVATE)
            .getInt(PREFS_KEY_ATTEMPTS, 0)
    }

    private fun incrementAttempts() {
        requireContext()
            .getSharedPreferences("letter_gen_prefs", Context.MODE_PRIVATE)
            .edit()
            .putInt(PREFS_KEY_ATTEMPTS, getAttemptsUsed() + 1)
            .apply()
    }

    private fun getRemainingAttempts(): Int {
        // -1 marks unlimited use. The callers here check isPro first, so they never display it.
        if (PrefsManager.isPro()) return -1
        // maxOf keeps the result from going negative; for example, 5 attempts used against a
        // maximum of 3 gives 0.
        return maxOf(0, MAX_FREE_ATTEMPTS - getAttemptsUsed())
    }

    private fun updateAttemptsUI() {
        if (PrefsManager.isPro()) {
            binding.tvAttemptsInfo.visibility  = View.GONE
            binding.tvGetPremium.visibility    = View.GONE
            return
        }
        val remaining = getRemainingAttempts()
        // For example, 1 remaining gives "You have Only 1 attempt." and 2 gives "attempts". Both
        // views stay hidden either way.
        binding.tvAttemptsInfo.text = "You have Only $remaining attempt${if (remaining == 1) "" else "s"}."
        binding.tvAttemptsInfo.visibility = View.GONE
        binding.tvGetPremium.visibility   = View.GONE
    }

    // ── Click Listeners ───────────────────────────────

    private fun setupClickListeners() {

        binding.ivClose.setOnClickListener { dismiss() }

        binding.tvGetPremium.setOnClickListener {
            startActivity(Intent(requireContext(), Premimum_Activity::class.java))
        }

        binding.btnGenerate.setOnClickListener {
            val type        = selectedType.trim()
            val senderName  = binding.etSenderName.text.toString().trim()
            val recipientName = binding.etRecipientName.text.toString().trim()
            val subject     = binding.etSubject.text.toString().trim()

// ── Validation ──────────────────────────────
            when {
                // Besides an empty value, the literal "Select Option" also counts as no type
                // chosen.
                type.isEmpty() || type == "Select Option" -> {
                    toast(getString(R.string.please_select_a_letter_type))
                    return@setOnClickListener
                }

                senderName.isEmpty() -> {
                    toast(getString(R.string.please_enter_sender_name))
                    return@setOnClickListener
                }

                recipientName.isEmpty() -> {
                    toast(getString(R.string.please_enter_recipient_name))
                    return@setOnClickListener
                }

                subject.isEmpty() -> {
                    toast(getString(R.string.please_enter_a_subject))
                    return@setOnClickListener
                }

                // ✅ SAFE CHECK (NO TOAST, NO DIALOG)
                wordCount(senderName) > LIMIT_SENDER_NAME -> {
                    // The word limits are checked again here because the watcher only trims text
                    // after it has been edited. The first failing check marks its field and stops
                    // the tap.
                    binding.etSenderName.error = "Max $LIMIT_SENDER_NAME words allowed"
                    binding.etSenderName.requestFocus()
                    return@setOnClickListener
                }

                wordCount(recipientName) > LIMIT_RECIPIENT_NAME -> {
                    binding.etRecipientName.error = "Max $LIMIT_RECIPIENT_NAME words allowed"
                    binding.etRecipientName.requestFocus()
                    return@setOnClickListener
                }

                wordCount(subject) > LIMIT_SUBJECT -> {
                    binding.etSubject.error = "Max $LIMIT_SUBJECT words allowed"
                    binding.etSubject.requestFocus()
                    return@setOnClickListener
                }
            }

            // Off-topic guard
            if (!isValidSubject(subject)) {
                // This runs before the attempt gate, so a rejected subject uses up no attempt.
                WrongToolDialog.show(parentFragmentManager, getString(R.string.tool_letter_generator))
                return@setOnClickListener
            }

            // ── Attempt gate ────────────────────────────
            if (!PrefsManager.isPro()) {
                // For example, with 2 attempts used against a maximum of 3 the tap goes ahead and
                // the count becomes 3; the next tap is blocked.
                if (getAttemptsUsed() >= MAX_FREE_ATTEMPTS) {
                    // No free attempts left — send the user to premium
                    toast(getString(R.string.no_attempts_left_please_upgrade_to_premium))
                    startActivity(Intent(requireContext(), Premimum_Activity::class.java))
                    return@setOnClickListener
                }
                // The attempt is counted before the chat is launched, so it is spent even if the
                // chat itself never produces a letter.
                incrementAttempts()
                updateAttemptsUI()
            }

            val prompt = buildLetterPrompt(type, senderName, recipientName, subject)
            // The full prompt goes out as the auto-send text, while the shorter sentence goes out
            // as the text to display.
            launchChatWithPrompt(
                prompt,
                "Generate a $type letter from $senderName to $recipientName about $subject"
            )
            dismiss()
        }
    }

    // ── Helpers ───────────────────────────────────────

    private fun toast(msg: String) =
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()

    private fun wordCount(text: String): Int {
        // Splitting "" yields one empty string, which the filter removes, so a blank input counts
        // as 0. For example, "  Dear   John " counts as 2.
        return text.trim()
            .split("\\s+".toRegex())
            .filter { it.isNotEmpty() }
            .size
    }

    private fun setupWordLimitWatcher(editText: EditText, maxWords: Int) {
        // Replacing the text fires afterTextChanged again, and this flag stops that nested call
        // from running the trim a second time.
        var isEditing = false

        editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (isEditing || s == null) return

                val text = s.toString().trim()
                val words = text.split("\\s+".toRegex())
                    .filter { it.isNotEmpty() }

                if (words.size > maxWords) {
                    isEditing = true

                    // Rejoining with single spaces also collapses extra whitespace; with a limit
                    // of 2, "a b  c" becomes "a b".
                    val limitedText = words
                        .take(maxWords)
                        .joinToString(" ")

                    s.replace(0, s.length, limitedText)
                    // Moves the cursor to the end of the shortened text so further typing
                    // continues from there.
                    editText.setSelection(limitedText.length)

                    editText.error = "Max $maxWords words allowed"

                    isEditing = false
                } else {
                    // Once the text is back within the limit, the error set here or by Generate is
                    // cleared.
                    if (editText.error != null) {
                        editText.error = null
                    }
                }
            }
        })
    }

    private fun isValidSubject(subject: String): Boolean {
        val lower = subject.lowercase()
        // Tokens ending in a space, such as "class ", count only when the subject also contains
        // one of {}();=. So "class trip" passes, while the other tokens reject the subject
        // wherever they appear.
        if (CODE_SIGNALS.any { lower.contains(it) && (!it.endsWith(" ") || lower.any { c -> c in "{}();=" }) }) return false
        if (OFF_TOPIC_OPENERS.any { lower.startsWith(it) }) return false
        // Only words longer than one character count, so a subject of just "a" or "." is rejected.
        val wordCount = subject.trim().split("\\s+".toRegex()).count { it.length > 1 }
        if (wordCount == 0) return false
        return true
    }

    /**
     * "Informal Letter" drops the word "professional " and asks for a friendly tone; every other
     * type asks for a formal one. For example, "Business Letter" produces "Write a professional
     * Business Letter…". trimIndent removes the shared leading indent.
     */
    private fun buildLetterPrompt(
        type: String,
        senderName: String,
        recipientName: String,
        subject: String
    ): String = """
        Write a ${if (type == "Informal Letter") "" else "professional "}$type with the following details:

        - Sender Name: $senderName
        - Recipient Name: $recipientName
        - Subject: $subject

        Please write a complete, well-structured $type that is ${if (type == "Informal Letter") "friendly" else "formal"}, clear, and appropriate for the context. Include proper salutation, body paragraphs, and closing. Sign the letter with the sender's name.
    """.trimIndent()

    private fun launchChatWithPrompt(prompt: String, displayText: String) {
        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("CHAT_TITLE", getString(R.string.tool_letter_generator))
            putExtra("extra_tool_key", "Letter Generator")
            putExtra("extra_from_assistant", true)
            putExtra("extra_auto_send_text", prompt)
            putExtra("extra_display_text", displayText)
            // If ChatActivity is already in the task, CLEAR_TOP closes the activities above it
            // instead of stacking another copy on top.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the destroyed view be freed while the fragment itself
        // lives on.
        _binding = null
    }
}
