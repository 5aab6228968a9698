package gpt.text.ai.newchatbot.Global

import android.content.Context
import android.content.SharedPreferences

import gpt.text.ai.newchatbot.Ads.AdConst

/**
 * The user's saved state: subscription (Pro), the free generations used before the premium gate,
 * and the chosen avatar. A user is not Pro until a verified purchase sets it.
 */
object PrefsManager {

    private const val PREFS_NAME = "app_prefs"
    private const val KEY_SUBSCRIBED = "is_subscribed"
    private const val KEY_SUBSCRIBED_SKU = "subscribed_sku"
    private const val KEY_TRIALS_USED = "trials_used"
    private const val KEY_AVATAR = "avatar"

    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun isPro(): Boolean = prefs?.getBoolean(KEY_SUBSCRIBED, false) ?: false

    fun setSubscribed(subscribed: Boolean, sku: String? = null) {
        prefs?.edit()
            ?.putBoolean(KEY_SUBSCRIBED, subscribed)
            ?.putString(KEY_SUBSCRIBED_SKU, if (subscribed) sku else null)
            ?.apply()
    }

    /** Generations shown an ad since the premium screen last opened (GenerationAdGate counts them). */
    var trialsUsed: Int
        get() = prefs?.getInt(KEY_TRIALS_USED, 0) ?: 0
        set(value) {
            prefs?.edit()?.putInt(KEY_TRIALS_USED, value)?.apply()
        }

    /** Free generations left before GenerationAdGate opens the premium screen. */
    fun trialsRemaining(): Int = maxOf(0, AdConst.generation_ad_premium_threshold - trialsUsed)

    /** The chosen avatar (1..11), or -1 when none was chosen. */
    fun getAvatar(): Int = prefs?.getInt(KEY_AVATAR, -1) ?: -1

    fun setAvatar(avatar: Int) {
        prefs?.edit()?.putInt(KEY_AVATAR, avatar)?.apply()
    }
}
