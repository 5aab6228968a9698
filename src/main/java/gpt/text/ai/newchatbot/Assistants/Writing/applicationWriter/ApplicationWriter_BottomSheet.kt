/*
 * A bottom sheet form collects a recipient, an applicant, a subject or position and a reason, and
 * caps each field by words and by characters. When Generate is tapped, it validates the input,
 * uses up one free attempt for non-Pro users, and opens ChatActivity with a composed prompt. Input
 * passes through the per-field TextWatchers while typing, then through handleGenerate's empty,
 * word-count and reason checks in that order, and any failure stops before an attempt is counted.
 * The attempt counter lives in a private SharedPreferences file shared by getAttemptsUsed,
 * incrementAttempts and updateAttemptsUI, and the binding is usable only between onCreateView and
 * onDestroyView.
 */
package gpt.text.ai.newchatbot.Assistants.Writing.applicationWriter

import android.app.Dialog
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
import gpt.text.ai.newchatbot.databinding.FragmentApplicationWriterBinding

import kotlin.math.max

class ApplicationWriter_BottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "ApplicationWriterBottomSheet"
        fun newInstance() = ApplicationWriter_BottomSheet()

        /**
         * Non-Pro users can complete this many generations, counted in the preferences key below.
         */
        private const val MAX_FREE_ATTEMPTS         = 3
        private const val PREFS_KEY_ATTEMPTS        = "application_writer_attempts"

        private const val LIMIT_RECIPIENT_NAME      = 10
        private const val LIMIT_APPLICANT_NAME      = 10
        private const val LIMIT_SUBJECT_POSITION    = 15
        private const val LIMIT_REASON              = 50

        /**
         * Each character cap is six times its word limit, so the reason allows 50 words and 300
         * characters, and the recipient name allows 10 words and 60 characters; the LengthFilter
         * enforces the cap while the watcher trims by words.
         */
        private const val CHAR_LIMIT_RECIPIENT_NAME   = LIMIT_RECIPIENT_NAME   * 6
        private const val CHAR_LIMIT_APPLICANT_NAME   = LIMIT_APPLICANT_NAME   * 6
        private const val CHAR_LIMIT_SUBJECT_POSITION = LIMIT_SUBJECT_POSITION * 6
        private const val CHAR_LIMIT_REASON           = LIMIT_REASON           * 6

        /**
         * These are substrings that mark the reason as code or an error dump. Entries ending in a
         * space count only when the text also contains one of the characters {}();= (see
         * isValidReason).
         */
        private val CODE_SIGNALS = listOf(
            "exception", "nullpointer", "stacktrace", "stack trace", "caused by",
            "fun ", "class ", "def ", "function(", "import ", "package ",
            "public static", "private void", "try {", "catch(", "{}", "();",
            "=>", "!==", "==="
        )

        /**
         * The reason is rejected when its lowercased text starts with any of these phrases.
         */
        private val OFF_TOPIC_OPENERS = listOf(
            "how are you", "hello", "hi ", "what is", "who is", "tell me",
            "explain ", "can you", "write a poem", "tell me a joke"
        )
    }

    private var _binding: FragmentApplicationWriterBinding? = null
    /**
     * This throws if it is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    // ── PrefsManager Pro check ────────────────────────────────────────────
    private val isPro get() = PrefsManager.isPro()

    /**
     * It reads the same private file that incrementAttempts writes, and returns 0 until the first
     * successful generation.
     */
    private fun getAttemptsUsed(): Int =
        requireContext()
            .getSharedPreferences("application_writer_prefs", android.content.Context.MODE_PRIVATE)
            .getInt(PREFS_KEY_ATTEMPTS, 0)

    /**
     * For Pro users it returns -1, meaning no limit. Otherwise the value is clamped at zero, so
     * used 5 gives max(0, 3 - 5) = 0.
     */
    private fun getRemainingAttempts(): Int {
        if (isPro) return -1
        return max(0, MAX_FREE_ATTEMPTS - getAttemptsUsed())
    }

    private fun updateAttemptsUI() {
        if (isPro) {
            binding.tvAttemptsInfo.visibility = View.GONE
            binding.tvGetPremium.visibility  = View.GONE
        } else {
            val remaining = getRemainingAttempts()
            // The text is pluralised by count: 1 gives "attempt", while 0 or 2 give "attempts".
            binding.tvAttemptsInfo.text =
                "You have Only $remaining attempt${if (remaining == 1) "" else "s"}."
            binding.tvAttemptsInfo.visibility = View.GONE
            binding.tvGetPremium.visibility  = View.GONE
        }
    }

    /**
     * ADJUST_RESIZE lets the keyboard shrink the window so the lower fields stay reachable;
     * onStart applies the same mode again.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        @Suppress("DEPRECATION")
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return dialog
    }

    // ─────────────────────────────────────────────
    // LIFECYCLE
    // ─────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentApplicationWriterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        @Suppress("DEPRECATION")
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // This is Material's sheet container id. If the dialog is not a BottomSheetDialog the
        // lookup yields null and the sizing below is skipped.
        val bottomSheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        bottomSheet?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)

            // Wrap-content height with fitToContents, expanded state and skipCollapsed makes the
            // sheet open at its full content height. A downward drag dismisses it instead of
            // stopping at a collapsed peek.
            sheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            sheet.requestLayout()

            behavior.isFitToContents = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigning filters replaces any filters the layout set, leaving only the character cap.
        binding.etRecipientName.filters   = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_RECIPIENT_NAME))
        binding.etApplicantName.filters   = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_APPLICANT_NAME))
        binding.etSubjectPosition.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_SUBJECT_POSITION))
        binding.etReason.filters          = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_REASON))

        // The watchers run after the filters, so they only ever see text that has already been cut
        // to the character cap.
        setupWordLimitWatcher(binding.etRecipientName,   LIMIT_RECIPIENT_NAME)
        setupWordLimitWatcher(binding.etApplicantName,   LIMIT_APPLICANT_NAME)
        setupWordLimitWatcher(binding.etSubjectPosition, LIMIT_SUBJECT_POSITION)
        setupWordLimitWatcher(binding.etReason,          LIMIT_REASON)

        updateAttemptsUI()
        setupClickListeners()
    }


    /**
     * It trims a field back to maxWords whole words whenever an edit exceeds the limit, and it
     * shows an inline error.
     */
    private fun setupWordLimitWatcher(editText: EditText, maxWords: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            // s.replace fires afterTextChanged again on the same watcher, and this flag stops that
            // nested call from re-processing the text.
            private var isEditing = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isEditing || s == null) return
                // Words are runs of non-whitespace. With maxWords 2, "a  b c" splits into [a, b,
                // c] and is rewritten as "a b", which collapses spacing and drops everything after
                // the second word.
                val words = s.toString().trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }
                if (words.size > maxWords) {
                    isEditing = true
                    val trimmed = words.take(maxWords).joinToString(" ")
                    s.replace(0, s.length, trimmed)
                    // The cursor moves to the end of the shortened text.
                    editText.setSelection(trimmed.length)
                    editText.error = "Max $maxWords words allowed"
                    isEditing = false
                } else {
                    // Once the field is back under the limit, any error on it is cleared,
                    // including the empty-field errors set by handleGenerate.
                    if (editText.error != null) editText.error = null
                }
            }
        })
    }

    // ─────────────────────────────────────────────
    // CLICK LISTENERS
    // ─────────────────────────────────────────────

    private fun setupClickListeners() {
        binding.ivClose.setOnClickListener { dismiss() }

        binding.tvGetPremium.setOnClickListener {
            startActivity(Intent(requireContext(), Premimum_Activity::class.java))
        }

        binding.btnGenerate.setOnClickListener { handleGenerate() }
    }

    // ─────────────────────────────────────────────
    // GENERATE
    // ─────────────────────────────────────────────

    private fun handleGenerate() {
        // The trimmed values are used both for validation and in the prompt text.
        val recipientName    = binding.etRecipientName.text.toString().trim()
        val applicantName    = binding.etApplicantName.text.toString().trim()
        val subjectPosition  = binding.etSubjectPosition.text.toString().trim()
        val reason           = binding.etReason.text.toString().trim()

        // The fields are checked in on-screen order. The first empty one gets an error and focus,
        // and generation stops there.
        if (recipientName.isEmpty()) {
            binding.etRecipientName.error = getString(R.string.please_enter_recipient_s_name)
            binding.etRecipientName.requestFocus()
            return
        }
        if (applicantName.isEmpty()) {
            binding.etApplicantName.error = getString(R.string.please_enter_applicant_s_name)
            binding.etApplicantName.requestFocus()
            return
        }
        if (subjectPosition.isEmpty()) {
            binding.etSubjectPosition.error = getString(R.string.please_enter_subject_position)
            binding.etSubjectPosition.requestFocus()
            return
        }
        if (reason.isEmpty()) {
            binding.etReason.error = getString(R.string.please_enter_reason_for_application)
            binding.etReason.requestFocus()
            return
        }

        // ── Word-count check ──────────────────────────────
        val recipientWords = wordCount(recipientName)
        val applicantWords = wordCount(applicantName)
        val subjectWords   = wordCount(subjectPosition)
        val reasonWords    = wordCount(reason)

        // The watchers normally keep counts at or below the limits, and these checks still block
        // generation if a field goes over.
        if (recipientWords > LIMIT_RECIPIENT_NAME) { binding.etRecipientName.error = "Max $LIMIT_RECIPIENT_NAME words allowed"; binding.etRecipientName.requestFocus(); return }
        if (applicantWords > LIMIT_APPLICANT_NAME) { binding.etApplicantName.error = "Max $LIMIT_APPLICANT_NAME words allowed"; binding.etApplicantName.requestFocus(); return }
        if (subjectWords   > LIMIT_SUBJECT_POSITION) { binding.etSubjectPosition.error = "Max $LIMIT_SUBJECT_POSITION words allowed"; binding.etSubjectPosition.requestFocus(); return }
        if (reasonWords    > LIMIT_REASON) { binding.etReason.error = "Max $LIMIT_REASON words allowed"; binding.etReason.requestFocus(); return }

        // Only the reason is screened. A rejected reason shows WrongToolDialog and does not use up
        // an attempt.
        if (!isValidReason(reason)) {
            WrongToolDialog.show(parentFragmentManager, getString(R.string.tool_application_writer))
            return
        }

        // Attempts check — PrefsManager Pro
        if (!isPro) {
            // This runs only after all validation passes, so invalid input never costs an attempt.
            // For example, with used at 2 the tap proceeds and used becomes 3, and the next tap
            // sees 3 >= 3, shows the toast and opens the premium screen.
            val used = getAttemptsUsed()
            if (used >= MAX_FREE_ATTEMPTS) {
                toast(getString(R.string.no_attempts_left_please_upgrade_to_premium))
                startActivity(Intent(requireContext(), Premimum_Activity::class.java))
                return
            }
            incrementAttempts()
            updateAttemptsUI()
        }

        // This short label goes out as extra_display_text, while apiMessage carries the full
        // prompt as extra_auto_send_text.
        val displayMessage = "Generate an application letter for $subjectPosition"

        // trimIndent drops the leading and trailing blank lines, and the body lines already start
        // at column zero, so no indent is removed.
        val apiMessage = """
Write a professional application letter for the following details:

- Recipient's Name: $recipientName
- Applicant's Name: $applicantName
- Subject/Position: $subjectPosition
- Reason for Application: $reason

The application letter should be formal, well-structured, and persuasive.
Include a respectful opening addressing the recipient, a clear body explaining
the reason for applying and the applicant's suitability, and a confident,
polite closing paragraph.
        """.trimIndent()

        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("CHAT_TITLE",            getString(R.string.tool_application_writer))
            putExtra("extra_tool_key",        "Application Writer")
            putExtra("extra_from_assistant",  true)
            putExtra("extra_auto_send_text",  apiMessage)
            putExtra("extra_display_text",    displayMessage)
        }
        startActivity(intent)
        // The sheet closes right after ChatActivity is launched.
        dismiss()
    }

    // ─────────────────────────────────────────────
    // HELPERS
    // ─────────────────────────────────────────────

    private fun incrementAttempts() {
        // This is a read-modify-write through getAttemptsUsed. apply updates the in-memory
        // preferences at once, so the updateAttemptsUI call that follows reads the new count.
        requireContext()
            .getSharedPreferences("application_writer_prefs", android.content.Context.MODE_PRIVATE)
            .edit()
            .putInt(PREFS_KEY_ATTEMPTS, getAttemptsUsed() + 1)
            .apply()
    }

    private fun isValidReason(reason: String): Boolean {
        val lower = reason.lowercase()
        // Entries without a trailing space reject on any occurrence, so "a => b" fails. Entries
        // like "fun " need a code character as well, so "fun work" passes but "fun main()" fails.
        if (CODE_SIGNALS.any { lower.contains(it) && (!it.endsWith(" ") || lower.any { c -> c in "{}();=" }) }) return false
        // Only prefixes match: "hello sir" is rejected, while "hiring team" passes because "hi "
        // requires the space.
        if (OFF_TOPIC_OPENERS.any  { lower.startsWith(it) }) return false
        // The reason arrives already trimmed and non-empty, so this rejects only one- or
        // two-character reasons.
        return reason.trim().length >= 3
    }

    // Counts whitespace-separated words
    private fun wordCount(text: String): Int =
        text.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }.size

    /**
     * It shows a short-duration toast using the fragment's context.
     */
    private fun toast(msg: String) =
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
}
