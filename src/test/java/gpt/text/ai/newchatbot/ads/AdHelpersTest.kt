/*
 * Exercises RewardedHelper and InterstitialHelper under Robolectric: each test preloads an ad
 * under a slot key, drains the main looper so load callbacks run, then shows it and checks the
 * order of callbacks recorded in events. setUp clears both helpers' preloaded ads so no slot
 * carries over between tests, and JUnit gives each test a fresh events list.
 */
package gpt.text.ai.newchatbot.ads

import android.app.Activity
import android.os.Looper
import gpt.text.ai.newchatbot.Ads.AppOpenAdManager
import gpt.text.ai.newchatbot.Ads.InterstitialHelper
import gpt.text.ai.newchatbot.Ads.RewardedHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdHelpersTest {

    private lateinit var activity: Activity
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        RewardedHelper.clearAll()
        InterstitialHelper.clearAll()
    }

    /**
     * Load results arrive on the main looper; without idling, onLoaded and onFailed would not yet
     * have run when the assertions check them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun rewardedLoadsThenShowsReportingRewardThenDismiss() {
        RewardedHelper.preload(activity, "ca-app-pub-3940256099942544/5224354917", "rewarded_generation",
            onLoaded = { events += "loaded" }, onFailed = { events += "failed $it" })
        idle()
        assertTrue(RewardedHelper.isPreloaded("rewarded_generation"))

        val shown = RewardedHelper.showPreloaded(activity, "rewarded_generation",
            onReward = { events += "reward" }, onDismiss = { events += "dismissed" }, onFailure = { events += "show failed $it" })

        assertTrue(shown)
        // The full sequence is already in events when showPreloaded returns, so reward and
        // dismissal are reported before it completes here.
        assertEquals(listOf("loaded", "reward", "dismissed"), events)
        assertFalse("an ad is shown once", RewardedHelper.isPreloaded("rewarded_generation"))
    }

    @Test
    fun interstitialLoadsThenShowsAndReportsItsDismissal() {
        InterstitialHelper.preload(activity, "ca-app-pub-3940256099942544/1033173712", "inter_generation",
            onLoaded = { events += "loaded" }, onFailed = { events += "failed $it" })
        idle()
        // Reset first, so the later assertion shows that showing the interstitial set skipNextShow
        // itself.
        AppOpenAdManager.skipNextShow = false

        val shown = InterstitialHelper.showPreloaded(activity, "inter_generation",
            onSuccess = { events += "dismissed" }, onFailure = { events += "show failed $it" })

        assertTrue(shown)
        assertEquals(listOf("loaded", "dismissed"), events)
        assertTrue("no app open ad on the way back", AppOpenAdManager.skipNextShow)
    }

    @Test
    fun aBlankUnitIdFailsAndThereIsNothingToShow() {
        RewardedHelper.preload(activity, "", "rewarded_generation", onFailed = { events += "rewarded: $it" })
        // A whitespace-only id is rejected with the same message as an empty one.
        InterstitialHelper.preload(activity, " ", "inter_generation", onFailed = { events += "interstitial: $it" })
        idle()

        assertEquals(listOf("rewarded: Blank ad unit id", "interstitial: Blank ad unit id"), events)
        // A failed preload leaves nothing under the key, so showPreloaded reports false instead of
        // showing.
        assertFalse(RewardedHelper.showPreloaded(activity, "rewarded_generation"))
        assertFalse(InterstitialHelper.showPreloaded(activity, "inter_generation"))
    }
}
