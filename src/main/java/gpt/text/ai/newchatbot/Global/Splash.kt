/*
 * Launch screen that decides when to move on. onCreate loads the remote ad settings, then consent,
 * and only then loads the splash banner, the native ad and the interstitial. waitForAd then polls
 * every POLL_MS until the minimum wait has passed and the interstitial has settled, or until the
 * timeout. After the ad is shown or fails, or when there is no ad, openNext opens the language
 * screen on a first run and the main screen otherwise, then finishes the splash.
 */
package gpt.text.ai.newchatbot.Global

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.facebook.shimmer.ShimmerFrameLayout
import gpt.text.ai.newchatbot.Ads.AdConst
import gpt.text.ai.newchatbot.Ads.AdManager
import gpt.text.ai.newchatbot.Ads.AdsConsentManager
import gpt.text.ai.newchatbot.Ads.AdsRemoteConfig
import gpt.text.ai.newchatbot.Ads.BannerHelper
import gpt.text.ai.newchatbot.Ads.InterstitialHelper
import gpt.text.ai.newchatbot.Ads.NativeHelper
import gpt.text.ai.newchatbot.Language.LanguageActivity
import gpt.text.ai.newchatbot.R

class Splash : AppCompatActivity() {

    companion object {
        const val PREFS_NAME = "app_prefs"
        const val KEY_ONBOARDING_DONE = "onboarding_done"
        private const val SPLASH_INTER_KEY = "inter_splash"
        private const val POLL_MS = 200L

        /**
         * A first run is one where KEY_ONBOARDING_DONE was never set to true in app_prefs, the
         * same file name PrefsManager uses; markOnboardingDone sets it.
         */
        fun isFirstRun(context: Context): Boolean =
            !context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ONBOARDING_DONE, false)

        fun markOnboardingDone(context: Context) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_ONBOARDING_DONE, true).apply()
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var startedAt = 0L
    /**
     * Set once the decision to leave is made, so no later poll navigates a second time.
     */
    private var navigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        startedAt = SystemClock.uptimeMillis()

        AdsRemoteConfig.init(applicationContext) {
            // Each asynchronous step checks that the activity is still alive before it goes on.
            if (isFinishing || isDestroyed) return@init
            AdsConsentManager.init(this) {
                if (!isFinishing && !isDestroyed) loadSplashAds()
            }
        }
    }

    private fun loadSplashAds() {
        BannerHelper.loadBanner(
            this,
            findViewById<FrameLayout>(R.id.bannerContainer),
            if (AdConst.show_banner_splash) AdConst.banner_splash_id else "",
            collapsible = false
        )
        NativeHelper.showOrLoadNative(
            this,
            findViewById<FrameLayout>(R.id.nativeContainer),
            findViewById<ShimmerFrameLayout>(R.id.nativeShimmer),
            if (AdConst.show_native_splash) AdConst.native_splash_id else "",
            "native_splash"
        )
        AdManager.preloadSplashInterstitial(this)
        // startedAt was set in onCreate, so the elapsed time also counts the time spent on remote
        // config and consent.
        handler.post { waitForAd() }
    }

    /* Waits at least splash_min_wait and at most time_out_on_splash for the splash interstitial. */
    private fun waitForAd() {
        if (navigated || isFinishing || isDestroyed) return
        val elapsed = SystemClock.uptimeMillis() - startedAt
        // Settled means the interstitial is ready or no longer loading, so a failed load does not
        // hold the splash until the timeout.
        val adSettled = InterstitialHelper.isPreloaded(SPLASH_INTER_KEY) || !InterstitialHelper.isLoading(SPLASH_INTER_KEY)
        // Say the minimum wait were 2000 ms and the timeout 8000 ms: an ad ready at 500 ms leaves
        // at about 2000 ms, and an ad still loading leaves at about 8000 ms.
        if ((elapsed >= AdConst.splash_min_wait && adSettled) || elapsed >= AdConst.time_out_on_splash) {
            navigated = true
            // When showPreloaded returns false, openNext is called directly; otherwise it runs
            // from the ad's success or failure callback.
            if (!InterstitialHelper.showPreloaded(this, SPLASH_INTER_KEY, { openNext() }, { openNext() })) openNext()
        } else {
            handler.postDelayed({ waitForAd() }, POLL_MS)
        }
    }

    private fun openNext() {
        if (isFirstRun(this)) {
            startActivity(Intent(this, LanguageActivity::class.java).putExtra("splash", true))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun onDestroy() {
        // Drops pending polls so that waitForAd never runs after destroy, and the banner in its
        // container is destroyed as well.
        handler.removeCallbacksAndMessages(null)
        BannerHelper.destroy(findViewById(R.id.bannerContainer))
        super.onDestroy()
    }
}
