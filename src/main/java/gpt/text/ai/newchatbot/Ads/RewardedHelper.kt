/*
 * Caches Google Mobile Ads rewarded ads under caller-chosen keys and shows each one at most once.
 * preload merges concurrent requests for the same key into one load: it stores the callbacks in
 * pending and arms a single timeout, and startLoad may retry on no-fill. finish cancels that
 * timeout and runs every waiting callback once. showPreloaded takes the ad out of the cache before
 * showing it. The maps are unsynchronized, and the timeout and retry runnables run on the main
 * looper.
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
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

object RewardedHelper {

    private const val TAG = "Rewarded_Bot"

    private val preloadedAds = mutableMapOf<String, RewardedAd>()
    /**
     * A key is present here only while a load is in flight, which is what isLoading reports and
     * what the load callbacks check before acting.
     */
    private val pending =
        mutableMapOf<String, MutableList<(Boolean, String?) -> Unit>>()  // callbacks per adKey
    private val timeouts = mutableMapOf<String, Runnable>()               // timeout per adKey
    private val handler = Handler(Looper.getMainLooper())

    private const val MAX_NO_FILL_RETRIES = 2
    private const val NO_FILL_RETRY_DELAY_MS = 2_000L

    fun isPreloaded(adKey: String): Boolean = preloadedAds.containsKey(adKey)
    fun isLoading(adKey: String): Boolean = pending.containsKey(adKey)
    /**
     * Only drops the cached ad, so a load still in flight for this key can fill the cache again
     * afterwards.
     */
    fun discard(adKey: String) {
        preloadedAds.remove(adKey)
    }

    /**
     * Pending callbacks are dropped without being invoked. A retry that is already posted then
     * finds no pending key and calls finish, which does nothing.
     */
    fun clearAll() {
        preloadedAds.clear()
        pending.clear()
        timeouts.values.forEach(handler::removeCallbacks)
        timeouts.clear()
    }

    fun preload(
        activity: Activity,
        adUnitId: String,
        adKey: String,
        onLoaded: (() -> Unit)? = null,
        onFailed: ((String) -> Unit)? = null,
    ) {
        if (!AdConst.canShowAd(activity)) {
            onFailed?.invoke("Ads disabled") ; return
        }
        if (adUnitId.isBlank()) {
            onFailed?.invoke("Blank ad unit id"); return
        }
        if (preloadedAds.containsKey(adKey)) {
            Log.d(TAG, "Already preloaded: $adKey")
            onLoaded?.invoke(); return
        }

        val callback: (Boolean, String?) -> Unit = { ok, err ->
            if (ok) onLoaded?.invoke() else onFailed?.invoke(err ?: "Failed")
        }
        val existing = pending[adKey]
        if (existing != null) {
            Log.d(TAG, "Preload in-flight, subscribing: $adKey")
            existing.add(callback); return
        }

        // pending must be filled before startLoad, because both load callbacks ignore keys that
        // are missing from pending.
        pending[adKey] = mutableListOf(callback)
        armTimeout(adKey)
        startLoad(activity, adUnitId, adKey, attempt = 0)
    }

    private fun armTimeout(adKey: String) {
        // Keeps one timeout per key, so subscribers that join later do not extend the deadline.
        if (timeouts.containsKey(adKey)) return
        val r = Runnable {
            Log.e(TAG, "Preload timeout: $adKey")
            finish(adKey, false, "Timeout reached")
        }
        timeouts[adKey] = r
        handler.postDelayed(r, AdConst.AD_WAIT_TIME)
    }

    private fun startLoad(activity: Activity, adUnitId: String, adKey: String, attempt: Int) {
        Log.d(TAG, "Loading rewarded: $adKey (attempt ${attempt + 1})")

        RewardedAd.load(activity, adUnitId, AdsConsentManager.buildAdRequest(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    preloadedAds[adKey] = ad
                    Log.d(TAG, "Preloaded: $adKey")
                    // If the timeout already fired, subscribers were told it failed, but the ad
                    // still stays cached and showPreloaded can use it later.
                    if (pending.containsKey(adKey)) finish(adKey, true, null)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    if (!pending.containsKey(adKey)) return
                    // With MAX_NO_FILL_RETRIES = 2, attempts 0, 1 and 2 give at most three loads
                    // with two 2 s gaps between them. Any other error, or no-fill on attempt 2,
                    // fails at once.
                    if (adError.code == AdRequest.ERROR_CODE_NO_FILL && attempt < MAX_NO_FILL_RETRIES) {
                        Log.w(TAG, "NO_FILL $adKey retry in ${NO_FILL_RETRY_DELAY_MS}ms")
                        handler.postDelayed({
                            // This is checked again after the delay, since the timeout or clearAll
                            // may have settled the key in the meantime.
                            if (pending.containsKey(adKey)
                                && !activity.isFinishing && !activity.isDestroyed
                            ) startLoad(activity, adUnitId, adKey, attempt + 1)
                            else finish(adKey, false, adError.message)
                        }, NO_FILL_RETRY_DELAY_MS)
                    } else {
                        Log.e(TAG, "Preload failed: $adKey ${adError.message}")
                        finish(adKey, false, adError.message)
                    }
                }
            })
    }

    private fun finish(adKey: String, ok: Boolean, msg: String?) {
        // The timeout is removed first so it cannot later report a failure for a key that is
        // already settled.
        timeouts.remove(adKey)?.let(handler::removeCallbacks)
        pending.remove(adKey)?.forEach { it(ok, msg) }
    }

    fun showPreloaded(
        activity: Activity,
        adKey: String,
        onReward: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        onFailure: ((String) -> Unit)? = null,
    ): Boolean {
        // Returns false only when nothing is cached. Once it returns true the ad has been
        // consumed, even if it then fails to show.
        val ad = preloadedAds.remove(adKey) ?: return false
        if (activity.isFinishing || activity.isDestroyed) {
            onFailure?.invoke("Activity not valid"); return true
        }

        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                Log.d(TAG, "Shown: $adKey")
            }

            override fun onAdDismissedFullScreenContent() {
                Log.d(TAG, "Dismissed: $adKey"); onDismiss?.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(e: AdError) {
                Log.e(TAG, "Show failed: $adKey ${e.message}"); onFailure?.invoke(e.message)
            }

            override fun onAdImpression() {
                Log.d(TAG, "Impression: $adKey")
            }

            override fun onAdClicked() {
                Log.d(TAG, "Clicked: $adKey")
            }
        }

        AppOpenAdManager.skipNextShow = true
        // The lambda is the reward listener, so onReward fires separately from onDismiss and may
        // not fire at all.
        ad.show(activity) { onReward?.invoke() }
        return true
    }
}
