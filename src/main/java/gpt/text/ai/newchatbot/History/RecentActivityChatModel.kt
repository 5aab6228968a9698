package gpt.text.ai.newchatbot.History

// One row of the History list: a stored chat session formatted for display
data class RecentActivityChatModel(
    val chatId: String,
    val title: String,
    val date: String,
    val time: String,
    val category: String
)
