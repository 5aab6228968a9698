/*
 * Runs AdsRemoteConfig.init on the test application and drains the main looper, checking that the
 * completion callback sees the in-app default wait time and that AdConst afterwards holds the
 * served values.
 */
package gpt.text.ai.newchatbot.ads

import android.os.Looper
import gpt.text.ai.newchatbot.Ads.AdConst
import gpt.text.ai.newchatbot.Ads.AdsRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsRemoteConfigTest {

    @Test
    fun initAppliesTheDefaultsThenTheServedValues() {
        var waitAtComplete = 0L
        // The callback captures AD_WAIT_TIME at the moment it runs; the test expects that to come
        // before the served values replace the defaults.
        AdsRemoteConfig.init(RuntimeEnvironment.getApplication()) { waitAtComplete = AdConst.AD_WAIT_TIME }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("in-app default when the splash may go on", 30000L, waitAtComplete)
        assertTrue(AdsRemoteConfig.isReady())
        // stubs/remote_config.properties, as the console serves it
        assertEquals(20000L, AdConst.AD_WAIT_TIME)
        assertEquals(2000L, AdConst.splash_min_wait)
        assertFalse(AdConst.show_banner_collapsible)
        assertEquals("ca-app-pub-3940256099942544/5224354917", AdConst.rewarded_generation_id)
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdConst.interstitial_generation_id)
    }
}
