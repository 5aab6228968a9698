/*
 * Shows the chat history in a one-page ViewPager2 with a tab strip, and refreshes the premium
 * shortcut and the user's avatar each time the fragment resumes. The binding exists only between
 * onCreateView and onDestroyView.
 */
package gpt.text.ai.newchatbot.History

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.Utils.getAvatarDrawable
import gpt.text.ai.newchatbot.databinding.FragmentHistoryBinding

// MainActivity's History tab: the stored chats and essays (AllChatFragment) under one tab
class History_Fragment : Fragment() {

    private var _binding: FragmentHistoryBinding? = null
    /**
     * Non-null accessor over _binding; it throws if read after onDestroyView has cleared the
     * field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root takes the side and bottom system-bar insets, while the toolbar alone takes the
        // top inset, so the toolbar extends under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val b = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(b.left, 0, b.right, b.bottom)
            binding.toolbar.setPadding(0, b.top, 0, 0)
            insets
        }

        binding.historyviewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 1
            override fun createFragment(position: Int): Fragment = AllChatFragment()
        }
        // Must run after the adapter is set, because the mediator reads the pager's page count; it
        // labels the single tab.
        TabLayoutMediator(binding.activitiesTabLayout, binding.historyviewpager) { tab, _ ->
            tab.text = getString(R.string.chat)
        }.attach()

        binding.premhome.setOnClickListener {
            startActivity(Intent(requireContext(), Premimum_Activity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume so the button hides once a purchase made in Premimum_Activity comes
        // back here; INVISIBLE keeps its layout space.
        binding.premhome.visibility = if (PrefsManager.isPro()) View.INVISIBLE else View.VISIBLE
        val avatarId = PrefsManager.getAvatar()
        // -1 means no avatar was chosen, so the layout's default image stays.
        if (avatarId != -1) binding.userAvatar.setImageResource(getAvatarDrawable(avatarId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
