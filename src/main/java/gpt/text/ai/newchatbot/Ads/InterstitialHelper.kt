/*
 * Keeps at most one loaded interstitial per key and lets overlapping preload requests for the same
 * key share a single load. preload records a listener, arms one timeout per key and starts the
 * load. The load callbacks and the timeout all end in finish, which cancels the timer and calls
 * every waiting listener exactly once. showPreloaded takes the ad out of the cache, so each loaded
 * ad is shown at most once. All state lives in plain maps, touched from the main-looper handler
 * and the ad callbacks.
 */
package gpt.text.ai.newchatbot.Ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object InterstitialHelper {

    private const val TAG = "Interstitial_Bot"
    /**
     * Attempts are numbered from 0, so a run of no-fill errors gets three loads in total before
     * failing.
     */
    private const val MAX_NO_FILL_RETRIES = 2
    private const val NO_FILL_RETRY_DELAY_MS = 2_000L

    private val preloadedAds = mutableMapOf<String, InterstitialAd>()
    private val pending = mutableMapOf<String, MutableList<(Boolean, String?) -> Unit>>()
    private val timeouts = mutableMapOf<String, Runnable>()
    private val handler = Handler(Looper.getMainLooper())

    fun preload(
        activity: Activity,
        adUnitId: String,
        adKey: String,
        onLoaded: (() -> Unit)? = null,
        onFailed: ((String) -> Unit)? = null
    ) {
        if (!AdConst.canShowAd(activity)) {
            onFailed?.invoke("Ads disabled"); return
        }
        if (adUnitId.isBlank()) {
            onFailed?.invoke("Blank ad unit id"); return
        }
        // A cached ad reports success at once, without loading again.
        if (preloadedAds.containsKey(adKey)) {
            Log.d(TAG, "Already preloaded: $adKey")
            onLoaded?.invoke(); return
        }

        val cb: (Boolean, String?) -> Unit = { ok, msg ->
            if (ok) onLoaded?.invoke() else onFailed?.invoke(msg ?: "Failed")
        }
        // A load for this key is already running, so this caller only joins its listener list and
        // no second request starts.
        val listeners = pending[adKey]
        if (listeners != null) {
            Log.d(TAG, "Preload in-flight, subscribing: $adKey")
            listeners.add(cb)
            return
        }

        // The key goes into pending before the load starts, because the load callbacks treat a
        // missing key as already finished.
        pending[adKey] = mutableListOf(cb)
        armTimeout(adKey)
        startLoad(activity, adUnitId, adKey, attempt = 0)
    }

    private fun startLoad(activity: Activity, adUnitId: String, adKey: String, attempt: Int) {
        Log.d(TAG, "Loading interstitial: $adKey (attempt ${attempt + 1})")
        InterstitialAd.load(
            activity,
            adUnitId,
            AdsConsentManager.buildAdRequest(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // Stored even when pending is gone (the timeout already fired), so a late load
                    // still fills the cache for the next isPreloaded check.
                    preloadedAds[adKey] = ad
                    Log.d(TAG, "Preloaded: $adKey")
                    if (pending.containsKey(adKey)) finish(adKey, true, null)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // The timeout has already reported failure, so nothing is retried and no
                    // listener is called twice.
                    if (!pending.containsKey(adKey)) return
                    // Only no-fill is retried. With attempt 0 or 1 a retry is scheduled, and at
                    // attempt 2 the error is final.
                    if (adError.code == AdRequest.ERROR_CODE_NO_FILL
                        && attempt < MAX_NO_FILL_RETRIES) {
                        Log.w(TAG, "NO_FILL $adKey retry in ${NO_FILL_RETRY_DELAY_MS}ms")
                        handler.postDelayed({
                            // The timeout armed at the start keeps running across retries, so all
                            // attempts share one deadline.
                            if (pending.containsKey(adKey) &&
                                !activity.isFinishing && !activity.isDestroyed
                            ) startLoad(activity, adUnitId, adKey, attempt + 1)
                            else finish(adKey, false, adError.message)
                        }, NO_FILL_RETRY_DELAY_MS)
                        return
                    }
                    Log.e(TAG, "Preload failed: $adKey ${adError.message}")
                    finish(adKey, false, adError.message)
                }
            }
        )
    }

    private fun armTimeout(adKey: String) {
        // Guards against stacking a second timer for a key that is still loading.
        if (timeouts.containsKey(adKey)) return
        val timeout = Runnable {
            Log.e(TAG, "Preload timeout: $adKey")
            finish(adKey, false, "Timeout reached")
        }
        timeouts[adKey] = timeout
        handler.postDelayed(timeout, AdConst.AD_WAIT_TIME)
    }

    private fun finish(adKey: String, ok: Boolean, msg: String?) {
        // Removing both entries here makes finish idempotent, so a later timeout or callback finds
        // nothing left to do.
        timeouts.remove(adKey)?.let { handler.removeCallbacks(it) }
        pending.remove(adKey)?.forEach { it(ok, msg) }
    }

    fun showPreloaded(
        activity: Activity,
        adKey: String,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((String) -> Unit)? = null
    ): Boolean {
        // The ad is removed before the activity check, so on an invalid activity it is discarded
        // and true is still returned.
        val ad = preloadedAds.remove(adKey) ?: return false
        if (activity.isFinishing || activity.isDestroyed) {
            onFailure?.invoke("Activity not valid")
            return true
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Success means the user closed the ad, not that it was shown.
                Log.d(TAG, "Dismissed: $adKey"); onSuccess?.invoke()
            }
            override fun onAdFailedToShowFullScreenContent(e: AdError) {
                Log.e(TAG, "Show failed: $adKey ${e.message}"); onFailure?.invoke(e.message)
            }
            override fun onAdShowedFullScreenContent() { Log.d(TAG, "Shown: $adKey") }
            override fun onAdImpression() { Log.d(TAG, "Impression: $adKey") }
            override fun onAdClicked() { Log.d(TAG, "Clicked: $adKey") }
        }
        // Set before show so it is already in place when the ad takes the screen.
        AppOpenAdManager.skipNextShow = true
        ad.show(activity)
        return true
    }

    fun isPreloaded(adKey: String): Boolean = preloadedAds.containsKey(adKey)
    fun isLoading(adKey: String): Boolean = pending.containsKey(adKey)
    fun discard(adKey: String) { preloadedAds.remove(adKey) }

    /**
     * Waiting listeners are dropped without being called, and any load still running is not
     * cancelled.
     */
    fun clearAll() {
        preloadedAds.clear(); pending.clear()
        timeouts.values.forEach { handler.removeCallbacks(it) }
        timeouts.clear()
    }
}
