/*
 * Reads and writes boolean flags in the default shared preferences, taken from the application
 * context rather than the passed context.
 */
package gpt.text.ai.newchatbot.RateUs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** Small key-value store on the app's default shared preferences. */
class TinyDB(context: Context) {

    @Suppress("DEPRECATION")
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    /**
     * A key that was never stored reads as false.
     */
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    /**
     * apply() updates memory at once and writes to disk in the background.
     */
    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
