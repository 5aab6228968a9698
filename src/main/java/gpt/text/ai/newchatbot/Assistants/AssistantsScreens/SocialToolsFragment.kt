/*
 * Shows three social tool cards and opens the matching bottom sheet from the Writing package as a
 * child of this fragment. The binding is valid from onCreateView until onDestroyView clears it,
 * and the listeners are attached in onViewCreated.
 */
package gpt.text.ai.newchatbot.Assistants.AssistantsScreens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import gpt.text.ai.newchatbot.Assistants.Writing.captionWriter.CaptionWriter_BottomSheet
import gpt.text.ai.newchatbot.Assistants.Writing.socialMediaPost.CommentResponderBottomSheet
import gpt.text.ai.newchatbot.Assistants.Writing.socialMediaPost.SocialMediaPost_BottomSheet
import gpt.text.ai.newchatbot.databinding.FragmentSocialToolsBinding

class SocialToolsFragment : Fragment() {

    /**
     * Null whenever the fragment has no view; the binding getter asserts it with !!.
     */
    private var _binding: FragmentSocialToolsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSocialToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here stops the fragment from holding on to the old view tree.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Card 1 (cardMathSolver)
        binding.cardMathSolver.setOnClickListener {
            // show() commits the sheet into childFragmentManager under the tag, so it is destroyed
            // along with this fragment.
            CaptionWriter_BottomSheet.newInstance().show(childFragmentManager, "CaptionWriterBottomSheet")
        }

        // Card 2 (cardQuizGenerator)
        binding.cardQuizGenerator.setOnClickListener {
            SocialMediaPost_BottomSheet.newInstance().show(childFragmentManager, "SocialMediaPostBottomSheet")
        }

        // Card 3 (cardNoteSummarizer)
        binding.cardnotesummizer.setOnClickListener {
            CommentResponderBottomSheet.newInstance()
                .show(childFragmentManager, "SocialMediaPostBottomSheet")
        }


    }

}
