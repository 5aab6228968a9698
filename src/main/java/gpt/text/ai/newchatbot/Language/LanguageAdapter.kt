/*
 * Binds a fixed list of languages to cards and marks the one whose code equals
 * selectedLanguageCode. Tapping a card or its check mark changes that code, rebinds the old and
 * new rows, and passes the Language to onLanguageSelected. updateSelectedCode does the same
 * refresh from outside without firing the callback. Since only one code is held, at most one row
 * shows as selected.
 */
package gpt.text.ai.newchatbot.Language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import gpt.text.ai.newchatbot.R

class LanguageAdapter(
    private val languages: List<Language>,
    private var selectedLanguageCode: String,
    private val onLanguageSelected: (Language) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lang_card, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]
        val context = holder.itemView.context

        holder.flagIcon.setImageResource(language.flagResId)

        holder.languageName.text = language.name
        holder.languageName.setTextColor(ContextCompat.getColor(context, R.color.txtcolor))

        // The mark is taken from the field at bind time, so the notifyItemChanged calls below
        // redraw it correctly.
        val isSelected = language.code == selectedLanguageCode
        val checkMarkDrawable = if (isSelected) R.drawable.check_lang else R.drawable.checkboxlaungageunselect
        holder.checkMark.setImageResource(checkMarkDrawable)

        // selectedLanguageCode is read when the row is clicked, not when it is bound. For example,
        // with "fr" at index 5 selected, tapping "ja" at index 7 rebinds rows 5 and 7 and passes
        // ja to the callback.
        val clickListener = View.OnClickListener {
            val previousSelectedCode = selectedLanguageCode
            selectedLanguageCode = language.code
            val previousPosition = languages.indexOfFirst { it.code == previousSelectedCode }

            if (previousPosition >= 0) notifyItemChanged(previousPosition)

            notifyItemChanged(holder.adapterPosition)
            onLanguageSelected(language)
        }

        holder.cardView.setOnClickListener(clickListener)
        holder.checkMark.setOnClickListener(clickListener)
    }

    override fun getItemCount() = languages.size
    /**
     * indexOfFirst returns -1 for a code that is not in the list, and such an index is skipped. An
     * unknown code therefore clears the visible mark without marking any row.
     */
    fun updateSelectedCode(code: String) {
        val prev = selectedLanguageCode
        selectedLanguageCode = code

        val prevIndex = languages.indexOfFirst { it.code == prev }
        val newIndex = languages.indexOfFirst { it.code == code }

        if (prevIndex >= 0) notifyItemChanged(prevIndex)
        if (newIndex >= 0) notifyItemChanged(newIndex)
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flagIcon: ImageView = itemView.findViewById(R.id.flagIcon)
        val languageName: TextView = itemView.findViewById(R.id.languageName)
        val checkMark: ImageView = itemView.findViewById(R.id.checkMark)
        val cardView: CardView = itemView.findViewById(R.id.cardView)
    }
}
