/*
 * Loads ad settings from Firebase Remote Config into the shared AdConst fields and signals when
 * the first set of values is in place. init registers the hardcoded defaults, activates whatever
 * is cached or default, and copies it into AdConst through applyToAdConst and applyRemoteIds. It
 * then marks the object ready, calls onComplete, and only after that starts a network fetch whose
 * activated result is copied into AdConst a second time. Other code can poll isReady() or register
 * callbacks with onReady; callbacks queued before the first apply run once, from markReady.
 * markReady is only reached through init, so the ready state stays false until init has been
 * called.
 */
package gpt.text.ai.newchatbot.Ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

/**
 * A singleton, so the ready flag, the waiter list and the handler are shared by every caller in
 * the process.
 */
object AdsRemoteConfig {

    private const val TAG = "AdsRemoteConfig_Bot"

    // Remote Config keys
    private const val KEY_IS_ADS_ENABLED                  = "is_ads_enabled"
    /**
     * Each show_ key in this group has a true entry in IN_APP_DEFAULTS and is read with getBoolean
     * in applyToAdConst. Adding a flag needs a constant here, a default entry and an assignment
     * there, plus a matching AdConst field.
     */
    private const val KEY_SHOW_NATIVE_SPLASH              = "show_native_splash"
    private const val KEY_SHOW_INTERSTITIAL_SPLASH        = "show_interstitial_splash"
    private const val KEY_SHOW_NATIVE_LANGUAGE            = "show_native_language"
    private const val KEY_SHOW_NATIVE_FULL_LANGUAGE       = "show_native_full_language"
    private const val KEY_SHOW_NATIVE_OB1                 = "show_native_ob1"
    private const val KEY_SHOW_NATIVE_OB2                 = "show_native_ob2"
    private const val KEY_SHOW_NATIVE_OB3                 = "show_native_ob3"
    private const val KEY_SHOW_NATIVE_OB4                 = "show_native_ob4"
    private const val KEY_SHOW_NATIVE_OB5                 = "show_native_ob5"
    private const val KEY_SHOW_NATIVE_FULL_OB1            = "show_native_full_ob1"
    private const val KEY_SHOW_NATIVE_FULL_OB2            = "show_native_full_ob2"
    private const val KEY_SHOW_NATIVE_FULL_OB3            = "show_native_full_ob3"
    private const val KEY_SHOW_INTERSTITIAL_OB            = "show_interstitial_ob"
    private const val KEY_SHOW_INTERSTITIAL_AVATAR        = "show_interstitial_avatar"
    private const val KEY_SHOW_INTERSTITIAL_HOME_CAT      = "show_interstitial_home_category"
    private const val KEY_SHOW_APP_OPEN_MAIN              = "show_app_open_main"
    private const val KEY_SHOW_BANNER_MAIN                = "show_banner_main"
    private const val KEY_SHOW_BANNER_SPLASH              = "show_banner_splash"
    private const val KEY_SHOW_BANNER_AVATAR              = "show_banner_avatar"
    private const val KEY_SHOW_BANNER_COLLAPSIBLE         = "show_banner_collapsible"
    private const val KEY_SHOW_REWARDED_GENERATION        = "show_rewarded_generation"
    private const val KEY_SHOW_INTERSTITIAL_GENERATION    = "show_interstitial_generation"

    // String — ad unit IDs
    private const val KEY_ID_NATIVE_SPLASH                = "id_native_splash"
    /**
     * Each ID key has an empty-string entry in IN_APP_DEFAULTS and is read with getString in
     * applyRemoteIds. A key the server does not send therefore resolves to that default entry.
     */
    private const val KEY_ID_NATIVE_LANGUAGE              = "id_native_language"
    private const val KEY_ID_NATIVE_FULL_LANGUAGE         = "id_native_full_language"
    private const val KEY_ID_NATIVE_OB1                   = "id_native_ob1"
    private const val KEY_ID_NATIVE_OB2                   = "id_native_ob2"
    private const val KEY_ID_NATIVE_OB3                   = "id_native_ob3"
    private const val KEY_ID_NATIVE_OB4                   = "id_native_ob4"
    private const val KEY_ID_NATIVE_OB5                   = "id_native_ob5"
    private const val KEY_ID_NATIVE_FULL_OB1              = "id_native_full_ob1"
    private const val KEY_ID_NATIVE_FULL_OB2              = "id_native_full_ob2"
    private const val KEY_ID_NATIVE_FULL_OB3              = "id_native_full_ob3"
    private const val KEY_ID_INTERSTITIAL_SPLASH          = "id_interstitial_splash"
    private const val KEY_ID_INTERSTITIAL_OB              = "id_interstitial_ob"
    private const val KEY_ID_INTERSTITIAL_AVATAR          = "id_interstitial_avatar"
    private const val KEY_ID_INTERSTITIAL_HOME_CATEGORY   = "id_interstitial_home_category"
    private const val KEY_ID_INTERSTITIAL_GENERATION      = "id_interstitial_generation"
    private const val KEY_ID_APP_OPEN_MAIN                = "id_app_open_main"
    private const val KEY_ID_BANNER_MAIN                  = "id_banner_main"
    private const val KEY_ID_BANNER_SPLASH                = "id_banner_splash"
    private const val KEY_ID_BANNER_AVATAR                = "id_banner_avatar"
    private const val KEY_ID_REWARDED_GENERATION         = "id_rewarded_generation"
    /**
     * These timing keys are read with getLong in applyToAdConst; their in-app defaults are 30000,
     * 15000 and 2500.
     */
    private const val KEY_AD_WAIT_TIME                    = "ad_wait_time"
    private const val KEY_TIME_OUT_ON_SPLASH              = "time_out_on_splash"
    private const val KEY_SPLASH_MIN_WAIT                 = "splash_min_wait"
    /**
     * The default is stored as the Int 3, but applyToAdConst reads it through getLong, so it
     * arrives as 3L and is narrowed back to 3.
     */
    private const val KEY_GENERATION_AD_PREMIUM_THRESHOLD = "generation_ad_premium_threshold"

    /**
     * fetch() honours this minimum interval. Within 3600 seconds (one hour) of the last successful
     * fetch, it completes from the local cache instead of contacting the server.
     */
    private const val RELEASE_FETCH_INTERVAL_SECONDS = 3600L
    private const val DEBUG_FETCH_INTERVAL_SECONDS   = 0L

    /**
     * Volatile so that isReady() called from any thread sees the write made in markReady. It goes
     * from false to true once and is never reset.
     */
    @Volatile private var isReady = false
    /**
     * Callbacks waiting for the first apply. Both the add in onReady's posted block and the drain
     * in markReady run on the main thread, so no lock guards the list. markReady runs inside a
     * Task listener registered without an executor, which Play services delivers on the main
     * thread.
     */
    private val readyWaiters = mutableListOf<() -> Unit>()
    /**
     * Bound to the main looper. onReady posts through it so that its ready check and list update
     * are serialised with markReady.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // ── Defaults ────────────────────────────────────────────────────────────
    private val IN_APP_DEFAULTS: Map<String, Any> = mapOf(
        KEY_IS_ADS_ENABLED               to true,
        KEY_SHOW_NATIVE_SPLASH           to true,
        KEY_SHOW_INTERSTITIAL_SPLASH     to true,
        KEY_SHOW_NATIVE_LANGUAGE         to true,
        KEY_SHOW_NATIVE_FULL_LANGUAGE    to true,
        KEY_SHOW_NATIVE_OB1              to true,
        KEY_SHOW_NATIVE_OB2              to true,
        KEY_SHOW_NATIVE_OB3              to true,
        KEY_SHOW_NATIVE_OB4              to true,
        KEY_SHOW_NATIVE_OB5              to true,
        KEY_SHOW_NATIVE_FULL_OB1         to true,
        KEY_SHOW_NATIVE_FULL_OB2         to true,
        KEY_SHOW_NATIVE_FULL_OB3         to true,
        KEY_SHOW_INTERSTITIAL_OB         to true,
        KEY_SHOW_INTERSTITIAL_AVATAR     to true,
        KEY_SHOW_INTERSTITIAL_HOME_CAT   to true,
        KEY_SHOW_APP_OPEN_MAIN           to true,
        KEY_SHOW_BANNER_MAIN             to true,
        KEY_SHOW_BANNER_SPLASH           to true,
        KEY_SHOW_BANNER_AVATAR           to true,
        KEY_SHOW_BANNER_COLLAPSIBLE      to true,
        KEY_SHOW_REWARDED_GENERATION     to true,
        KEY_SHOW_INTERSTITIAL_GENERATION to true,

        // ── Ad unit IDs default to empty ────────────────────────────────────
        KEY_ID_NATIVE_SPLASH                  to "",
        KEY_ID_NATIVE_LANGUAGE                to "",
        KEY_ID_NATIVE_FULL_LANGUAGE           to "",
        KEY_ID_NATIVE_OB1                     to "",
        KEY_ID_NATIVE_OB2                     to "",
        KEY_ID_NATIVE_OB3                     to "",
        KEY_ID_NATIVE_OB4                     to "",
        KEY_ID_NATIVE_OB5                     to "",
        KEY_ID_NATIVE_FULL_OB1                to "",
        KEY_ID_NATIVE_FULL_OB2                to "",
        KEY_ID_NATIVE_FULL_OB3                to "",
        KEY_ID_INTERSTITIAL_SPLASH            to "",
        KEY_ID_INTERSTITIAL_OB                to "",
        KEY_ID_INTERSTITIAL_AVATAR            to "",
        KEY_ID_INTERSTITIAL_HOME_CATEGORY     to "",
        KEY_ID_INTERSTITIAL_GENERATION        to "",
        KEY_ID_APP_OPEN_MAIN                  to "",
        KEY_ID_BANNER_MAIN                    to "",
        KEY_ID_BANNER_SPLASH                  to "",
        KEY_ID_BANNER_AVATAR                  to "",
        KEY_ID_REWARDED_GENERATION            to "",
        KEY_AD_WAIT_TIME                      to 30000L,
        KEY_TIME_OUT_ON_SPLASH                to 15000L,
        KEY_SPLASH_MIN_WAIT                   to 2500L,
        KEY_GENERATION_AD_PREMIUM_THRESHOLD   to 3,
    )

    // ── Test ad unit IDs ────────────────────────────────────────────────────
    private fun applyTestIds() {
        AdConst.native_splash_id           = "ca-app-pub-3940256099942544/2247696110"
        AdConst.native_language_id         = "ca-app-pub-3940256099942544/2247696110"
        AdConst.native_full_language_id    = "ca-app-pub-3940256099942544/2247696110"
        AdConst.native_ob1_id              = "ca-app-pub-3940256099942544/2247696110"
        AdConst.native_ob2_id              = "ca-app-pub-3940256099942544/2247696110"
        AdConst.native_ob3_id              = "ca-app-pub-3940256099942544/2247696110"
        AdConst.native_ob4_id              = "ca-app-pub-3940256099942544/2247696110"
        AdConst.native_ob5_id              = "ca-app-pub-3940256099942544/2247696110"
        AdConst.native_full_ob1_id         = "ca-app-pub-3940256099942544/2247696110"
        AdConst.native_full_ob2_id         = "ca-app-pub-3940256099942544/2247696110"
        AdConst.native_full_ob3_id         = "ca-app-pub-3940256099942544/2247696110"
        AdConst.interstitial_splash_id        = "ca-app-pub-3940256099942544/1033173712"
        AdConst.interstitial_ob_id            = "ca-app-pub-3940256099942544/1033173712"
        AdConst.interstitial_avatar_id        = "ca-app-pub-3940256099942544/1033173712"
        AdConst.interstitial_home_category_id = "ca-app-pub-3940256099942544/1033173712"
        AdConst.interstitial_generation_id    = "ca-app-pub-3940256099942544/1033173712"
        AdConst.app_open_main_id           = "ca-app-pub-3940256099942544/9257395921"
        AdConst.banner_main_id             = "ca-app-pub-3940256099942544/6300978111"
        AdConst.banner_splash_id           = "ca-app-pub-3940256099942544/6300978111"
        AdConst.banner_avatar_id           = "ca-app-pub-3940256099942544/6300978111"
        AdConst.rewarded_generation_id  = "ca-app-pub-3940256099942544/5224354917"
    }

    // ── Full init ───────────────────────────────────────────────────────────
    // `onComplete` fires right after the cached/default values are applied so the
    // caller (e.g. the splash screen) can navigate. Remote values are fetched
    // in the background and picked up on the next session.
    fun init(context: Context, onComplete: () -> Unit) {
        // Firebase.remoteConfig returns the single instance for the default Firebase app. The
        // settings and defaults set here therefore apply to every other reader of that instance.
        val rc = Firebase.remoteConfig

        // Sets the minimum fetch interval used by the fetch() call further down; the returned task
        // is not waited on.
        rc.setConfigSettingsAsync(remoteConfigSettings {
            minimumFetchIntervalInSeconds = RELEASE_FETCH_INTERVAL_SECONDS
        })

        // RC [1] Set defaults from hardcoded map
        rc.setDefaultsAsync(IN_APP_DEFAULTS).addOnCompleteListener {

            // RC [2] Activate cached/default values.
            // This ensures applyToAdConst has SOMETHING to work with immediately.
            rc.activate().addOnCompleteListener {

                // RC [3] Apply whatever is in the cache/defaults to AdConst.
                applyToAdConst(rc, context)
                // Every step above uses addOnCompleteListener, which fires on failure as well as
                // success. So even if setting defaults or activation fails, applyToAdConst still
                // runs with whatever rc returns, and markReady and onComplete are still reached.
                // markReady runs before onComplete, so queued onReady waiters fire before the
                // caller's own continuation.
                markReady()

                // RC [4] Unblock the splash screen immediately.
                onComplete()

                // RC [5] Fetch fresh values in the background.
                rc.fetch().addOnCompleteListener { fetchTask ->
                    if (fetchTask.isSuccessful) {
                        // RC [6] Activate the fetched values and update AdConst again.
                        rc.activate().addOnCompleteListener {
                            // After a successful fetch and activate, AdConst is rewritten in the
                            // same process, again starting from loadFromPrefs. Code that reads
                            // AdConst later in this session sees the fetched values. markReady is
                            // not called again here, because the flag is already true.
                            applyToAdConst(rc, context)
                            Log.d(TAG, "Fresh remote config applied (next-session ready)")
                        }
                    } else {
                        // On failure AdConst keeps the values applied before onComplete; a null
                        // exception logs its message as null.
                        Log.w(TAG, "Fetch failed: ${fetchTask.exception?.message}")
                    }
                }
            }
        }
    }

    // Popula AdConst com os valores do Remote Config.
    private fun applyToAdConst(rc: FirebaseRemoteConfig, context: Context) {
        // Primeiro carrega o que está salvo
        AdConst.loadFromPrefs(context)

        // This runs after loadFromPrefs, so each field assigned from rc below replaces what was
        // restored from preferences. A field that loadFromPrefs sets but this method never assigns
        // keeps its stored value.
        AdConst.adsEnabled                = rc.getBoolean(KEY_IS_ADS_ENABLED)
        AdConst.show_native_splash        = rc.getBoolean(KEY_SHOW_NATIVE_SPLASH)
        AdConst.show_interstitial_splash  = rc.getBoolean(KEY_SHOW_INTERSTITIAL_SPLASH)
        AdConst.show_native_language      = rc.getBoolean(KEY_SHOW_NATIVE_LANGUAGE)
        AdConst.show_native_full_language = rc.getBoolean(KEY_SHOW_NATIVE_FULL_LANGUAGE)

        AdConst.show_native_ob1          = rc.getBoolean(KEY_SHOW_NATIVE_OB1)
        AdConst.show_native_ob2          = rc.getBoolean(KEY_SHOW_NATIVE_OB2)
        AdConst.show_native_ob3          = rc.getBoolean(KEY_SHOW_NATIVE_OB3)
        AdConst.show_native_ob4          = rc.getBoolean(KEY_SHOW_NATIVE_OB4)
        AdConst.show_native_ob5          = rc.getBoolean(KEY_SHOW_NATIVE_OB5)

        AdConst.show_native_full_ob1     = rc.getBoolean(KEY_SHOW_NATIVE_FULL_OB1)
        AdConst.show_native_full_ob2     = rc.getBoolean(KEY_SHOW_NATIVE_FULL_OB2)
        AdConst.show_native_full_ob3     = rc.getBoolean(KEY_SHOW_NATIVE_FULL_OB3)

        AdConst.show_interstitial_ob             = rc.getBoolean(KEY_SHOW_INTERSTITIAL_OB)
        AdConst.show_interstitial_avatar         = rc.getBoolean(KEY_SHOW_INTERSTITIAL_AVATAR)
        AdConst.show_interstitial_home_category  = rc.getBoolean(KEY_SHOW_INTERSTITIAL_HOME_CAT)
        
        // O Rewarded de Geração deve seguir EXATAMENTE o Firebase
        AdConst.show_rewarded_generation         = rc.getBoolean(KEY_SHOW_REWARDED_GENERATION)
        AdConst.show_interstitial_generation     = rc.getBoolean(KEY_SHOW_INTERSTITIAL_GENERATION)
        
        // Banners e outros
        AdConst.show_app_open_main        = rc.getBoolean(KEY_SHOW_APP_OPEN_MAIN)
        AdConst.show_banner_main          = rc.getBoolean(KEY_SHOW_BANNER_MAIN)
        AdConst.show_banner_splash        = rc.getBoolean(KEY_SHOW_BANNER_SPLASH)
        AdConst.show_banner_avatar        = rc.getBoolean(KEY_SHOW_BANNER_AVATAR)
        AdConst.show_banner_collapsible   = rc.getBoolean(KEY_SHOW_BANNER_COLLAPSIBLE)

        // Remote Config: wait times (Long) and premium threshold
        AdConst.AD_WAIT_TIME        = rc.getLong(KEY_AD_WAIT_TIME)
        AdConst.time_out_on_splash  = rc.getLong(KEY_TIME_OUT_ON_SPLASH)
        AdConst.splash_min_wait     = rc.getLong(KEY_SPLASH_MIN_WAIT)
        // The Long is narrowed with toInt(), so a remote value outside the Int range wraps rather
        // than failing. For example, 4294967299 becomes 3.
        AdConst.generation_ad_premium_threshold = rc.getLong(KEY_GENERATION_AD_PREMIUM_THRESHOLD).toInt()

        // Remote Config: IDs dinâmicos
        applyRemoteIds(rc)

        Log.d(TAG, "AdConst updated — debug=false")
        
        // Log final para conferência
        AdConst.showAll()
    }

    // Aplica os IDs que vêm do Firebase para o AdConst
    private fun applyRemoteIds(rc: FirebaseRemoteConfig) {
        // Called at the end of applyToAdConst, so every ID field is replaced on each apply, the
        // second apply after the fetch included. Each getString returns the active remote value if
        // there is one, otherwise the IN_APP_DEFAULTS entry.
        AdConst.native_splash_id              = rc.getString(KEY_ID_NATIVE_SPLASH)
        AdConst.native_language_id            = rc.getString(KEY_ID_NATIVE_LANGUAGE)
        AdConst.native_full_language_id       = rc.getString(KEY_ID_NATIVE_FULL_LANGUAGE)
        AdConst.native_ob1_id                 = rc.getString(KEY_ID_NATIVE_OB1)
        AdConst.native_ob2_id                 = rc.getString(KEY_ID_NATIVE_OB2)
        AdConst.native_ob3_id                 = rc.getString(KEY_ID_NATIVE_OB3)
        AdConst.native_ob4_id                 = rc.getString(KEY_ID_NATIVE_OB4)
        AdConst.native_ob5_id                 = rc.getString(KEY_ID_NATIVE_OB5)
        AdConst.native_full_ob1_id            = rc.getString(KEY_ID_NATIVE_FULL_OB1)
        AdConst.native_full_ob2_id            = rc.getString(KEY_ID_NATIVE_FULL_OB2)
        AdConst.native_full_ob3_id            = rc.getString(KEY_ID_NATIVE_FULL_OB3)
        AdConst.interstitial_splash_id        = rc.getString(KEY_ID_INTERSTITIAL_SPLASH)
        AdConst.interstitial_ob_id            = rc.getString(KEY_ID_INTERSTITIAL_OB)
        AdConst.interstitial_avatar_id        = rc.getString(KEY_ID_INTERSTITIAL_AVATAR)
        AdConst.interstitial_home_category_id = rc.getString(KEY_ID_INTERSTITIAL_HOME_CATEGORY)
        AdConst.interstitial_generation_id    = rc.getString(KEY_ID_INTERSTITIAL_GENERATION)
        AdConst.app_open_main_id              = rc.getString(KEY_ID_APP_OPEN_MAIN)
        AdConst.banner_main_id                = rc.getString(KEY_ID_BANNER_MAIN)
        AdConst.banner_splash_id              = rc.getString(KEY_ID_BANNER_SPLASH)
        AdConst.banner_avatar_id              = rc.getString(KEY_ID_BANNER_AVATAR)
        AdConst.rewarded_generation_id     = rc.getString(KEY_ID_REWARDED_GENERATION)
    }

    // ── Ready-state management ───────────────────────────────────────────────
    private fun markReady() {
        // The guard makes the flush happen only once. The later apply after a fetch does not call
        // markReady at all.
        if (!isReady) {
            isReady = true
            // The waiters are copied and the list cleared before any callback runs, so callbacks
            // execute against an empty list. An action that calls onReady again is posted and,
            // seeing isReady true, runs directly instead of being queued.
            val waiters = ArrayList(readyWaiters)
            readyWaiters.clear()
            // The waiters run synchronously on the main thread inside init's listener, in the
            // order they were queued, before onComplete is called.
            waiters.forEach { it.invoke() }
        }
    }

    /**
     * Becomes true as soon as the cached or default values have been copied into AdConst, before
     * any network fetch has finished.
     */
    fun isReady(): Boolean = isReady

    // Calls `action` immediately if already ready, otherwise queues it.
    fun onReady(action: () -> Unit) {
        // The check is posted even when ready, so action always runs later on the main thread and
        // never inside the caller's own call. For example, a call from a background thread before
        // init completes is queued and then run during markReady; the same call after readiness
        // runs on the next main-loop turn.
        mainHandler.post {
            if (isReady) action() else readyWaiters.add(action)
        }
    }
}
