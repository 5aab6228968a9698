/*
 * Shows four marketing tool cards and opens the matching bottom sheet as a child of this fragment,
 * including EmailCampaign_BottomSheet from the Writing package. The binding is set in
 * onCreateView, cleared in onDestroyView, and only read from the listeners set up in onViewCreated
 * while the view exists.
 */
package gpt.text.ai.newchatbot.Assistants.AssistantsScreens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import gpt.text.ai.newchatbot.Assistants.Marketing.AdCopyWriter_BottomSheet
import gpt.text.ai.newchatbot.Assistants.Marketing.ProductDescription_BottomSheet
import gpt.text.ai.newchatbot.Assistants.Marketing.SloganGenerator_BottomSheet
import gpt.text.ai.newchatbot.Assistants.Writing.emailCampaign.EmailCampaign_BottomSheet
import gpt.text.ai.newchatbot.databinding.FragmentMarketingBinding

class MarketingFragment : Fragment() {

    /**
     * Null before the view is created and after it is destroyed.
     */
    private var _binding: FragmentMarketingBinding? = null
    /**
     * The !! makes any read outside the view lifecycle fail at once with a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMarketingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from keeping the old view tree after its view
        // is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Card 1 (cardMathSolver)
        binding.cardMathSolver.setOnClickListener {
            // Using childFragmentManager ties each sheet to this fragment, and the tag is the name
            // the sheet is registered under.
            AdCopyWriter_BottomSheet.newInstance().show(childFragmentManager, "AdCopyWriterBottomSheet")
        }

        // Card 2 (cardQuizGenerator)
        binding.cardQuizGenerator.setOnClickListener {
            SloganGenerator_BottomSheet.newInstance().show(childFragmentManager, "SloganGeneratorBottomSheet")
        }

        // Card 3 (cardNoteSummarizer)
        binding.cardnotesummizer.setOnClickListener {
            ProductDescription_BottomSheet.newInstance()
                .show(childFragmentManager, "ProductDescriptionBottomSheet")
        }

        // Card 4 (cardPrompt)
        binding.cardPrompt.setOnClickListener {
            EmailCampaign_BottomSheet.newInstance()
                .show(childFragmentManager, "EmailCampaignBottomSheet")
        }

    }

}
