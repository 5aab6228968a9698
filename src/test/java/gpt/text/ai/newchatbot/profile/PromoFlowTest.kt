/*
 * Checks what PromoFlowManager.onAiResponseDelivered does for Pro and free users, using
 * AppOpenAdManager.skipNextShow as the sign that the generation interstitial was shown. The
 * interstitial is preloaded under the inter_generation key first. The Pro call runs before the
 * free one, so a shown ad cannot be mistaken for the Pro result. The finally block restores the
 * saved ad unit id and the free state, and empties the interstitial cache.
 */
package gpt.text.ai.newchatbot.profile

import android.app.Activity
import android.os.Looper
import gpt.text.ai.newchatbot.Ads.AdConst
import gpt.text.ai.newchatbot.Ads.AppOpenAdManager
import gpt.text.ai.newchatbot.Ads.InterstitialHelper
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.Global.PromoFlowManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What runs after each delivered AI answer: the ready generation interstitial, for free users only. */
@RunWith(RobolectricTestRunner::class)
class PromoFlowTest {

    @Test
    fun afterAnAnswerAFreeUserSeesTheReadyGenerationInterstitialAndAProUserNone() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrefsManager.init(activity)
        // Empties the interstitial cache so the preload below is the only entry.
        InterstitialHelper.clearAll()
        val unitId = AdConst.interstitial_generation_id
        AdConst.interstitial_generation_id = "ca-app-pub-3940256099942544/1033173712"
        try {
            InterstitialHelper.preload(activity, AdConst.interstitial_generation_id, "inter_generation")
            shadowOf(Looper.getMainLooper()).idle()
            // Cleared after preloading so that only the calls below can set it.
            AppOpenAdManager.skipNextShow = false

            PrefsManager.setSubscribed(true, "test")
            PromoFlowManager.onAiResponseDelivered(activity)
            assertFalse("a Pro user sees no ad", AppOpenAdManager.skipNextShow)

            PrefsManager.setSubscribed(false)
            PromoFlowManager.onAiResponseDelivered(activity)
            assertTrue("the interstitial was shown", AppOpenAdManager.skipNextShow)
            shadowOf(Looper.getMainLooper()).idle()
            // Idling lets the reload that follows a shown ad finish, so the key is preloaded
            // again.
            assertTrue("the next one is readied", InterstitialHelper.isPreloaded("inter_generation"))
        } finally {
            AdConst.interstitial_generation_id = unitId
            PrefsManager.setSubscribed(false)
            InterstitialHelper.clearAll()
        }
    }
}
