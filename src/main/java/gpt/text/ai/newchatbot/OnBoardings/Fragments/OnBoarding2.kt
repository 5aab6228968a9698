/*
 * Shows one onboarding page whose heading text comes from a string resource, with the first
 * case-insensitive match of a second resource string recolored. onCreateView inflates the view
 * binding before setupStyledText runs, because styling writes into that binding. onDestroyView
 * drops the binding so the view can be freed while the fragment lives on.
 */
package gpt.text.ai.newchatbot.OnBoardings.Fragments

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentOnBoarding2Binding

class OnBoarding2 : Fragment() {
    private var _binding: FragmentOnBoarding2Binding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private fun setupStyledText() {
        val fullText = getString(R.string.built_for_creative_folks)
        val keyword = getString(R.string.creative)

        val spannable = SpannableString(fullText)
        // For example, an 8-character keyword found at index 10 colors indices 10 to 17, since the
        // end index 18 is exclusive.
        val startIndex = fullText.indexOf(keyword, ignoreCase = true)

        // A miss gives -1, and the text is then shown with no span.
        if (startIndex >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#6366F1")),
                startIndex,
                startIndex + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.textView.text = spannable
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnBoarding2Binding.inflate(inflater, container, false)
        setupStyledText() // Apply dynamic spanned text
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
