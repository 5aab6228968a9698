package gpt.text.ai.newchatbot.RoomDB

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Formats epoch-millisecond timestamps as display strings in the device's default locale and time
 * zone. Each method builds its own SimpleDateFormat per call rather than sharing one, because that
 * class is not thread-safe.
 */
object TimestampUtils {

    fun formatTimestamp(timestamp: Long): String {
        val date = Date(timestamp)
        val outputFormat = SimpleDateFormat("d MMMM yyyy h a", Locale.getDefault())
        return outputFormat.format(date)
    }

    /**
     * Buckets the age of a timestamp: 90,000 ms ago gives "1m ago", and 5,400,000 ms ago gives "1h
     * ago". A future timestamp makes diff negative, which falls into "Just now".
     */
    fun formatChatListTimestamp(timestamp: Long): String {
        val now = System.currentTimeMillis()
        val diff = now - timestamp
        return when {
            diff < 60 * 1000 -> "Just now"
            diff < 60 * 60 * 1000 -> "${diff / (60 * 1000)}m ago"
            diff < 24 * 60 * 60 * 1000 -> "${diff / (60 * 60 * 1000)}h ago"
            // 604,800,000 ms is one week, and that product still fits in an Int.
            diff < 7 * 24 * 60 * 60 * 1000 -> { // Less than a week
                val sdf = SimpleDateFormat("EEE h a", Locale.getDefault()) // Mon 2 PM
                sdf.format(Date(timestamp))
            }
            else -> {
                val sdf = SimpleDateFormat("d MMM yyyy", Locale.getDefault()) // 15 May 2025
                sdf.format(Date(timestamp))
            }
        }
    }

    /**
     * Compares calendar fields rather than elapsed time, so 11:59 PM yesterday reads "Yesterday"
     * even though it was only minutes ago.
     */
    fun formatMessageTimestamp(timestamp: Long): String {
        val date = Date(timestamp)
        val nowCalendar = Calendar.getInstance()
        val messageCalendar = Calendar.getInstance()
        messageCalendar.timeInMillis = timestamp

        return when {
            // Same day
            nowCalendar.get(Calendar.DAY_OF_YEAR) == messageCalendar.get(Calendar.DAY_OF_YEAR) &&
                    nowCalendar.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR) -> {
                val sdf = SimpleDateFormat("h:mm a", Locale.getDefault()) // 10:30 AM
                sdf.format(date)
            }
            // Yesterday
            nowCalendar.get(Calendar.DAY_OF_YEAR) - messageCalendar.get(Calendar.DAY_OF_YEAR) == 1 &&
                    nowCalendar.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR) -> {
                "Yesterday"
            }
            // Same year, earlier date
            nowCalendar.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR) -> {
                val sdf = SimpleDateFormat("d MMMM", Locale.getDefault()) // 5 May
                sdf.format(date)
            }
            // Previous years
            else -> {
                val sdf = SimpleDateFormat("d MMMM yyyy", Locale.getDefault()) // 20 April 2024
                sdf.format(date)
            }
        }
    }

    /**
     * Produces the same format as formatTimestamp, for the current moment.
     */
    fun getCurrentFormattedTimestamp(): String = formatTimestamp(System.currentTimeMillis())
}
