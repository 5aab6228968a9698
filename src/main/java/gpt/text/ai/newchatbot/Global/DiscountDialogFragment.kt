/*
 * Discount offer dialog built from a product id and a license key passed as arguments.
 * onViewCreated creates an IapConnector for that single subscription and registers a listener that
 * shows the fetched price, records a purchase or restore in PrefsManager and reports failures in a
 * toast. The save button starts the subscription flow. A countdown fills the days, hours, minutes
 * and seconds fields and restarts itself each time it runs out. onDestroyView cancels the timer
 * and removes the listener before the binding is dropped.
 */
package gpt.text.ai.newchatbot.Global

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import gpt.text.ai.newchatbot.Premimum.AppPurchase.DataWrappers
import gpt.text.ai.newchatbot.Premimum.AppPurchase.IapConnector
import gpt.text.ai.newchatbot.Premimum.AppPurchase.SubscriptionServiceListener
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentDiscountDialogBinding

// The discount offer shown once after the premium screen was closed without buying:
// subscribes to the given product through IapConnector, with a countdown
class DiscountDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_PRODUCT_ID = "product_id"
        private const val ARG_LICENSE_KEY = "license_key"
        private const val OFFER_DURATION = 8786000L

        /**
         * The ids go into the arguments Bundle, so productId and the license key are read back
         * from there even after the fragment is recreated.
         */
        fun newInstance(productId: String, licenseKey: String): DiscountDialogFragment {
            return DiscountDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PRODUCT_ID, productId)
                    putString(ARG_LICENSE_KEY, licenseKey)
                }
            }
        }
    }

    /**
     * Set by the caller; it is invoked after a purchase or restore is stored and before the dialog
     * closes.
     */
    var onPurchaseSuccess: (() -> Unit)? = null

    private var _binding: FragmentDiscountDialogBinding? = null
    private val binding get() = _binding!!
    private var iapConnector: IapConnector? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read once on first use; a missing argument gives an empty id.
     */
    private val productId by lazy { arguments?.getString(ARG_PRODUCT_ID).orEmpty() }

    private val subscriptionListener = object : SubscriptionServiceListener {
        override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) {
            // Shows only the first price listed for this product. The update is posted to the UI
            // thread, and it is skipped if the view is already gone.
            val price = iapKeyPrices[productId]?.firstOrNull()?.price ?: return
            activity?.runOnUiThread { _binding?.tvPrice?.text = price }
        }

        override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {
            onPurchased(purchaseInfo, R.string.subscription_activated)
        }

        override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
            onPurchased(purchaseInfo, R.string.subscription_restored)
        }

        // Clears the Pro flag; setSubscribed(false) also stores a null SKU.
        override fun onEmptySubscription(billingType: String) {
            PrefsManager.setSubscribed(false)
        }

        override fun onPurchaseFailed(purchaseInfo: DataWrappers.PurchaseInfo?, billingResponseCode: Int?) {
            val ctx = context ?: return
            // The text comes from Premimum_Activity.purchaseFailedMessage for the billing code;
            // nothing is shown while the fragment is detached.
            Toast.makeText(ctx, Premimum_Activity.purchaseFailedMessage(billingResponseCode), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shared by purchase and restore: stores Pro with the SKU, shows the given message, runs
     * onPurchaseSuccess, then closes. dismissAllowingStateLoss does not throw even if the activity
     * state is already saved.
     */
    private fun onPurchased(purchaseInfo: DataWrappers.PurchaseInfo, messageRes: Int) {
        PrefsManager.setSubscribed(true, purchaseInfo.sku)
        context?.let { Toast.makeText(it, messageRes, Toast.LENGTH_SHORT).show() }
        onPurchaseSuccess?.invoke()
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDiscountDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only this one subscription key is registered, with no consumable or non-consumable keys,
        // and logging is on.
        iapConnector = IapConnector(
            context = requireContext(),
            nonConsumableKeys = emptyList(),
            consumableKeys = emptyList(),
            subscriptionKeys = listOf(productId),
            key = arguments?.getString(ARG_LICENSE_KEY).orEmpty(),
            enableLogging = true
        )
        iapConnector?.addSubscriptionListener(subscriptionListener)

        binding.btnSave.setOnClickListener {
            // Starts the billing flow for the same productId whose price the listener shows.
            iapConnector?.subscribe(requireActivity(), productId)
        }
        binding.btnClose.setOnClickListener { dismiss() }

        startCountdownTimer()
    }

    /**
     * Cancels any earlier timer first, so at most one timer ticks at a time.
     */
    private fun startCountdownTimer() {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(OFFER_DURATION, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks that arrive after the view is gone do nothing.
                val b = _binding ?: return
                // The value is split with integer division and remainders; for example 90061000 ms
                // gives 01 days, 01 hours, 01 minutes and 01 seconds.
                b.tvDays.text = String.format("%02d", millisUntilFinished / 86400000)
                b.tvHrs.text = String.format("%02d", (millisUntilFinished % 86400000) / 3600000)
                b.tvMin.text = String.format("%02d", (millisUntilFinished % 3600000) / 60000)
                b.tvSec.text = String.format("%02d", (millisUntilFinished % 60000) / 1000)
            }

            override fun onFinish() {
                // The countdown starts again from OFFER_DURATION, so it repeats for as long as it
                // is not cancelled.
                startCountdownTimer()
            }
        }.start()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setDimAmount(0.8f)
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        // Cancelling here is required; otherwise onFinish would keep restarting the timer after
        // the view is gone.
        countDownTimer?.cancel()
        iapConnector?.removeSubscriptionListener(subscriptionListener)
        super.onDestroyView()
        _binding = null
    }
}
