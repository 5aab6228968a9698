/*
 * Shows a grid of education tool cards and routes each tap. The quiz card opens a bottom sheet,
 * and its result becomes a quiz-mode chat launch through launchChatWithQuiz. The math and note
 * cards start their own activities. View binding exists only between onCreateView and
 * onDestroyView, so the listeners are wired in onViewCreated.
 */
package gpt.text.ai.newchatbot.Assistants.AssistantsScreens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import gpt.text.ai.newchatbot.Assistants.Education.MathSolver.MathSolverScreen
import gpt.text.ai.newchatbot.Assistants.Education.NoteSummarizer.Note_Summarizer
import gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator.QuizGeneratorBottomSheet
import gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator.QuizInput
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentEducationAssistantsBinding

class EducationAssistants : Fragment() {

    private var _binding: FragmentEducationAssistantsBinding? = null
    /**
     * Non-null accessor over _binding that throws if used before onCreateView or after
     * onDestroyView, so it must only be touched while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEducationAssistantsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, since the fragment instance can
        // outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ðŸŽ¯ 1ï¸âƒ£ Quiz Generator â†’ Always Quiz Chat
        binding.cardQuizGenerator.setOnClickListener {
            // The sheet hands back a QuizInput through this callback, and the tag passed to show
            // is the same one looked up below to re-attach it.
            QuizGeneratorBottomSheet.newInstance { quizInput ->
                launchChatWithQuiz(quizInput)
            }.show(childFragmentManager, "QuizGeneratorBottomSheet")
        }
        // A sheet re-created with the screen gets its callback again
        (childFragmentManager.findFragmentByTag("QuizGeneratorBottomSheet") as? QuizGeneratorBottomSheet)
            ?.onInputReady = { quizInput -> launchChatWithQuiz(quizInput) }

        // ðŸ§® Math Solver â†’ Own Screen
        binding.cardMathSolver.setOnClickListener {
            // Each tool card starts a separate activity with no extras.
            startActivity(Intent(requireContext(), MathSolverScreen::class.java))
        }

        // ðŸ“ Note Summarizer â†’ Own Screen
        binding.cardnotesummizer.setOnClickListener {
            startActivity(Intent(requireContext(), Note_Summarizer::class.java))
        }
    }

    /* Opens the chat screen in quiz mode for the given quiz input */
    private fun launchChatWithQuiz(input: QuizInput) {


        // Text shown in the user bubble
        val displayText = when {
            // A PDF takes priority: if pdfUri is set, the bubble shows only the file line even
            // when displayText is also filled.
            input.pdfUri != null -> "Generate a quiz from: ${input.pdfName}"
            input.displayText.isNotBlank() -> "${input.displayText}\n\nGenerate a quiz from this content."
            else -> input.prompt
        }

        val intent = Intent(requireContext(), ChatActivity::class.java).apply {

            // SHOW UI
            putExtra("CHAT_TITLE", getString(R.string.tool_quiz_generator))

            putExtra("extra_tool_key", "Quiz Generator")

            // Quiz UI mode
            putExtra("extra_open_quiz", true)

            // The bubble text and the sent prompt can differ, for example the PDF line shown while
            // input.prompt is what gets sent.
            putExtra("extra_display_text", displayText)

            // Prompt that is actually sent
            putExtra("extra_auto_send_text", input.prompt)

            putExtra("extra_from_assistant", true)

            // PDF mode
            if (input.pdfUri != null) {
                // The Uri is passed as its string form, and a null pdfName is replaced with an
                // empty string.
                putExtra("extra_quiz_pdf_uri", input.pdfUri.toString())
                putExtra("extra_quiz_pdf_name", input.pdfName ?: "")
            }
        }

        startActivity(intent)
    }
}
