package gpt.text.ai.newchatbot.Global

import android.app.Activity
import gpt.text.ai.newchatbot.Ads.AdConst
import gpt.text.ai.newchatbot.Ads.GenerationAdGate
import gpt.text.ai.newchatbot.Ads.InterstitialHelper

/**
 * Runs after each delivered AI answer (chat, image, logo, essay): for a user who may see ads,
 * shows the generation interstitial that GenerationAdGate.preload readied, then readies the next.
 * Nothing is loaded or awaited here, so an answer is never held back by an ad.
 */
object PromoFlowManager {

    private const val AD_KEY = "inter_generation"

    fun onAiResponseDelivered(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        if (!AdConst.canShowAd(activity) || !AdConst.show_interstitial_generation) return
        if (!InterstitialHelper.isPreloaded(AD_KEY)) return

        InterstitialHelper.showPreloaded(
            activity,
            AD_KEY,
            onSuccess = { GenerationAdGate.preload(activity) },
            onFailure = { GenerationAdGate.preload(activity) }
        )
    }
}
