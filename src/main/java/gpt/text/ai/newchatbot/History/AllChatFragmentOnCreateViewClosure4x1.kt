/*
 * Collects each emitted list of chat sessions and refreshes the fragment's chat list. The list or
 * the empty-state layout is shown, and sessions are mapped to display rows for the adapter.
 */
package gpt.text.ai.newchatbot.History

import android.view.View
import gpt.text.ai.newchatbot.RoomDB.Entities.ChatSessionEntity
import kotlinx.coroutines.flow.FlowCollector

class AllChatFragmentOnCreateViewClosure4x1(private val fragment: AllChatFragment) : FlowCollector<List<ChatSessionEntity>> {
    override suspend fun emit(sessions: List<ChatSessionEntity>) {
        // An empty list leaves the adapter's earlier rows in place and only hides the
        // RecyclerView.
        if (sessions.isEmpty()) {
            fragment.binding.recyclerViewChats.visibility = View.GONE
            fragment.binding.emptyStateLayout.visibility = View.VISIBLE
        } else {
            fragment.binding.recyclerViewChats.visibility = View.VISIBLE
            fragment.binding.emptyStateLayout.visibility = View.GONE

            // The date and time strings in each row both come from the same session timestamp.
            val displayList = sessions.map { session ->
                RecentActivityChatModel(
                    session.chatId,
                    session.title,
                    fragment.formatDate(session.timestamp),
                    fragment.formatTime(session.timestamp),
                    session.category
                )
            }
            fragment.adapter.updateData(displayList)
        }
    }
}
