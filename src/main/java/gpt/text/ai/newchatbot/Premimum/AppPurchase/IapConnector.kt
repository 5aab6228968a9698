package gpt.text.ai.newchatbot.Premimum.AppPurchase

import android.app.Activity
import android.content.Context

/**
 * The app's door to Play Billing: connects on creation and verifies every purchase against the
 * app's licence [key] (the Play Console's base64 RSA public key).
 */
class IapConnector(
    context: Context,
    nonConsumableKeys: List<String> = emptyList(),
    consumableKeys: List<String> = emptyList(),
    subscriptionKeys: List<String> = emptyList(),
    key: String? = null,
    enableLogging: Boolean = false,
) {
    private val billingService =
        BillingService(context.applicationContext, nonConsumableKeys + consumableKeys, subscriptionKeys)

    init {
        billingService.init(key, enableLogging)
    }

    fun addBillingClientConnectionListener(listener: BillingClientConnectionListener) =
        billingService.addBillingClientConnectionListener(listener)

    fun addSubscriptionListener(listener: SubscriptionServiceListener) = billingService.addSubscriptionListener(listener)

    fun removeSubscriptionListener(listener: SubscriptionServiceListener) =
        billingService.removeSubscriptionListener(listener)

    fun subscribe(activity: Activity, sku: String) = billingService.subscribe(activity, sku)
}
