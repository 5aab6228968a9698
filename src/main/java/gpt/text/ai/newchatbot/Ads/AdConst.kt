package gpt.text.ai.newchatbot.Ads

import android.app.Application
import android.content.Context
import android.util.Log

import gpt.text.ai.newchatbot.Global.PrefsManager

/**
 * The ad settings every ad helper reads: the master switch, a flag and an ad unit id per placement,
 * and the wait times. Values start as AdsRemoteConfig's in-app defaults; AdsRemoteConfig.init
 * replaces them with the activated Remote Config values.
 */
object AdConst {

    private const val TAG = "AdConst_Bot"

    var adsEnabled = true

    var show_native_splash = true
    var show_interstitial_splash = true
    var show_native_language = true
    var show_native_full_language = true
    var show_native_ob1 = true
    var show_native_ob2 = true
    var show_native_ob3 = true
    var show_native_ob4 = true
    var show_native_ob5 = true
    var show_native_full_ob1 = true
    var show_native_full_ob2 = true
    var show_native_full_ob3 = true
    var show_interstitial_ob = true
    var show_interstitial_avatar = true
    var show_interstitial_home_category = true
    var show_app_open_main = true
    var show_banner_main = true
    var show_banner_splash = true
    var show_banner_avatar = true
    var show_banner_collapsible = true
    var show_rewarded_generation = true
    var show_interstitial_generation = true

    var native_splash_id = ""
    var native_language_id = ""
    var native_full_language_id = ""
    var native_ob1_id = ""
    var native_ob2_id = ""
    var native_ob3_id = ""
    var native_ob4_id = ""
    var native_ob5_id = ""
    var native_full_ob1_id = ""
    var native_full_ob2_id = ""
    var native_full_ob3_id = ""
    var interstitial_splash_id = ""
    var interstitial_ob_id = ""
    var interstitial_avatar_id = ""
    var interstitial_home_category_id = ""
    var interstitial_generation_id = ""
    var app_open_main_id = ""
    var banner_main_id = ""
    var banner_splash_id = ""
    var banner_avatar_id = ""
    var rewarded_generation_id = ""

    var AD_WAIT_TIME = 30000L
    var time_out_on_splash = 15000L
    var splash_min_wait = 2500L
    var generation_ad_premium_threshold = 3

    /** Ads are shown only while they are enabled and the user is not Pro. */
    @Suppress("UNUSED_PARAMETER")
    fun canShowAd(context: Context): Boolean = adsEnabled && !PrefsManager.isPro()

    /** At app start, before Remote Config answers: the in-app defaults and the saved user state. */
    fun loadDefaults(application: Application) {
        loadFromPrefs(application)
        Log.d(TAG, "Defaults loaded")
    }

    /** Loads what is saved on the device that decides the ads: the user's Pro state. */
    fun loadFromPrefs(context: Context) {
        PrefsManager.init(context)
    }

    /** Logs every value, for checking what Remote Config delivered. */
    fun showAll() {
        javaClass.declaredFields
            .filter { it.name != "INSTANCE" && it.name != "TAG" }
            .forEach { field ->
                field.isAccessible = true
                Log.d(TAG, "${field.name} = ${field.get(this)}")
            }
    }
}
