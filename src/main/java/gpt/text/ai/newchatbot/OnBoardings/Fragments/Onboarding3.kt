/*
 * Shows an onboarding page whose heading text comes from a string resource, coloring the first
 * case-insensitive occurrence of the fixed word "Features" in it. The view binding is inflated in
 * onCreateView before the text is styled, and it is cleared in onDestroyView.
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
import gpt.text.ai.newchatbot.databinding.FragmentOnboarding3Binding

class Onboarding3 : Fragment() {
    private var _binding: FragmentOnboarding3Binding? = null
    private val binding get() = _binding!!

    private fun setupStyledText() {
        val fullText = getString(R.string.all_the_tools_you_ll_ever_need)
        // This literal is not localized while the searched text is, so text that lacks the word
        // gets no span.
        val keyword = "Features"

        val spannable = SpannableString(fullText)
        val startIndex = fullText.indexOf(keyword, ignoreCase = true)

        // Only the first match is colored; indexOf returns -1 when the word is absent and the span
        // is skipped.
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
        _binding = FragmentOnboarding3Binding.inflate(inflater, container, false)
        setupStyledText() // Apply styled text
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
