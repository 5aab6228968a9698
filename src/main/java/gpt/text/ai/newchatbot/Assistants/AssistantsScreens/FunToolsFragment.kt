/*
 * Lists four fun tool cards and, on a tap, starts ChatActivity with a title and a tool key through
 * the shared openChat helper. Views are looked up with findViewById on the inflated layout rather
 * than through a stored binding, so no view reference is kept as a field.
 */
package gpt.text.ai.newchatbot.Assistants.AssistantsScreens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.R

class FunToolsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fun_tools, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup needs the ID to exist in fragment_fun_tools; a null result would make the
        // setOnClickListener call below throw.
        val mathSolverCard = view.findViewById<CardView>(R.id.cardMathSolver)
        val quizGeneratorCard = view.findViewById<CardView>(R.id.cardQuizGenerator)
        val noteSummarizerCard = view.findViewById<CardView>(R.id.cardnotesummizer)
        val promptCard = view.findViewById<CardView>(R.id.cardPrompt)

        // Meme Transform
        mathSolverCard.setOnClickListener {
            openChat(getString(R.string.tool_meme_transform), "Funny / Meme Transform")
        }

        // Fun Acts
        quizGeneratorCard.setOnClickListener {
            openChat(getString(R.string.tool_fun_acts), "Fun Acts")
        }

        // Text on Image

        noteSummarizerCard.setOnClickListener {
            // Only this card sets autoImageGenMode to true; the other three rely on the false
            // default.
            openChat(
                getString(R.string.tool_text_on_image),
                "Text on Image",
                autoImageGenMode = true
            )
        }


        // Meme Maker
        promptCard.setOnClickListener {
            openChat(getString(R.string.tool_meme_maker), "Meme Maker")
        }
    }

    // Common function to open ChatActivity
    private fun openChat(title: String, toolKey: String, autoImageGenMode: Boolean = false) {
        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            // Every launch sends all four extras, including the image mode flag, so ChatActivity
            // gets an explicit false rather than a missing key for the other tools.
            putExtra("extra_from_assistant", true)
            putExtra("CHAT_TITLE", title)
            putExtra("extra_tool_key", toolKey)
            putExtra("extra_auto_image_gen_mode", autoImageGenMode)
        }
        startActivity(intent)
    }
}
