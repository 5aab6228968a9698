/*
 * Shows five content tool cards and opens a bottom sheet from each one. Cards map to sheets by
 * their binding IDs, not by what the IDs say. The binding exists only between onCreateView and
 * onDestroyView, and the listeners are wired in onViewCreated.
 */
package gpt.text.ai.newchatbot.Assistants.AssistantsScreens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import gpt.text.ai.newchatbot.Assistants.contenttools.Grammer_Fixer_BottomSheet
import gpt.text.ai.newchatbot.Assistants.contenttools.LanguageDetector
import gpt.text.ai.newchatbot.Assistants.contenttools.SimplySentence
import gpt.text.ai.newchatbot.Assistants.contenttools.TextRewriter
import gpt.text.ai.newchatbot.Assistants.contenttools.TextTranslator
import gpt.text.ai.newchatbot.databinding.FragmentContentToolsBinding

class ContentToolsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var _binding: FragmentContentToolsBinding? = null
    /**
     * Throws through !! when read outside that window, so use it only from view-lifecycle
     * callbacks.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContentToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here keeps the fragment from holding on to its destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Card 1 (cardMathSolver)
        binding.cardMathSolver.setOnClickListener {
            // show() adds the sheet to childFragmentManager under the given tag, so the sheet's
            // lifetime follows this fragment.
            TextTranslator.newInstance().show(childFragmentManager, "TextTranslatorBottomSheet")
        }

        // Card 2 (cardQuizGenerator)
        binding.cardQuizGenerator.setOnClickListener {
            TextRewriter.newInstance().show(childFragmentManager, "TextRewriter")
        }

        // Card 3 (cardNoteSummarizer)
        binding.cardnotesummizer.setOnClickListener {
            Grammer_Fixer_BottomSheet.newInstance()
                .show(childFragmentManager, "GrammarFixerBottomSheet")
        }


        binding.cardPrompt.setOnClickListener {
            SimplySentence.newInstance()
                .show(childFragmentManager, "SimplifySentence")
        }
        // The fifth card, applicationWriter, opens LanguageDetector under its own tag.
        binding.applicationWriter.setOnClickListener {
            LanguageDetector.newInstance()
                .show(childFragmentManager, "LanguageDetectorBottomSheet")
        }

    }

}
