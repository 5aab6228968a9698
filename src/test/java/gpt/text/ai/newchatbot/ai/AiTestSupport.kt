package gpt.text.ai.newchatbot.ai

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Runs the main looper until [condition] holds, while the app's IO work runs on its own threads. */
fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean) {
    // The default timeout is 20 seconds.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Runs what background work posted to the main thread, before the condition is checked.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // The condition gets one more try after the deadline before this throws an
        // IllegalStateException.
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        // Sleeps 10 ms so the IO threads can make progress between checks.
        Thread.sleep(10)
    }
}

/** Closes the app's database singleton, so that the next test opens its own fresh file. */
fun closeChatDatabase() {
    ChatDatabase.getInstance(RuntimeEnvironment.getApplication()).close()
    // getInstance returns the cached INSTANCE. Clearing it makes the next call build a new
    // database instead of handing back the closed one.
    ChatDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}

/** The device is online (NetworkMonitor asks for an internet-capable active network), or not. */
fun setOnline(context: Context, online: Boolean) {
    val cm = context.getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    // Without NET_CAPABILITY_INTERNET, the same active network counts as offline.
    if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}
