/*
 * Runs a caller's generation action behind an ad, or straight away when AdConst.canShowAd says no
 * ads may be shown. It first tries a rewarded ad, then an interstitial, and each ad that completes
 * raises a shared counter. Once that counter reaches the premium threshold, the premium screen
 * opens instead and the action is held. The calling activity must then call onResumeAfterPremium
 * when it resumes to release the held action. The counter, the held callback and the waiting flag
 * live in this singleton and are shared by every caller.
 */
package gpt.text.ai.newchatbot.Ads

import android.app.Activity
import android.content.Intent
import android.util.Log

import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity

object GenerationAdGate {

    private const val TAG = "GenAdGate_Bot"

    /**
     * Delegated, so every read and write goes straight to PrefsManager.trialsUsed.
     */
    private var adsShownCount by PrefsManager::trialsUsed
    /**
     * Set only on the premium path and cleared as soon as onResumeAfterPremium takes it, so at
     * most one action waits at a time.
     */
    private var pendingProceed: (() -> Unit)? = null
    private var awaitingPremiumReturn = false

    fun gate(activity: Activity, onProceed: () -> Unit) {
        if (!AdConst.canShowAd(activity)) {
            onProceed()
            return
        }
        // If the threshold were 3, the three dismissed ads count 0→3, and the fourth call resets
        // the count to 0 and opens premium instead of showing an ad.
        if (adsShownCount >= AdConst.generation_ad_premium_threshold) {
            adsShownCount = 0
            pendingProceed = onProceed
            awaitingPremiumReturn = true
            openPremium(activity)
                    // Warms both ad caches while the premium screen is up, so the held action
                    // finds an ad ready when it is gated again.
                    preload(activity)
            return
        }

        DialogUtil.showAdLoadingDialog(activity)
        tryRewarded(activity, onProceed)
    }


    /**
     * Returns true only when a held callback was run or gated again. The callback is cleared
     * before the activity check, so a finishing or destroyed activity drops it for good.
     */
    fun onResumeAfterPremium(activity: Activity): Boolean {
        if (!awaitingPremiumReturn) return false
        awaitingPremiumReturn = false
        val cb = pendingProceed
        pendingProceed = null
        if (cb == null) return false
        if (activity.isFinishing || activity.isDestroyed) return false

        if (!AdConst.canShowAd(activity)) {
            cb()
        } else {
            // The counter was reset to 0 on the premium path, so this normally goes on to the ad
            // flow rather than back to premium.
            gate(activity, cb)
        }
        return true
    }

    fun preload(activity: Activity) {
        if (!AdConst.canShowAd(activity)) return
        // With the rewarded flag off, the unit id becomes an empty string rather than null.
        RewardedHelper.preload(
            activity,
            adUnitId = (if (AdConst.show_rewarded_generation) AdConst.rewarded_generation_id else null) ?: "",
            adKey = "rewarded_generation",
            onLoaded = { Log.d(TAG, "rewarded preloaded") },
            onFailed = { msg -> Log.e(TAG, "rewarded preload failed: $msg") }
        )
        InterstitialHelper.preload(
            activity,
            adUnitId = (if (AdConst.show_interstitial_generation) AdConst.interstitial_generation_id else null) ?: "",
            adKey = "inter_generation",
            onLoaded = { Log.d(TAG, "gen interstitial preloaded") },
            onFailed = { msg -> Log.e(TAG, "gen interstitial preload failed: $msg") }
        )
    }

    fun reset() {
        adsShownCount = 0
        pendingProceed = null
        awaitingPremiumReturn = false
    }

    // ---------- internals ----------

    private fun openPremium(activity: Activity) {
        val intent = Intent(activity, Premimum_Activity::class.java)
        intent.putExtra("from_trial_gate", true)
        activity.startActivity(intent)
    }

    /**
     * Terminal path once both ad types fail: the loading dialog is closed and premium opened, and
     * onProceed is not called here.
     */
    private fun bothFailed(activity: Activity) {
        DialogUtil.closeLoadingDialog()
        openPremium(activity)
        preload(activity)
    }

    /**
     * Called after a rewarded ad is consumed, so the next gate can find one cached.
     */
    private fun reloadRewarded(activity: Activity) {
        val id = if (AdConst.show_rewarded_generation) AdConst.rewarded_generation_id else null
        RewardedHelper.preload(activity, adUnitId = id ?: "", adKey = "rewarded_generation")
    }

    private fun reloadInterstitial(activity: Activity) {
        val id = if (AdConst.show_interstitial_generation) AdConst.interstitial_generation_id else null
        InterstitialHelper.preload(activity, adUnitId = id ?: "", adKey = "inter_generation")
    }

    /**
     * Show preloaded rewarded if cached, else load and show if loaded in time,
     * else fall back to interstitial flow.
     */
    private fun tryRewarded(activity: Activity, onProceed: () -> Unit) {
        // A cached ad skips the network wait; otherwise the load below races AdConst's timeout
        // inside the helper.
        if (RewardedHelper.isPreloaded("rewarded_generation")) {
            showRewarded(activity, onProceed)
            return
        }

        RewardedHelper.preload(
            activity,
            adUnitId = (if (AdConst.show_rewarded_generation) AdConst.rewarded_generation_id else null) ?: "",
            adKey = "rewarded_generation",
            onLoaded = {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    showRewarded(activity, onProceed)
                } else {
                    DialogUtil.closeLoadingDialog()
                    onProceed()
                }
            },
            onFailed = { tryInterstitial(activity, onProceed) }
        )
    }

    private fun showRewarded(activity: Activity, onProceed: () -> Unit) {
        // Closed before showing so the dialog never sits behind or over the full-screen ad.
        DialogUtil.closeLoadingDialog()
        val shown = RewardedHelper.showPreloaded(
            activity,
            "rewarded_generation",
            onReward = { Log.d(TAG, "reward earned") },
            onDismiss = {
                adsShownCount++
                onProceed()
                reloadRewarded(activity)
            },
            onFailure = {
                // rewarded failed to show -> fall back to interstitial
                tryInterstitial(activity, onProceed)
            }
        )
        // A false result means nothing was handed to the ad, so the interstitial path takes over.
        if (!shown) tryInterstitial(activity, onProceed)
    }

    /**
     * Same shape as tryRewarded, but its failure branches end in bothFailed instead of running the
     * action.
     */
    private fun tryInterstitial(activity: Activity, onProceed: () -> Unit) {
        if (InterstitialHelper.isPreloaded("inter_generation")) {
            showInterstitial(activity, onProceed)
            return
        }
        InterstitialHelper.preload(
            activity,
            adUnitId = (if (AdConst.show_interstitial_generation) AdConst.interstitial_generation_id else null) ?: "",
            adKey = "inter_generation",
            onLoaded = {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    showInterstitial(activity, onProceed)
                } else {
                    bothFailed(activity)
                }
            },
            onFailed = { bothFailed(activity) }
        )
    }

    private fun showInterstitial(activity: Activity, onProceed: () -> Unit) {
        // Closed before showing so the dialog is not left up behind the full-screen ad.
        DialogUtil.closeLoadingDialog()
        val shown = InterstitialHelper.showPreloaded(
            activity,
            "inter_generation",
            onSuccess = {
                adsShownCount++
                onProceed()
                reloadInterstitial(activity)
            },
            onFailure = { bothFailed(activity) }
        )
        // False means no cached ad was found under the key.
        if (!shown) bothFailed(activity)
    }
}
