package gpt.text.ai.newchatbot.Premimum.AppPurchase

/** What the billing service reports to the premium screen. */
class DataWrappers {

    /** A product's price for one of its offers, formatted by the store (e.g. "$4.99"). */
    data class ProductDetails(val price: String?)

    /** A verified purchase of product [sku]. */
    data class PurchaseInfo(val sku: String, val purchaseToken: String)
}
