package gpt.text.ai.newchatbot.Premimum.AppPurchase

/**
 * Interface to tell subscription events. All calls come on the main thread.
 */
interface SubscriptionServiceListener {
    /** The store's prices of the subscription keys, per product id. */
    fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>)

    /** A new subscription was bought and verified. */
    fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo)

    /** An existing, verified subscription was found when the store was queried. */
    fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo)

    /** The store holds no subscription of this user for [billingType]. */
    fun onEmptySubscription(billingType: String)

    /** A purchase failed, was cancelled or could not be started (no purchase info then). */
    fun onPurchaseFailed(purchaseInfo: DataWrappers.PurchaseInfo?, billingResponseCode: Int?)
}
