/*
 * Drives the premium screen and the discount offer under Robolectric, where no billing store
 * answers. Each test starts free, and afterwards the Pro flag is reset and the discount
 * preferences are cleared, so state set by one test does not reach the next. The tests follow the
 * intents that MainActivity, HomeFragment and the generation ad gate start, and check which plan
 * card is highlighted. They confirm that subscribing from the screen or from the offer only shows
 * the billing-unavailable toast, and they check the links and what a Pro user is spared.
 */
package gpt.text.ai.newchatbot.profile

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.cardview.widget.CardView
import gpt.text.ai.newchatbot.Ads.AdConst
import gpt.text.ai.newchatbot.Ads.GenerationAdGate
import gpt.text.ai.newchatbot.Global.DiscountDialogFragment
import gpt.text.ai.newchatbot.Global.MainActivity
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.Home.HomeFragment
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The premium screen and the discount offer, with no store answering. */
@RunWith(RobolectricTestRunner::class)
class PremiumScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use fetches the preferences file named by the premium screen's
     * constant instead of keeping one instance.
     */
    private val discountPrefs get() = app.getSharedPreferences(Premimum_Activity.PREFS_NAME, Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        PrefsManager.init(app)
        // Tests assert on ads, the attempts counter and the discount, and these depend on the Pro
        // flag, so every test begins free.
        PrefsManager.setSubscribed(false)
    }

    @After
    fun tearDown() {
        PrefsManager.setSubscribed(false)
        // Removes the show-discount flag that closing the premium screen stores, so a MainActivity
        // built in a later test does not open the offer.
        discountPrefs.edit().clear().apply()
    }

    /**
     * Runs every task queued on the main looper, so posted callbacks, toasts and fragment
     * transactions happen before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds the premium screen through create, start and resume with the given intent. By default
     * the intent names only the activity.
     */
    private fun premium(intent: Intent = Intent(app, Premimum_Activity::class.java)) =
        Robolectric.buildActivity(Premimum_Activity::class.java, intent).setup().get()

    @Test
    fun opensFromHomeMainActivityAndTheGateShowingBothPlansWithYearlyPreselected() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.getPremiumText).performClick()
        // nextStartedActivity removes and returns the oldest recorded start, so each read straight
        // after a click picks up the intent that click started.
        val fromMain = shadowOf(main).nextStartedActivity
        // single() fails if Home is missing or appears more than once among the activity's
        // fragments.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.requireView().findViewById<View>(R.id.premhome).performClick()
        val fromHome = shadowOf(main).nextStartedActivity

        // no generation ad unit can load, so the gate sends the free user to premium
        val ids = AdConst.rewarded_generation_id to AdConst.interstitial_generation_id
        AdConst.rewarded_generation_id = ""
        AdConst.interstitial_generation_id = ""
        // Set only if the gate lets the action run. For a free user with no ad it must stay false.
        var proceeded = false
        // The finally puts the saved ad unit ids back and resets the gate even if gating throws,
        // so later tests see the normal ad settings.
        try {
            GenerationAdGate.gate(main) { proceeded = true }
            idle()
        } finally {
            AdConst.rewarded_generation_id = ids.first
            AdConst.interstitial_generation_id = ids.second
            GenerationAdGate.reset()
        }
        val fromGate = shadowOf(main).nextStartedActivity
        assertFalse(proceeded)
        // The gate marks its intent with this extra. The premium screen then receives that intent
        // when it is built from fromGate below.
        assertTrue(fromGate.getBooleanExtra("from_trial_gate", false))
        for (intent in listOf(fromMain, fromHome, fromGate)) {
            assertEquals(Premimum_Activity::class.java.name, intent.component!!.className)
        }

        val screen = premium(fromGate)
        val weekly = screen.findViewById<CardView>(R.id.cardWeekly)
        val yearly = screen.findViewById<CardView>(R.id.cardYearly)
        assertTrue(weekly.isShown && yearly.isShown)
        // Yearly is the preselected plan, so its card uses the primary color while the weekly card
        // stays white.
        assertEquals(screen.getColor(R.color.primary), yearly.cardBackgroundColor.defaultColor)
        assertEquals(screen.getColor(android.R.color.white), weekly.cardBackgroundColor.defaultColor)
    }

    @Test
    fun withNoStoreSubscribingLeavesTheUserFreeAndSaysSo() {
        val screen = premium()
        // Weekly is picked before btnletsgo is pressed, so the request is for the plan that was
        // not preselected.
        screen.findViewById<View>(R.id.cardWeekly).performClick()
        screen.findViewById<View>(R.id.btnletsgo).performClick()
        idle()

        assertEquals(screen.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(PrefsManager.isPro())
        // After the failure the screen stays open instead of finishing.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun closingWithoutBuyingFlagsTheDiscountThatMainActivityShowsOnceOnItsNextResume() {
        val screen = premium()
        // Closing without a purchase does two things: it finishes the screen and it stores the
        // show-discount flag.
        screen.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(screen.isFinishing)
        assertTrue(discountPrefs.getBoolean(Premimum_Activity.KEY_SHOW_DISCOUNT, false))

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A fresh MainActivity reads the flag. Idling lets the dialog transaction commit before
        // the fragment is looked up by its tag.
        idle()
        val fm = controller.get().supportFragmentManager
        val offer = fm.findFragmentByTag("discount_dialog") as DiscountDialogFragment
        assertTrue(offer.dialog!!.isShowing)

        // the offer subscribes through the store too: none answers, the user stays free
        offer.requireView().findViewById<View>(R.id.btnSave).performClick()
        idle()
        assertEquals(app.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(PrefsManager.isPro())

        offer.requireView().findViewById<View>(R.id.btnClose).performClick()
        idle()
        // A second pause and resume gives MainActivity another chance to show the offer. Finding
        // no fragment with the tag shows that the flag was used up by the first showing.
        controller.pause().resume()
        idle()
        assertNull(fm.findFragmentByTag("discount_dialog"))
    }

    @Test
    fun aProUserSeesNoAdsNoAttemptsCounterAndNoDiscount() {
        // Stores the flag a free user would get after closing the premium screen, to prove that
        // Pro status suppresses the offer anyway.
        discountPrefs.edit().putBoolean(Premimum_Activity.KEY_SHOW_DISCOUNT, true).apply()
        PrefsManager.setSubscribed(true, "yearly_subscription")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Both the banner and the attempts counter must be GONE, not merely empty.
        assertEquals(View.GONE, main.findViewById<View>(R.id.bannerContainer).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.attemptsContainer).visibility)
        assertNull(main.supportFragmentManager.findFragmentByTag("discount_dialog"))
        assertFalse(AdConst.canShowAd(main))
    }

    @Test
    fun termsPrivacyAndManageSubscriptionOpenTheirLinks() {
        val screen = premium()
        val links = mapOf(
            R.id.tvTermsOfUse to "https://appmaker.example/terms",
            R.id.tvPrivacyPolicy to "https://appmaker.example/privacy",
            R.id.tvRestore to "https://play.google.com/store/account/subscriptions?package=gpt.text.ai.newchatbot",
        )
        // For each view, the started intent must be a VIEW intent for its address. Action and data
        // are compared as one pair, so a mismatch reports both.
        for ((id, url) in links) {
            screen.findViewById<View>(id).performClick()
            val opened = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to url, opened.action to opened.dataString)
        }
    }
}
