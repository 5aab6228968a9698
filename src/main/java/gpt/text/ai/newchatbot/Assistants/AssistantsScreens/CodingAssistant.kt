/*
 * Shows a grid of coding tool cards and, on a tap, opens the matching bottom sheet as a child of
 * this fragment. The view binding exists only between onCreateView and onDestroyView, and the
 * click listeners are set in onViewCreated, so every binding read happens while the view is alive.
 */
package gpt.text.ai.newchatbot.Assistants.AssistantsScreens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import gpt.text.ai.newchatbot.Assistants.Coding.CodeGenerator_BottomSheet
import gpt.text.ai.newchatbot.Assistants.Coding.ErrorExplainer_BottomSheet
import gpt.text.ai.newchatbot.Assistants.Writing.errorSolving.ErrorSolving_BottomSheet
import gpt.text.ai.newchatbot.Assistants.Writing.uiDesign.Html_Builder
import gpt.text.ai.newchatbot.databinding.FragmentCodingAssistantBinding

class CodingAssistant : Fragment() {

    /**
     * Holds the inflated layout only while the view exists; it is null before onCreateView and
     * after onDestroyView.
     */
    private var _binding: FragmentCodingAssistantBinding? = null
    /**
     * Non-null access to _binding; reading it outside the view lifecycle throws a
     * NullPointerException from the !! assertion.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCodingAssistantBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // itself stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Card 1 â†’ Code Generator
        binding.cardMathSolver.setOnClickListener {
            // Each sheet is shown through childFragmentManager, so it belongs to this fragment,
            // and the tag is the name it is registered under.
            CodeGenerator_BottomSheet.newInstance()
                .show(childFragmentManager, "CodeGenerator_BottomSheet")
        }

        // Card 2 â†’ Error Solving
        binding.cardQuizGenerator.setOnClickListener {
            ErrorSolving_BottomSheet.newInstance()
                .show(childFragmentManager, "ErrorSolvingBottomSheet")
        }

        // Card 3 â†’ Html UI Builder
        binding.cardnotesummizer.setOnClickListener {
            Html_Builder.newInstance()
                .show(childFragmentManager, "Html_Ui_BottomSheet")
        }

        // Card 4 -> Error Explainer
        binding.cardPrompt.setOnClickListener {
            ErrorExplainer_BottomSheet.newInstance()
                .show(childFragmentManager, "ErrorExplainer_BottomSheet")
        }
    }
}
