/*
 * Runs the billing connection and the Pro flag under Robolectric, where no billing store answers.
 * The first test builds an IapConnector for the weekly and yearly plans and records each
 * connection and subscription callback as a string. It then asks to subscribe to yearly and drains
 * the main looper so the posted callbacks have run before the list is checked. The second test
 * sets the subscribed flag directly and resets it in a finally block.
 */
package gpt.text.ai.newchatbot.premium

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient.BillingResponseCode
import gpt.text.ai.newchatbot.Ads.AdConst
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.Premimum.AppPurchase.BillingClientConnectionListener
import gpt.text.ai.newchatbot.Premimum.AppPurchase.DataWrappers
import gpt.text.ai.newchatbot.Premimum.AppPurchase.IapConnector
import gpt.text.ai.newchatbot.Premimum.AppPurchase.SubscriptionServiceListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingConnectionTest {

    @Test
    fun withNoStoreTheConnectionFailsAndTheUserStaysUnpaid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrefsManager.init(activity)
        // Callbacks append here. The list is sorted before comparing, so the check does not depend
        // on the order in which the connection and failure callbacks arrive.
        val events = mutableListOf<String>()
        // as Premimum_Activity connects
        val connector = IapConnector(activity, emptyList(), emptyList(), listOf("weekly", "yearly"), key = "", enableLogging = true)
        connector.addBillingClientConnectionListener(object : BillingClientConnectionListener {
            override fun onConnected(status: Boolean, billingResponseCode: Int) {
                events += "connected $status $billingResponseCode"
            }
        })
        connector.addSubscriptionListener(object : SubscriptionServiceListener {
            override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) { events += "prices" }
            override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) { events += "purchased" }
            override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) { events += "restored" }
            override fun onEmptySubscription(billingType: String) { events += "empty" }
            override fun onPurchaseFailed(purchaseInfo: DataWrappers.PurchaseInfo?, billingResponseCode: Int?) {
                events += "failed $purchaseInfo $billingResponseCode"
            }
        })
        connector.subscribe(activity, "yearly")
        // Runs the tasks queued on the main thread, so callbacks posted there have been delivered
        // before the assertions read the list.
        shadowOf(Looper.getMainLooper()).idle()

        val unavailable = BillingResponseCode.BILLING_UNAVAILABLE
        // Exactly two events may appear: a failed connection and a purchase failure with no
        // purchase info, both carrying BILLING_UNAVAILABLE. Any price, purchase, restore or
        // empty-subscription event makes the list differ.
        assertEquals(listOf("connected false $unavailable", "failed null $unavailable"), events.sorted())
        assertFalse(PrefsManager.isPro())
        // A user who stays free must still be eligible for ads.
        assertTrue(AdConst.canShowAd(activity))
    }

    @Test
    fun onlyATestsOwnCallMakesTheUserPro() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdConst.loadFromPrefs(activity)
        assertFalse(PrefsManager.isPro())
        PrefsManager.setSubscribed(true, "yearly")
        // The finally resets the flag even when an assertion fails, so a failure here cannot leave
        // a Pro user behind for later tests.
        try {
            assertTrue(PrefsManager.isPro())
            assertFalse("a Pro user sees no ads", AdConst.canShowAd(activity))
        } finally {
            PrefsManager.setSubscribed(false)
        }
    }
}
