/*
 * Shows an onboarding page whose heading text, from a string resource, has two other resource
 * words each recolored at their first case-insensitive match. setupSpannableText builds one
 * SpannableString and passes it through applyColorSpan once per word, so both spans are on the
 * same text before it is assigned to the view. The binding is created in onCreateView and is valid
 * only until onDestroyView clears it.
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
import gpt.text.ai.newchatbot.databinding.FragmentOnBoarding4Binding

class OnBoarding4 : Fragment() {
    private var _binding: FragmentOnBoarding4Binding? = null
    private val binding get() = _binding!!

    private fun applyColorSpan(spannable: SpannableString, fullText: String, keyword: String) {
        // A blank keyword is skipped, since indexOf on an empty string returns 0 and would add an
        // empty span there.
        if (keyword.isNotBlank()) {
            val start = fullText.indexOf(keyword, ignoreCase = true)
            if (start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#6366F1")),
                    start,
                    (start + keyword.length).coerceAtMost(fullText.length),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    private fun setupSpannableText() {
        val fullText = getString(R.string.real_time_voice_chat)
        val spannable = SpannableString(fullText)

        applyColorSpan(spannable, fullText, getString(R.string.voice))
        applyColorSpan(spannable, fullText, getString(R.string.chat))

        binding.textView.text = spannable
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnBoarding4Binding.inflate(inflater, container, false)
        setupSpannableText() // Apply dynamic spanned text
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
