package gpt.text.ai.newchatbot.ai

import android.os.Looper
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds, while the app's IO work runs on its own threads. */
fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/** Closes the app's database singleton, so that the next test opens its own fresh file. */
fun closeChatDatabase() {
    ChatDatabase.getInstance(RuntimeEnvironment.getApplication()).close()
    ChatDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}
