package gpt.text.ai.newchatbot.Premimum.AppPurchase

/**
 * Interface to tell the status of the billing connection.
 */
interface BillingClientConnectionListener {
    /**
     * This is called if the billing connection is open and initialised, or if there is some error.
     * @param status Whether the connection was successful or not
     */
    fun onConnected(status: Boolean, billingResponseCode: Int)
}
