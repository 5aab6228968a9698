/*
 * Turns four productivity cards into ChatActivity launches, each carrying its own title string and
 * tool key through openChat. No sheet sits in between, so a tap goes straight to the chat screen.
 * The binding lives only between onCreateView and onDestroyView.
 */
package gpt.text.ai.newchatbot.Assistants.AssistantsScreens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentProductiveBinding

class ProductiveFragment : Fragment() {

    /**
     * Cleared in onDestroyView so the fragment does not keep a destroyed view.
     */
    private var _binding: FragmentProductiveBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProductiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ðŸŸ¢ To-Do List Maker
        binding.cardMathSolver.setOnClickListener {
            // The title comes from string resources, while the tool key is a fixed literal passed
            // alongside it.
            openChat(getString(R.string.tool_todo_list_maker), "To-Do List Maker")
        }

        // ðŸ”” Reminder Writer
        binding.cardQuizGenerator.setOnClickListener {
            openChat(getString(R.string.tool_reminder_writer), "Reminder Writer")
        }

        // ðŸ“ Note Taker
        binding.cardnotesummizer.setOnClickListener {
            openChat(getString(R.string.tool_note_taker), "Note Taker")
        }

        // ðŸ§  Brainstorming Tool
        binding.cardPrompt.setOnClickListener {
            openChat(getString(R.string.tool_brainstorming_tool), "Brainstorming Tool")
        }
    }

    private fun openChat(title: String, toolKey: String) {
        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            // Unlike FunToolsFragment's openChat, this helper also sets extra_open_marketing to
            // true for every productivity tool and sends no image mode flag.
            putExtra("extra_open_marketing", true)

            // ðŸ”¥ KEY FLAG
            putExtra("extra_from_assistant", true)

            putExtra("CHAT_TITLE", title)
            putExtra("extra_tool_key", toolKey)
        }
        startActivity(intent)
    }
}
