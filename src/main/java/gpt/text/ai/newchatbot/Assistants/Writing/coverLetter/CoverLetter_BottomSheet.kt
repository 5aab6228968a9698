/*
 * Collects the four inputs for a cover letter in a bottom sheet that cannot be cancelled, checks
 * them, and hands a generated prompt to ChatActivity. The three text fields are capped as the user
 * types: a LengthFilter limits characters and a TextWatcher cuts extra words. The job title comes
 * from JobTitleDropdownSheet, shown on childFragmentManager, and arrives through a fragment-result
 * listener. On generate, handleGenerate runs its checks in a fixed order and stops at the first
 * failure. Only after every check passes does it start ChatActivity with the full prompt and a
 * short display line, then dismiss.
 */
package gpt.text.ai.newchatbot.Assistants.Writing.coverLetter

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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Global.WrongToolDialog
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentCoverLetterBottomSheetBinding

class CoverLetter_BottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "CoverLetterBottomSheet"
        fun newInstance() = CoverLetter_BottomSheet()
    }

    private var _binding: FragmentCoverLetterBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every binding access must sit
     * inside the view lifecycle.
     */
    private val binding get() = _binding!!

    // ── CHARACTER LIMITS ─────────────────────────────────────────────────────
    private val CHAR_LIMIT_COMPANY_NAME = 60
    /**
     * Used for etRecipientName, which the error text treats as the skills field.
     */
    private val CHAR_LIMIT_SKILLS = 180
    /**
     * Used for etSubject, which the error text treats as the experience-level field.
     */
    private val CHAR_LIMIT_EXP_LEVEL = 60

    // ── WORD LIMITS ──────────────────────────────────────────────────────────
    private val LIMIT_COMPANY_NAME = 10
    /**
     * These word limits back both the typing watcher and the re-check in handleGenerate, so
     * changing one changes both.
     */
    private val LIMIT_SKILLS = 30
    private val LIMIT_EXP_LEVEL = 10

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // With back press and outside taps disabled, the sheet closes only through the close icon
        // or after a successful generate.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.setOnShowListener {

            val bottomSheet =
                dialog.findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet
                )

            bottomSheet?.let {

                val behavior = BottomSheetBehavior.from(it)

                // Expanding on show and turning off dragging keeps the sheet from being swiped
                // down, which would get around the cancel lock.
                behavior.isDraggable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding =
            FragmentCoverLetterBottomSheetBinding.inflate(
                inflater,
                container,
                false
            )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // ADJUST_RESIZE shrinks the window for the keyboard so the lower fields and the generate
        // button stay reachable.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        dialog?.let {

            val bottomSheetDialog = it as? BottomSheetDialog

            val bottomSheet =
                bottomSheetDialog?.findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet
                )

            bottomSheet?.let {

                val behavior = BottomSheetBehavior.from(it)
                // WRAP_CONTENT with isFitToContents sizes the sheet to the form, and skipCollapsed
                // stops it from settling at a peek height.
                it.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.requestLayout()

                behavior.isFitToContents = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ── APPLY CHARACTER LIMITS ──────────────────────────────────────────
        binding.etSenderName.filters = arrayOf(
            InputFilter.LengthFilter(CHAR_LIMIT_COMPANY_NAME)
        )

        // Field-to-limit pairing: etSenderName takes the company-name limits, etRecipientName the
        // skills limits and etSubject the experience-level limits, matching the error strings in
        // handleGenerate.
        binding.etRecipientName.filters = arrayOf(
            InputFilter.LengthFilter(CHAR_LIMIT_SKILLS)
        )

        binding.etSubject.filters = arrayOf(
            InputFilter.LengthFilter(CHAR_LIMIT_EXP_LEVEL)
        )

        // ── WORD LIMIT WATCHERS ─────────────────────────────────────────────
        setupWordLimitWatcher(binding.etSenderName, LIMIT_COMPANY_NAME)
        setupWordLimitWatcher(
            binding.etRecipientName,
            LIMIT_SKILLS
        )
        setupWordLimitWatcher(
            binding.etSubject,
            LIMIT_EXP_LEVEL
        )

        // Must run in onViewCreated, because the result listener is bound to viewLifecycleOwner,
        // which only exists once the view has been created.
        setupJobTitleDropdown()

        // ── CLOSE ───────────────────────────────────────────────────────────
        binding.ivClose.setOnClickListener { dismiss() }

        // ── GENERATE ────────────────────────────────────────────────────────
        binding.btnGenerate.setOnClickListener { handleGenerate() }
    }

    // ── DROPDOWN ─────────────────────────────────────────────────────────────
    private fun setupJobTitleDropdown() {

        // Prevent keyboard from opening
        binding.spinnerType.isFocusable = false

        // With focus turned off, a tap reaches the click listener and opens the picker instead of
        // the keyboard.
        binding.spinnerType.isFocusableInTouchMode = false

        binding.spinnerType.setOnClickListener {

            val dropdownSheet =
                JobTitleDropdownSheet()

            dropdownSheet.show(
                childFragmentManager,
                "JobTitleDropdownSheet"
            )
        }

        // The picker calls setFragmentResult, which posts to its parent manager, here this
        // childFragmentManager. The request key and the bundle key are both
        // JobTitleDropdownSheet.TAG. Tying the listener to viewLifecycleOwner removes it when the
        // view is destroyed.
        childFragmentManager.setFragmentResultListener(JobTitleDropdownSheet.TAG, viewLifecycleOwner) { _, result ->

            binding.spinnerType.setText(result.getString(JobTitleDropdownSheet.TAG))

            // Clears the "please select" error that handleGenerate may have set earlier.
            binding.spinnerType.error = null
        }
    }

    // ── WORD LIMIT WATCHER ───────────────────────────────────────────────────
    private fun setupWordLimitWatcher(
        editText: EditText,
        maxWords: Int
    ) {

        editText.addTextChangedListener(object : TextWatcher {

            // Replacing the text fires afterTextChanged again on the same watcher. This flag makes
            // that nested call a no-op so the trim does not run twice.
            private var isEditing = false

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {

                if (!isEditing && s != null) {

                    // Words are runs of non-whitespace. For "  a  b " trimming gives "a  b", which
                    // splits into [a, b]. An empty field splits to [""], and the filter reduces
                    // that to zero words.
                    val words =
                        s.toString()
                            .trim()
                            .split(Regex("\\s+"))
                            .filter { it.isNotEmpty() }

                    if (words.size > maxWords) {

                        isEditing = true

                        // With maxWords 10 and 12 words typed, only the first 10 are kept. They
                        // are rejoined with single spaces, so any newlines or double spaces in the
                        // kept part are flattened too.
                        val trimmed =
                            words.take(maxWords)
                                .joinToString(" ")

                        s.replace(
                            0,
                            s.length,
                            trimmed
                        )

                        // The replace would otherwise leave the cursor where the edit happened;
                        // this puts it at the end of the shortened text.
                        editText.setSelection(
                            trimmed.length
                        )

                        editText.error =
                            "Max $maxWords words allowed"

                        isEditing = false

                    } else {

                        // Clears the word-limit error once the count is back within range. This
                        // can also clear an empty-field error set by handleGenerate as soon as the
                        // user types.
                        if (editText.error != null) {

                            editText.error = null
                        }
                    }
                }
            }
        })
    }

    // ── VALIDATION + GENERATE ────────────────────────────────────────────────
    private fun handleGenerate() {

        // The spinner text is trimmed like the other fields, so a value made only of spaces counts
        // as empty below.
        val type =
            binding.spinnerType.text
                .toString()
                .trim()

        val from =
            binding.etSenderName.text
                .toString()
                .trim()

        val recipient =
            binding.etRecipientName.text
                .toString()
                .trim()

        val subject =
            binding.etSubject.text
                .toString()
                .trim()

        // ── EMPTY VALIDATION ────────────────────────────────────────────────

        if (type.isEmpty()) {

            binding.spinnerType.error =
                getString(
                    R.string.please_select_a_job_title
                )

            binding.spinnerType.requestFocus()

            return
        }

        if (from.isEmpty()) {

            binding.etSenderName.error =
                getString(
                    R.string.please_enter_a_company_name
                )

            binding.etSenderName.requestFocus()

            return
        }

        if (recipient.isEmpty()) {

            binding.etRecipientName.error =
                getString(
                    R.string.please_enter_your_skills
                )

            binding.etRecipientName.requestFocus()

            return
        }

        if (subject.isEmpty()) {

            binding.etSubject.error =
                getString(
                    R.string.please_enter_your_experience_level
                )

            binding.etSubject.requestFocus()

            return
        }

        // ── WORD LIMIT VALIDATION ───────────────────────────────────────────

        if (wordCount(from) > LIMIT_COMPANY_NAME) {

            binding.etSenderName.error =
                "Max $LIMIT_COMPANY_NAME words allowed"

            binding.etSenderName.requestFocus()

            return
        }

        if (wordCount(recipient) > LIMIT_SKILLS) {

            binding.etRecipientName.error =
                "Max $LIMIT_SKILLS words allowed"

            binding.etRecipientName.requestFocus()

            return
        }

        if (wordCount(subject) > LIMIT_EXP_LEVEL) {

            binding.etSubject.error =
                "Max $LIMIT_EXP_LEVEL words allowed"

            binding.etSubject.requestFocus()

            return
        }

        // ── SKILLS VALIDATION ───────────────────────────────────────────────

        if (!isValidSkills(recipient)) {

            val toolName =
                getString(
                    R.string.tool_cover_letter
                )

            WrongToolDialog.show(
                parentFragmentManager,
                toolName
            )

            return
        }

        if (!isValidExpLevel(subject)) {

            binding.etSubject.error =
                getString(
                    R.string.please_enter_a_valid_experience_level_e_g_junior_2_years_senior
                )

            binding.etSubject.requestFocus()

            return
        }

        // ── PROMPTS ─────────────────────────────────────────────────────────

        val displayText =
            "Generate a cover letter for $type at $from"

        // trimIndent removes the shared leading indentation of the template. The user's values are
        // inserted as typed, after trimming.
        val apiPrompt =
            """
            Write a professional cover letter for the following details:
            
            - Job Title: $type
            - Company Name: $from
            - Applicant Skills: $recipient
            - Experience Level: $subject
            
            The cover letter should be formal, concise, and highlight the applicant's 
            skills and experience level effectively. Include a strong opening, a body 
            that matches skills to the role, and a confident closing paragraph.
        """.trimIndent()

        // ── NAVIGATE ────────────────────────────────────────────────────────

        val intent =
            Intent(
                requireContext(),
                ChatActivity::class.java
            ).apply {

                putExtra(
                    "CHAT_TITLE",
                    getString(
                        R.string.tool_cover_letter
                    )
                )

                putExtra(
                    "extra_tool_key",
                    "Cover Letter"
                )

                putExtra(
                    "extra_from_assistant",
                    true
                )

                putExtra(
                    "extra_auto_send_text",
                    apiPrompt
                )

                putExtra(
                    "extra_display_text",
                    displayText
                )
            }

        // dismiss comes after startActivity, while the fragment is still attached, because
        // requireContext would throw once it is detached.
        startActivity(intent)

        dismiss()
    }

    // ── HELPER: WORD COUNT ───────────────────────────────────────────────────
    private fun wordCount(
        text: String
    ): Int {

        // Uses the same splitting as the typing watcher, so "" and "   " both count as 0.
        return text
            .trim()
            .split(Regex("\\s+"))
            .filter { it.isNotEmpty() }
            .size
    }

    // ── SKILLS VALIDATION ────────────────────────────────────────────────────
    private fun isValidSkills(
        skills: String
    ): Boolean {

        val lower =
            skills.lowercase()

        // Matched as lowercase substrings anywhere in the text, so "try {" inside longer code
        // still matches. This list repeats ERROR_ONLY_SIGNALS below.
        val errorPhrases =
            listOf(
                "exception",
                "nullpointer",
                "stacktrace",
                "stack trace",
                "caused by",
                "null pointer",
                "at android.",
                "at java.lang.",
                "at kotlin.",
                "process finished with exit code",
                "build failed",
                "gradle build",
                "compilation error",
                "linker error",
                "cmake error",
                "public static void main",
                "try {",
                "catch(",
                "=>",
                "!==",
                "==="
            )

        if (
            errorPhrases.any { lower.contains(it) }
        ) return false

        // There is no empty-token filter here; since handleGenerate has already rejected empty
        // text, only the length test below decides.
        val words =
            skills.trim()
                .split(Regex("\\s+"))

        var realWordCount = 0

        for (word in words) {

            // The method returns on the first token longer than one character, so the count never
            // goes past 1. "C C++" passes on "C++", while "a b c" fails.
            if (word.length > 1) {

                realWordCount++
            }

            if (realWordCount >= 1) {

                return true
            }
        }

        return false
    }

    // ── EXPERIENCE LEVEL VALIDATION ──────────────────────────────────────────
    private val EXP_LEVEL_KEYWORDS =
        listOf(
            "junior",
            "senior",
            "mid",
            "entry",
            "intermediate",
            "lead",
            "principal",
            "associate",
            "intern",
            "fresher",
            "graduate",
            "experienced",
            "expert",
            "beginner",
            "advanced",
            "professional",
            "year",
            "years",
            "month",
            "months",
            "0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "no experience",
            "less than",
            "more than",
            "over",
            "under"
        )

    private val ERROR_ONLY_SIGNALS =
        listOf(
            "exception",
            "nullpointer",
            "stacktrace",
            "stack trace",
            "caused by",
            "null pointer",
            "at android.",
            "at java.lang.",
            "at kotlin.",
            "process finished with exit code",
            "build failed",
            "gradle build",
            "compilation error",
            "linker error",
            "cmake error",
            "public static void main",
            "try {",
            "catch(",
            "=>",
            "!==",
            "==="
        )

    /**
     * Returns false on any error signal. Otherwise it returns true if the text holds a keyword, or
     * if it has one to four words that are all longer than one character. "Senior" passes on the
     * keyword. "Team player" passes on shape alone. "a" fails both tests.
     */
    private fun isValidExpLevel(
        level: String
    ): Boolean {

        val lower =
            level.lowercase()

        if (
            ERROR_ONLY_SIGNALS.any {
                lower.contains(it)
            }
        ) {
            return false
        }

        val words =
            level.trim()
                .split(Regex("\\s+"))
                .filter { it.isNotEmpty() }

        // Defensive only: handleGenerate has already rejected an empty subject before calling
        // this.
        if (words.isEmpty()) return false

        val hasKeyword =
            EXP_LEVEL_KEYWORDS.any {
                lower.contains(it)
            }

        val hasValidShape =
            words.size in 1..4 &&
                    words.all {
                        it.length > 1
                    }

        return hasKeyword || hasValidShape
    }
}
