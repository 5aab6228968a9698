/*
 * A RecyclerView adapter generic over the item type and a ViewBinding, with all layout and display
 * logic supplied by the caller as two lambdas. onCreateViewHolder builds a binding through the
 * inflate lambda, and each onBindViewHolder passes the binding, item and position to the bind
 * lambda.
 */
package gpt.text.ai.newchatbot.RateUs

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class GenericAdapter<T, VB : ViewBinding>(
    private val layoutInflater: (LayoutInflater, ViewGroup, Boolean) -> VB,
    private val bind: (VB, T, Int) -> Unit
) : RecyclerView.Adapter<GenericAdapter.GenericViewHolder<T, VB>>() {

    var items: List<T> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws all rows, even when the same list is assigned again.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: GenericViewHolder<T, VB>, position: Int) {
        holder.bind(items[position], position, bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<T, VB> {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false leaves the view unattached, since RecyclerView adds row views to the
        // parent itself.
        val binding = layoutInflater(inflater, parent, false)
        return GenericViewHolder(binding)
    }

    class GenericViewHolder<T, VB : ViewBinding>(val binding: VB) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: T, position: Int, bind: (VB, T, Int) -> Unit) {
            bind(binding, item, position)
        }
    }
}
