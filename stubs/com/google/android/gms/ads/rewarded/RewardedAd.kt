// Stand-in for the Mobile Ads SDK's rewarded ads (see ../Ads.kt): showing one earns its reward.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.StandInAds
import com.google.android.gms.ads.StandInFullScreenAd

class RewardItem(val amount: Int, val type: String)

class RewardedAd private constructor(val adUnitId: String) : StandInFullScreenAd() {
    /**
     * Every ad grants a fixed reward of 1 "reward", whereas the SDK reports the amount and type
     * set for the ad unit.
     */
    val rewardItem = RewardItem(1, "reward")

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        present { listener.onUserEarnedReward(rewardItem) }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            StandInAds.load(adUnitId, { RewardedAd(adUnitId) }, callback::onAdLoaded, callback::onAdFailedToLoad)
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
