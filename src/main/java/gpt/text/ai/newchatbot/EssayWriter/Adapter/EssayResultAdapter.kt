/*
 * Shows a fixed two-row RecyclerView: row 0 holds the user's prompt and row 1 holds the AI essay
 * area, which switches between loading, result and empty states. The state lives in the adapter
 * fields userInput, essayText and isLoading. The public update methods change those fields and
 * then call notifyItemChanged, so the view holders read the new values when RecyclerView rebinds
 * them. The copy, share and regenerate callbacks come in through the constructor and are attached
 * to the buttons on each bind.
 */
package gpt.text.ai.newchatbot.EssayWriter.Adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import gpt.text.ai.newchatbot.R

class EssayResultAdapter(
    private var userInput: String,
    private var essayText: String,

    private val onCopy: () -> Unit,
    private val onShare: () -> Unit,
    private val onRegenerate: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_AI = 1
    }

    /**
     * Takes priority over hasContent in AiViewHolder.bind. Only showLoading sets it, and only
     * showEssay and updateContent clear it.
     */
    private var isLoading = false

    /**
     * When the essay text is empty, bind falls through to the else branch and hides all three AI
     * views.
     */
    private val hasContent: Boolean
        get() = essayText.isNotEmpty()

    /**
     * The count stays at two in every state, so positions 0 and 1 always exist for the
     * notifyItemChanged calls.
     */
    override fun getItemCount(): Int = 2 // User + AI

    /**
     * Every position other than 0 is treated as the AI row.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) TYPE_USER else TYPE_AI

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holders read the adapter fields directly, so no position or data is passed to bind.
        if (holder is UserViewHolder) {
            holder.bind()
        } else if (holder is AiViewHolder) {
            holder.bind()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == TYPE_USER) {
            val v = inflater.inflate(R.layout.essay_user, parent, false)
            UserViewHolder(v)
        } else {
            val v = inflater.inflate(R.layout.essay_ai, parent, false)
            AiViewHolder(v)
        }
    }

    /**
     * Refreshes both rows, because the prompt and the essay both change. Its effect is the same as
     * updateContent.
     */
    fun showEssay(input: String, content: String) {
        userInput = input
        essayText = content
        isLoading = false
        notifyItemChanged(0)
        notifyItemChanged(1)
    }

    /**
     * Only row 1 is refreshed, so the prompt row keeps its current text.
     */
    fun showLoading() {
        isLoading = true
        essayText = ""
        notifyItemChanged(1)
    }

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tv: TextView = itemView.findViewById(R.id.essaytext)

        fun bind() {
            tv.text = userInput
        }
    }

    inner class AiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val loadingIndicator: LinearLayout =
            itemView.findViewById(R.id.loadingIndicator)
        private val essayResultText: TextView =
            itemView.findViewById(R.id.essayResultText)
        private val actionButtonsRow: LinearLayout =
            itemView.findViewById(R.id.actionButtonsRow)

        private val btnCopy: CardView = itemView.findViewById(R.id.btnCopy)
        private val btnShare: CardView = itemView.findViewById(R.id.btnShare)
        private val btnRegenerate: CardView = itemView.findViewById(R.id.btnRegenerate)

        /**
         * The branches are checked in order: loading wins over content, and content wins over the
         * empty state.
         */
        fun bind() {

            when {
                isLoading -> {
                    loadingIndicator.visibility = View.VISIBLE
                    essayResultText.visibility = View.GONE
                    actionButtonsRow.visibility = View.GONE
                }

                hasContent -> {
                    loadingIndicator.visibility = View.GONE
                    essayResultText.visibility = View.VISIBLE
                    essayResultText.text = essayText
                    actionButtonsRow.visibility = View.VISIBLE
                }

                else -> {
                    loadingIndicator.visibility = View.GONE
                    essayResultText.visibility = View.GONE
                    actionButtonsRow.visibility = View.GONE
                }
            }

            // These listeners are set again on every bind; setOnClickListener replaces the old one
            // instead of adding another.
            btnCopy.setOnClickListener { onCopy() }
            btnShare.setOnClickListener { onShare() }
            btnRegenerate.setOnClickListener { onRegenerate() }
        }
    }
    fun updateContent(newUserInput: String, newEssayText: String) {
        userInput = newUserInput
        essayText = newEssayText
        isLoading = false
        notifyItemChanged(0)
        notifyItemChanged(1)
    }

     /**
      * Refreshes row 0 only and leaves isLoading and the essay text unchanged.
      */
     fun updateUserInput(newInput: String) {
        Log.d("EssayDebug", "updateUserInput called with: $newInput")
        userInput = newInput
        notifyItemChanged(0)

    }
}
