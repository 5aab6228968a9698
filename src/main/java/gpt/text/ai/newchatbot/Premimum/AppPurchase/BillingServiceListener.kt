package gpt.text.ai.newchatbot.Premimum.AppPurchase

/**
 * Interface to tell various purchase events.
 */
interface BillingServiceListener {
    /**
     * This is called when a purchase has failed.
     *
     * @param purchaseInfo purchase information of the product
     * @param billingResponseCode the billing response code
     */
    fun onPurchaseFailed(purchaseInfo: DataWrappers.PurchaseInfo, billingResponseCode: Int?)

    /**
     * This is called when the product prices are fetched and updated.
     *
     * @param iapKeyPrices the new prices and product information
     */
    fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>)
}
