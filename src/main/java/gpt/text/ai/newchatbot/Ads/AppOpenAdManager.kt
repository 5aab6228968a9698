/*
 * Shows an app open ad when the whole process comes back to the foreground, but not on the first
 * foreground and not over excluded screens. The activity callbacks keep track of which activity is
 * current, and the process-level onStart chooses whether to show the ad or only preload it. init
 * must run once to register both listeners. A loaded ad is kept until it is shown or expires, and
 * each dismissal or show failure starts a new load.
 */
package gpt.text.ai.newchatbot.Ads

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Global.Splash
import gpt.text.ai.newchatbot.Language.LanguageActivity
import gpt.text.ai.newchatbot.OnBoardings.Avatar_Screen
import gpt.text.ai.newchatbot.OnBoardings.OnBoardingActivity
import gpt.text.ai.newchatbot.OnBoardings.OnboardingFeedback
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import java.util.Date

/**
 * Loaded ads expire after [AD_EXPIRY_MS] via [isAdAvailable]. Banner clicks and opens set [skipNextShow] so app open is not
 * shown on the resulting [onStart]. Excluded activities preload instead of showing.
 */
object AppOpenAdManager : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /** Log filter: app open — `AppOpen_Bot` */
    private const val TAG = "AppOpen_Bot"

    /**
     * This is 4 × 60 × 60 × 1000 = 14,400,000 ms, or four hours.
     */
    private const val AD_EXPIRY_MS = 4L * 60 * 60 * 1000

    private var appOpenAd: AppOpenAd? = null
    /**
     * Guards against overlapping loads; both load callbacks clear it.
     */
    private var isLoadingAd = false
    /**
     * Becomes true only in onAdShowedFullScreenContent, and dismissal or show failure clears it.
     */
    private var isShowingAd = false
    private var loadTime: Long = 0L
    /**
     * Holds the last activity that was started or resumed while no ad was showing.
     */
    private var currentActivity: Activity? = null
    private var initialized = false
    /**
     * The first process onStart after launch returns without showing or loading.
     */
    private var firstForeground = true

    /** Set when user clicked or opened a banner — skip showing app open on next [onStart]. */
    @JvmField
    var skipNextShow = false

    /**
     * Example: an ad loaded at T is still available at T+3h but not at T+4h, because the check is
     * strictly less than.
     */
    private fun isAdAvailable(): Boolean =
        appOpenAd != null &&
            (Date().time - loadTime) < AD_EXPIRY_MS

    /**
     * `is` checks mean subclasses of these screens are excluded too.
     */
    private fun isExcluded(activity: Activity): Boolean {
        return activity is Splash ||
            activity is LanguageActivity ||
            activity is OnBoardingActivity ||
            activity is Avatar_Screen ||
            activity is Premimum_Activity ||
            activity is OnboardingFeedback ||
            activity is ChatActivity
    }

    /**
     * Returns early if a load is already running or an unexpired ad is held, and skips loading
     * when ads are not allowed, app open is turned off or the unit id is blank.
     */
    private fun loadAd(activity: Activity) {
        if (isLoadingAd || isAdAvailable()) return
        if (!AdConst.canShowAd(activity) || !AdConst.show_app_open_main || AdConst.app_open_main_id.isBlank()) {
            Log.d(TAG, "Load skipped")
            return
        }

        // Set before the asynchronous load, so calls made during the load return at the first
        // check.
        isLoadingAd = true
        AppOpenAd.load(
            activity,
            AdConst.app_open_main_id,
            AdsConsentManager.buildAdRequest(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    // Records the load time for the expiry check in isAdAvailable.
                    loadTime = Date().time
                    Log.d(TAG, "App open ad loaded")
                }

                // On failure appOpenAd stays as it was, and no retry happens until loadAd is
                // called again.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoadingAd = false
                    Log.e(TAG, "App open load failed: ${error.message}")
                }
            },
        )
    }

    private fun showAdIfAvailable(activity: Activity) {
        if (isShowingAd) return

        // The skip flag works once: it is cleared here, and a preload runs instead of a show.
        if (skipNextShow) {
            skipNextShow = false
            loadAd(activity)
            return
        }

        // When ads can't be shown, any held ad is dropped rather than kept for later.
        if (!AdConst.canShowAd(activity)) {
            appOpenAd = null
            isShowingAd = false
            return
        }

        if (!AdConst.show_app_open_main || AdConst.app_open_main_id.isBlank()) return

        // With no usable ad, this foreground only starts a load, and the new ad can be shown on a
        // later foreground.
        if (!isAdAvailable()) {
            loadAd(activity)
            return
        }

        // The callback is set before show(), and its reloads use the activity captured here.
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false
                loadAd(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                isShowingAd = false
                loadAd(activity)
            }

            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
            }
        }

        appOpenAd?.show(activity)
    }

    /** @param application app [Application] instance */
    fun init(application: Application) {
        // Makes repeated init calls do nothing, so listeners are not registered twice.
        if (initialized) return
        initialized = true
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        Log.d(TAG, "AppOpenAdManager initialized")
    }

    override fun onActivityCreated(activity: android.app.Activity, savedInstanceState: android.os.Bundle?) = Unit
    override fun onActivityDestroyed(activity: android.app.Activity) {
        // Compares by identity, so destroying an older activity does not clear a newer current
        // one.
        if (currentActivity === activity) currentActivity = null
    }
    override fun onActivityPaused(activity: android.app.Activity) = Unit
    override fun onActivityResumed(activity: android.app.Activity) {
        // Skipped while an ad is showing, so the ad's own activity is not stored as current.
        if (!isShowingAd) currentActivity = activity
    }
    override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: android.os.Bundle) = Unit
    override fun onActivityStarted(activity: android.app.Activity) {
        if (!isShowingAd) currentActivity = activity
    }
    override fun onActivityStopped(activity: android.app.Activity) = Unit

    override fun onStart(owner: LifecycleOwner) {
        if (firstForeground) {
            firstForeground = false
            return
        }

        // If no activity has been recorded yet, there is nothing to show over.
        val activity = currentActivity ?: return
        if (isExcluded(activity)) {
            Log.d(TAG, "${activity::class.java.simpleName} in foreground — skip app open, preload instead")
            loadAd(activity)
            return
        }

        showAdIfAvailable(activity)
    }

    /** Preloads an app open ad if none is loaded or loading. */
    fun preloadIfNeeded(activity: Activity) {
        loadAd(activity)
    }
}
