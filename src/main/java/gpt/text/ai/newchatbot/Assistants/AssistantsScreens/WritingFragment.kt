/*
 * Presents a menu of writing tools: once the view exists, five cards in the inflated layout each
 * get a click listener that creates a new bottom sheet for one tool and shows it through this
 * fragment's child fragment manager under its own tag. The view binding is valid only between
 * onCreateView and onDestroyView.
 */
package gpt.text.ai.newchatbot.Assistants.AssistantsScreens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import gpt.text.ai.newchatbot.Assistants.Writing.LetterGeneration.Letter_BottomSheet
import gpt.text.ai.newchatbot.Assistants.Writing.Prompt.Prompt_BottomSheet
import gpt.text.ai.newchatbot.Assistants.Writing.SpeechGeneration.Speech_Genration_BottomSheet
import gpt.text.ai.newchatbot.Assistants.Writing.applicationWriter.ApplicationWriter_BottomSheet
import gpt.text.ai.newchatbot.Assistants.Writing.coverLetter.CoverLetter_BottomSheet
import gpt.text.ai.newchatbot.databinding.FragmentWritingBinding

class WritingFragment : Fragment() {

    /**
     * Holds the view binding only while the view exists: it is set in onCreateView and cleared in
     * onDestroyView, and the binding getter throws if read outside that window, so listeners must
     * not touch it after the view is destroyed.
     */
    private var _binding: FragmentWritingBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWritingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sheets go on childFragmentManager so they are owned by this fragment, and each show call
        // passes a distinct tag string.
        binding.cardletter.setOnClickListener {
            val bottomSheet = Letter_BottomSheet.newInstance()
            bottomSheet.show(childFragmentManager, "LetterGeneratorBottomSheet")
        }

        binding.speechwriter.setOnClickListener {
            val bottomSheet = Speech_Genration_BottomSheet.newInstance()
            bottomSheet.show(childFragmentManager, "SpeechWriterBottomSheet")
        }

        binding.coverletter.setOnClickListener {
            val bottomSheet = CoverLetter_BottomSheet.newInstance()
            bottomSheet.show(childFragmentManager, "CoverLetterBottomSheet")
        }

        binding.cardPrompt.setOnClickListener {
            val bottomSheet = Prompt_BottomSheet.newInstance()
            bottomSheet.show(childFragmentManager, "PromptBottomSheet")
        }

        binding.applicationWriter.setOnClickListener {
            val bottomSheet = ApplicationWriter_BottomSheet.newInstance()
            bottomSheet.show(childFragmentManager, "ApplicationWriterBottomSheet")
        }

    }

}
