/*
 * Shows the subscription paywall, lets the user pick the weekly or yearly plan, and starts the
 * purchase through IapConnector. onCreate builds the view, selects the yearly plan, creates the
 * connector with both plan ids and wires the clicks. The connector then reports prices, purchases,
 * restores and failures back through subscriptionListener. Prices arrive as formatted strings and
 * are parsed here into per-day and per-month figures. A completed or restored purchase saves the
 * subscribed state in PrefsManager and closes the screen, while leaving without buying sets a
 * discount flag in shared preferences.
 */
package gpt.text.ai.newchatbot.Premimum

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.android.billingclient.api.BillingClient
import gpt.text.ai.newchatbot.Global.MainActivity
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.Premimum.AppPurchase.DataWrappers
import gpt.text.ai.newchatbot.Premimum.AppPurchase.IapConnector
import gpt.text.ai.newchatbot.Premimum.AppPurchase.SubscriptionServiceListener
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.ActivityPremimumBinding

class Premimum_Activity : AppCompatActivity() {
    companion object {
        /**
         * Shared-preferences file and key that flagDiscountIfNeeded writes when the user leaves
         * without buying.
         */
        const val PREFS_NAME = "discount_prefs"
        const val KEY_SHOW_DISCOUNT = "show_discount_dialog"

        /** The message for a failed purchase's billing response code. */
        fun purchaseFailedMessage(billingResponseCode: Int?): Int = when (billingResponseCode) {
            // Returns a string resource id, which Toast.makeText accepts directly; a null code, or
            // any code not matched here, falls to purchase_failed.
            BillingClient.BillingResponseCode.USER_CANCELED -> R.string.purchase_cancelled
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> R.string.network_error
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> R.string.already_subscribed
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> R.string.billing_unavailable
            else -> R.string.purchase_failed
        }
    }
    /**
     * Set just before closing on a purchase or restore, so a later close or back press on this
     * instance does not set the discount flag.
     */
    private var purchaseCompleted = false

    /**
     * Finishing the task's root activity would leave the app, so when this screen is the root it
     * first starts MainActivity; otherwise it just finishes back to the caller.
     */
    private fun closePremium() {
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    /**
     * Flags the discount only when this visit ended without a purchase and PrefsManager does not
     * already report pro; apply writes asynchronously, so the caller can finish right away.
     */
    private fun flagDiscountIfNeeded() {
        if (!purchaseCompleted && !PrefsManager.isPro()) {
            getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putBoolean(KEY_SHOW_DISCOUNT, true).apply()
        }
    }

    private lateinit var binding: ActivityPremimumBinding
    /**
     * Lazy because string resources need the activity's context, which is not ready while fields
     * are initialized.
     */
    private val weeklySubscriptionId by lazy { getString(R.string.weekly_id) }
    private val yearlySubscriptionId by lazy { getString(R.string.yearly_id) }

    /**
     * Null until setupBilling runs; the buy button reaches it through ?., so a call while it is
     * null does nothing.
     */
    private var iapConnector: IapConnector? = null
    /**
     * Starts false, matching the yearly default that setupUI applies.
     */
    private var isWeeklyPlanSelected = false

    /**
     * Receives callbacks from IapConnector; it is added in setupBilling and removed in onDestroy.
     */
    private val subscriptionListener = object : SubscriptionServiceListener {
        override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) {
            Log.d("IAP_KEYS", "All keys returned: ${iapKeyPrices.keys}")

            // Fall back to any key that looks like the plan when the configured id is missing
            val weeklyDetail = iapKeyPrices[weeklySubscriptionId]
                ?: iapKeyPrices.entries.firstOrNull { it.key.contains("weekly", true) }?.value

            // Uses the same fallback as weekly but accepts keys containing either yearly or
            // annual, ignoring case; each fallback takes the first match in the map's iteration
            // order.
            val yearlyDetail = iapKeyPrices[yearlySubscriptionId]
                ?: iapKeyPrices.entries.firstOrNull { it.key.contains("yearly", true) || it.key.contains("annual", true) }?.value



            // Posts to the UI thread because updatePricing writes to views; a null detail leaves
            // that plan's texts unchanged.
            runOnUiThread { updatePricing(weeklyDetail, yearlyDetail) }
        }

        override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {
            purchaseCompleted = true
            // Stores the bought product id together with the subscribed flag.
            PrefsManager.setSubscribed(true, purchaseInfo.sku)
            Toast.makeText(
                this@Premimum_Activity,
                getString(R.string.subscription_activated),
                Toast.LENGTH_SHORT
            ).show()
            closePremium()
        }

        // Handled the same way as a new purchase, with a different toast.
        override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
            purchaseCompleted = true
            PrefsManager.setSubscribed(true, purchaseInfo.sku)
            Toast.makeText(
                this@Premimum_Activity,
                getString(R.string.subscription_restored),
                Toast.LENGTH_SHORT
            ).show()
            closePremium()
        }

        override fun onEmptySubscription(billingType: String) {
            // No subscription was found for this billing type, so any stored subscribed state is
            // cleared.
            PrefsManager.setSubscribed(false)
        }

        override fun onPurchaseFailed(purchaseInfo: DataWrappers.PurchaseInfo?, billingResponseCode: Int?) {
            // Only a toast is shown; the screen stays open so the user can retry or pick the other
            // plan.
            Toast.makeText(this@Premimum_Activity, purchaseFailedMessage(billingResponseCode), Toast.LENGTH_SHORT).show()
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialised first, since the close and back handlers read PrefsManager.isPro.
        PrefsManager.init(this)
        binding = ActivityPremimumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding must exist before these run, because each setup step touches its views.
        setupUI()
        setupBilling()
        setupClicks()

        // Same exit as the back callback in setupClicks: flag the discount, then go to
        // MainActivity if this is the task root.
        binding.btnClose.setOnClickListener {
            flagDiscountIfNeeded()
            if (isTaskRoot) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else finish()
        }

        binding.tvTermsOfUse.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://appmaker.example/terms")))
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://appmaker.example/privacy")))
        }

        // Restore opens the store's subscription management page for this package instead of
        // querying purchases, and launches it with FLAG_ACTIVITY_NEW_TASK.
        binding.tvRestore.setOnClickListener {
            val url = "https://play.google.com/store/account/subscriptions?package=$packageName"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }
    /**
     * selectWeekly and selectYearly mirror each other. The chosen card gets the primary
     * background, the selected check and white text, the other card gets a white background and
     * black text, and the badges swap styles. Any view added to a card must be set in both.
     */
    private fun selectWeekly() {
        isWeeklyPlanSelected = true
        binding.cardWeekly.setCardBackgroundColor(getColor(R.color.primary))
        binding.checkWeekly.setImageResource(R.drawable.ic_check_selected)
        binding.tvWeeklyPrice.setTextColor(getColor(android.R.color.white))
        binding.cardYearly.setCardBackgroundColor(getColor(android.R.color.white))
        binding.checkYearly.setImageResource(R.drawable.ic_check_unselected)
        binding.weeklytext.setTextColor(getColor(R.color.white))
        binding.tvYearlyPrice.setTextColor(getColor(R.color.black))
        binding.tvWeeklyPerDay.setTextColor(getColor(android.R.color.white))
        binding.badgeWeekly.setBackgroundResource(R.drawable.badge_white)
        binding.badgeYearly.setBackgroundResource(R.drawable.badge_black)
        binding.badgeWeekly.setTextColor(getColor(R.color.primary))
        binding.tvYearlyPerMonth.setTextColor(getColor(R.color.black))
        binding.badgeYearly.setTextColor(getColor(R.color.white))
        binding.yearlytext.setTextColor(getColor(R.color.black))
    }

    private fun selectYearly() {
        isWeeklyPlanSelected = false
        binding.cardYearly.setCardBackgroundColor(getColor(R.color.primary))
        binding.checkYearly.setImageResource(R.drawable.ic_check_selected)
        binding.tvYearlyPrice.setTextColor(getColor(android.R.color.white))
        binding.cardWeekly.setCardBackgroundColor(getColor(android.R.color.white))
        binding.checkWeekly.setImageResource(R.drawable.ic_check_unselected)
        binding.weeklytext.setTextColor(getColor(R.color.black))
        binding.tvYearlyPerMonth.setTextColor(getColor(android.R.color.white))
        binding.tvWeeklyPrice.setTextColor(getColor(R.color.black))
        binding.yearlytext.setTextColor(getColor(R.color.white))
        binding.badgeWeekly.setBackgroundResource(R.drawable.badge_black)
        binding.badgeYearly.setBackgroundResource(R.drawable.badge_white)
        binding.badgeWeekly.setTextColor(getColor(R.color.white))
        binding.tvWeeklyPerDay.setTextColor(getColor(R.color.black))
        binding.badgeYearly.setTextColor(getColor(R.color.primary))
    }

    private fun setupBilling() {
        val licenseKey = getString(R.string.license_key)

        // Registers both plan ids as subscription keys and no one-time products, with logging
        // enabled.
        iapConnector = IapConnector(
            context = this,
            nonConsumableKeys = emptyList(),
            consumableKeys = emptyList(),
            subscriptionKeys = listOf(weeklySubscriptionId, yearlySubscriptionId),
            key = licenseKey,
            enableLogging = true
        )

        iapConnector?.addSubscriptionListener(subscriptionListener)
    }


    private fun setupClicks() {
        binding.cardWeekly.setOnClickListener { selectWeekly() }
        binding.cardYearly.setOnClickListener { selectYearly() }
        binding.btnletsgo.setOnClickListener {
            val selectedId = if (isWeeklyPlanSelected) weeklySubscriptionId else yearlySubscriptionId
            // Subscribes to the id of whichever card was selected last.
            iapConnector?.subscribe(this, selectedId)
        }

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this) {
            flagDiscountIfNeeded()
            if (isTaskRoot) {
                startActivity(Intent(this@Premimum_Activity, MainActivity::class.java))
                finish()
            } else finish()
        }
    }

    private fun setupUI() {

        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val sys = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(sys.left, sys.top, sys.right, sys.bottom)
            insets
        }
        selectYearly()
    }

    /**
     * Only the first ProductDetails in each list is shown. The price string is stripped to digits
     * and dots for the amount, and to everything else for the currency. For example, $4.99 weekly
     * gives 4.99 / 7 = 0.7128, shown as $0.71 Per Day.
     */
    private fun updatePricing(
        weeklyProduct: List<DataWrappers.ProductDetails>?,
        yearlyProduct: List<DataWrappers.ProductDetails>?
    ) {
        weeklyProduct?.firstOrNull()?.let {
            binding.tvWeeklyPrice.text = it.price

            val weeklyAmount =
                it.price?.replace("[^0-9.]".toRegex(), "")?.toDoubleOrNull()
            val currency = it.price?.replace("[0-9.,]".toRegex(), "")?.trim()

            weeklyAmount?.let { amount ->
                binding.tvWeeklyPerDay.text =
                    "$currency${"%.2f".format(amount / 7)} Per Day"
            }
        }

        yearlyProduct?.firstOrNull()?.let {
            binding.tvYearlyPrice.text = it.price

            val yearlyAmount =
                it.price?.replace("[^0-9.]".toRegex(), "")?.toDoubleOrNull()
            val currency = it.price?.replace("[0-9.,]".toRegex(), "")?.trim()

            yearlyAmount?.let { amount ->
                binding.tvYearlyPerMonth.text =
                    "$currency${"%.2f".format(amount / 12)} Per Month"
            }
        }
    }

    override fun onDestroy() {
        // Unregisters the listener that setupBilling added, before the activity is torn down.
        iapConnector?.removeSubscriptionListener(subscriptionListener)
        super.onDestroy()
    }
}
