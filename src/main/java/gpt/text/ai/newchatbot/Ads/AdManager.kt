/*
 * Central entry point for ad setup and preloading. It loads the AdConst defaults, starts consent
 * and the Mobile Ads SDK through AdsConsentManager, and passes ad unit ids and string keys to
 * NativeHelper and InterstitialHelper. Onboarding pages map to small native slots and to
 * full-screen native slots through parallel when tables, one each for key, id and enabled flag, so
 * a change to one table must be matched in the other two. This object keeps no state of its own;
 * every flag and id it uses is read from AdConst.
 */
package gpt.text.ai.newchatbot.Ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log

object AdManager {
    private const val TAG = "AdManager_Bot"


    /**
     * AdConst defaults are loaded first, so the show flags and ad unit ids read by the methods
     * below are filled in before the app-open manager is set up.
     */
    fun initApp(application: Application) {
        AdConst.loadDefaults(application)
        AppOpenAdManager.init(application)
        Log.d(TAG, "AdManager initialized")
    }

    /* Consent + MobileAds */
    fun warmConsent(context: Context, activity: Activity) {
        AdsConsentManager.initFromApplication(context, activity)
    }


    /**
     * Pages 0 to 3 each get their own slot. Every other page, including 4, higher numbers and
     * negative values, falls to the fifth slot, so page 7 gives native_ob5. The id and enabled
     * tables below use the same mapping.
     */
    fun obNativeKeyForPage(page: Int): String = when (page) {
        0 -> "native_ob1"
        1 -> "native_ob2"
        2 -> "native_ob3"
        3 -> "native_ob4"
        else -> "native_ob5"
    }

    fun obNativeIdForPage(page: Int): String = when (page) {
        0 -> AdConst.native_ob1_id
        1 -> AdConst.native_ob2_id
        2 -> AdConst.native_ob3_id
        3 -> AdConst.native_ob4_id
        else -> AdConst.native_ob5_id
    }

    fun obNativeEnabledForPage(page: Int): Boolean = when (page) {
        0 -> AdConst.show_native_ob1
        1 -> AdConst.show_native_ob2
        2 -> AdConst.show_native_ob3
        3 -> AdConst.show_native_ob4
        else -> AdConst.show_native_ob5
    }

    /* Preload ONLY the small (non-full) onboarding natives */
    fun preloadOnboardingNatives(context: Context) {
        // Each slot is preloaded only when its show flag is on. It is keyed with the same string
        // that obNativeKeyForPage returns for that page.
        if (AdConst.show_native_ob1) NativeHelper.preloadNativeAd(context, AdConst.native_ob1_id, "native_ob1")
        if (AdConst.show_native_ob2) NativeHelper.preloadNativeAd(context, AdConst.native_ob2_id, "native_ob2")
        if (AdConst.show_native_ob3) NativeHelper.preloadNativeAd(context, AdConst.native_ob3_id, "native_ob3")
        if (AdConst.show_native_ob4) NativeHelper.preloadNativeAd(context, AdConst.native_ob4_id, "native_ob4")
        if (AdConst.show_native_ob5) NativeHelper.preloadNativeAd(context, AdConst.native_ob5_id, "native_ob5")
    }


    /**
     * Full natives sit only on the even pages 0, 2 and 4. Any other page, such as 3, still gets
     * the key native_full_ob3 and its id. obFullNativeEnabledForPage returns false for such a
     * page, so that check is what keeps other pages from using the third slot.
     */
    fun obFullNativeKeyForPage(page: Int): String = when (page) {
        0 -> "native_full_ob1"
        2 -> "native_full_ob2"
        4 -> "native_full_ob3"
        else -> "native_full_ob3" // safe fallback
    }

    fun obFullNativeIdForPage(page: Int): String = when (page) {
        0 -> AdConst.native_full_ob1_id
        2 -> AdConst.native_full_ob2_id
        4 -> AdConst.native_full_ob3_id
        else -> AdConst.native_full_ob3_id
    }

    fun obFullNativeEnabledForPage(page: Int): Boolean = when (page) {
        0 -> AdConst.show_native_full_ob1
        2 -> AdConst.show_native_full_ob2
        4 -> AdConst.show_native_full_ob3
        else -> false
    }

    /** Preload the 3 onboarding full-screen natives (not the small ones). */
    fun preloadOnboardingFullNatives(context: Context) {
        if (AdConst.show_native_full_ob1)
            NativeHelper.preloadNativeAd(context, AdConst.native_full_ob1_id, "native_full_ob1")
        if (AdConst.show_native_full_ob2)
            NativeHelper.preloadNativeAd(context, AdConst.native_full_ob2_id, "native_full_ob2")
        if (AdConst.show_native_full_ob3)
            NativeHelper.preloadNativeAd(context, AdConst.native_full_ob3_id, "native_full_ob3")
    }

    /**
     * Unlike the onboarding preloads, this call is made even when the language native is disabled.
     * In that case the helper receives an empty ad unit id under the native_language key.
     */
    fun preloadLanguageNative(context: Context) {
        NativeHelper.preloadNativeAd(
            context,
            if (AdConst.show_native_language) AdConst.native_language_id else "",
            "native_language"
        )
    }
    /**
     * This follows the same pattern: when the flag is off, an empty id is passed instead of the
     * preload being skipped. Success and failure are only logged.
     */
    fun preloadOnboardingInterstitial(activity: Activity) {
        InterstitialHelper.preload(
            activity = activity,
            adUnitId = if (AdConst.show_interstitial_ob) AdConst.interstitial_ob_id else "",
            adKey = "inter_ob",
            onLoaded = { Log.d(TAG, "ob interstitial preloaded") },
            onFailed = { msg -> Log.e(TAG, "ob interstitial failed: $msg") }
        )
    }
    /**
     * When the flag is off, the call is skipped entirely, unlike preloadLanguageNative.
     */
    fun preloadLanguageFullNative(context: Context) {
        val id = AdConst.native_full_language_id
        if (AdConst.show_native_full_language) {
            NativeHelper.preloadNativeAd(context, id, "native_full_language")
        }
    }


    /**
     * The splash interstitial is stored under inter_splash. When its flag is off, an empty id is
     * passed.
     */
    fun preloadSplashInterstitial(activity: Activity) {
        InterstitialHelper.preload(
            activity = activity,
            adUnitId = if (AdConst.show_interstitial_splash) AdConst.interstitial_splash_id else "",
            adKey = "inter_splash",
            onLoaded = { Log.d(TAG, "splash interstitial preloaded") },
            onFailed = { msg -> Log.e(TAG, "splash interstitial failed: $msg") }
        )
    }
    /**
     * The avatar interstitial is stored under inter_avatar. When its flag is off, an empty id is
     * passed.
     */
    fun preloadAvatarInterstitial(activity: Activity) {
        InterstitialHelper.preload(
            activity = activity,
            adUnitId = if (AdConst.show_interstitial_avatar) AdConst.interstitial_avatar_id else "",
            adKey = "inter_avatar",
            onLoaded = { Log.d(TAG, "avatar interstitial preloaded") },
            onFailed = { msg -> Log.e(TAG, "avatar interstitial failed: $msg") }
        )
    }

    /**
     * This uses the same inter_ob key and the same id choice, so it makes exactly the same request
     * as preloadOnboardingInterstitial.
     */
    fun reloadOnboardingInterstitial(activity: Activity) {
        preloadOnboardingInterstitial(activity)
    }
}
