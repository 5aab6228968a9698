/*
 * Shows recent chats in a RecyclerView, inflating one item binding per row and filling it with a
 * localized title, the date and the time. Taps on the row card or its more-options icon pass that
 * row's model to the callbacks given at construction. The delete callback may be null, in which
 * case icon taps do nothing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gpt.text.ai.newchatbot.History.RecentActivityChatModel
import gpt.text.ai.newchatbot.Utils.ToolKeyResolver
import gpt.text.ai.newchatbot.databinding.ItemChatrecentactivityBinding

class RecentChatHomeAdapter(
        private var taskList: MutableList<RecentActivityChatModel> = ArrayList(),
        private val onItemClick: (RecentActivityChatModel) -> Unit,
        private val onDeleteClick: ((RecentActivityChatModel) -> Unit)? = null
) : RecyclerView.Adapter<RecentChatHomeAdapter.TaskViewHolder>() {

    override fun getItemCount(): Int = taskList.size

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val task = taskList[position]
        holder.bind(task)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding =
                ItemChatrecentactivityBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        return TaskViewHolder(binding)
    }

    /**
     * Clears and refills the list object held since construction, so any caller still holding that
     * list sees the new contents as well.
     */
    fun updateData(newList: List<RecentActivityChatModel>) {
        taskList.clear()
        taskList.addAll(newList)
        notifyDataSetChanged() // Refresh the RecyclerView
    }

    inner class TaskViewHolder(val binding: ItemChatrecentactivityBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * The title comes from ToolKeyResolver using the chat id, the stored title and the row's
         * context rather than from task.title alone.
         */
        fun bind(task: RecentActivityChatModel) {
            binding.apply {
                // Bind data
                tvTitle.text = ToolKeyResolver.getLocalizedTitleForChat(root.context, task.chatId, task.title)
                tvDate.text = task.date
                tvTime.text = task.time
                
                // Handle item click
                chatcard.setOnClickListener { onItemClick(task) }

                // Handle delete click
                icMoreVert.setOnClickListener { onDeleteClick?.invoke(task) }
            }
        }
    }
}
