/*
 * Wraps a Play Billing client. init connects, and after a successful setup it loads product
 * details for both key lists and launches a coroutine on Dispatchers.IO. Loaded details are cached
 * in productDetails, which subscribe needs, and their prices are sent to subscription listeners.
 * Purchases, whether new or found by queryPurchases, pass the signature check and are acknowledged
 * when needed before listeners hear of them. Every listener call is posted to the main thread over
 * a copy of the listener list.
 */
package gpt.text.ai.newchatbot.Premimum.AppPurchase

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Play Billing client behind IapConnector: product prices, the subscription flow, and the user's
 * purchases, each verified against the licence key before it is reported.
 */
class BillingService(
    private val context: Context,
    private val inAppKeys: List<String>,
    private val subscriptionKeys: List<String>,
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Assigned in init; any method that uses it before init throws.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Base64 public key used by isSignatureValid; without one, every purchase fails the check.
     */
    private var licenseKey: String? = null
    private var enableLogging = false
    /**
     * Keyed by product id and filled by queryProductDetails; subscribe reports ITEM_UNAVAILABLE
     * for a SKU that is not here yet.
     */
    private val productDetails = mutableMapOf<String, ProductDetails>()
    private val subscriptionListeners = mutableListOf<SubscriptionServiceListener>()
    private val connectionListeners = mutableListOf<BillingClientConnectionListener>()
    /**
     * All listener notifications go through this handler onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(key: String?, enableLogging: Boolean) {
        licenseKey = key
        this.enableLogging = enableLogging
        // Pending purchases are enabled for one-time products.
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient.startConnection(this)
    }

    fun addBillingClientConnectionListener(listener: BillingClientConnectionListener) {
        connectionListeners.add(listener)
    }

    fun addSubscriptionListener(listener: SubscriptionServiceListener) {
        subscriptionListeners.add(listener)
    }

    fun removeSubscriptionListener(listener: SubscriptionServiceListener) {
        subscriptionListeners.remove(listener)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val connected = billingResult.responseCode == BillingResponseCode.OK
        log("Billing setup finished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        // Listeners learn the outcome even when setup failed, together with the response code.
        onMain { connectionListeners.toList().forEach { it.onConnected(connected, billingResult.responseCode) } }
        if (!connected) return
        // Both queries start only after a successful connection; their results arrive
        // asynchronously and in either order.
        queryProductDetails(ProductType.SUBS, subscriptionKeys)
        queryProductDetails(ProductType.INAPP, inAppKeys)
        CoroutineScope(Dispatchers.IO).launch(block = BillingServiceInitOnBillingSetupFinishedClosure1x1x1x1x1(this))
    }

    /**
     * Listeners get false with SERVICE_DISCONNECTED; this method does not start a reconnect.
     */
    override fun onBillingServiceDisconnected() {
        log("Billing service disconnected")
        onMain {
            connectionListeners.toList().forEach { it.onConnected(false, BillingResponseCode.SERVICE_DISCONNECTED) }
        }
    }

    /** Reports the user's subscriptions held by the store as restored, or that there are none. */
    fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()
        // A query that does not return OK reports nothing to listeners.
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode != BillingResponseCode.OK) return@queryPurchasesAsync
            // Pending and unverified purchases are dropped first, so a store list holding only
            // those counts as empty.
            val owned = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && isSignatureValid(it) }
            if (owned.isEmpty()) notifySubscription { it.onEmptySubscription(ProductType.SUBS) }
            else processPurchases(owned, restored = true)
        }
    }

    fun subscribe(activity: Activity, sku: String) {
        if (!billingClient.isReady) {
            notifySubscription { it.onPurchaseFailed(null, BillingResponseCode.BILLING_UNAVAILABLE) }
            return
        }
        val details = productDetails[sku]
        // Only the first offer's token is used, so the purchase is made on the first offer the
        // store lists.
        val offerToken = details?.subscriptionOfferDetails?.firstOrNull()?.offerToken
        if (details == null || offerToken == null) {
            notifySubscription { it.onPurchaseFailed(null, BillingResponseCode.ITEM_UNAVAILABLE) }
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offerToken)
            .build()
        val result = billingClient.launchBillingFlow(
            activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
        )
        // A launch that does not return OK is reported at once; OK means the store screen opened,
        // and the outcome arrives later through onPurchasesUpdated.
        if (result.responseCode != BillingResponseCode.OK) {
            notifySubscription { it.onPurchaseFailed(null, result.responseCode) }
        }
    }

    /**
     * Any other response code, including a user cancel, and a null list are both reported as
     * onPurchaseFailed without purchase info.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases, restored = false)
        } else {
            log("Purchase failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
            notifySubscription { it.onPurchaseFailed(null, billingResult.responseCode) }
        }
    }

    private fun processPurchases(purchases: List<Purchase>, restored: Boolean) {
        for (purchase in purchases) {
            // The SKU is the purchase's first product id, or empty if it has none.
            val info = DataWrappers.PurchaseInfo(purchase.products.firstOrNull().orEmpty(), purchase.purchaseToken)
            // Pending purchases are skipped without any callback.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            if (!isSignatureValid(purchase)) {
                log("Purchase ${info.sku} has an invalid signature")
                // A failure is reported for that purchase alone, and the loop goes on with the
                // rest.
                notifySubscription { it.onPurchaseFailed(info, BillingResponseCode.ERROR) }
                continue
            }
            // Acknowledgement runs asynchronously and its result is only logged; listeners are
            // notified without waiting for it.
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient.acknowledgePurchase(params) { log("Acknowledged ${info.sku}: ${it.responseCode}") }
            }
            notifySubscription { if (restored) it.onSubscriptionRestored(info) else it.onSubscriptionPurchased(info) }
        }
    }

    private fun queryProductDetails(productType: String, productIds: List<String>) {
        // An empty list skips the query, so no price callback comes for that product type.
        if (productIds.isEmpty()) return
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params) { result, detailsList ->
            if (result.responseCode != BillingResponseCode.OK) return@queryProductDetailsAsync
            detailsList.forEach { productDetails[it.productId] = it }
            // A subscription gives one entry per offer, holding the formatted price of that
            // offer's last pricing phase; with a free trial followed by a monthly phase, the entry
            // is the monthly price. A one-time product gives a single entry with its one-time
            // price, which may be null.
            val prices = detailsList.associate { details ->
                details.productId to (details.subscriptionOfferDetails?.map {
                    DataWrappers.ProductDetails(it.pricingPhases.pricingPhaseList.lastOrNull()?.formattedPrice)
                } ?: listOf(DataWrappers.ProductDetails(details.oneTimePurchaseOfferDetails?.formattedPrice)))
            }
            // Each query reports only its own product type, so listeners get two separate price
            // callbacks when both lists are non-empty.
            notifySubscription { it.onPricesUpdated(prices) }
        }
    }

    /** True only when the purchase is signed by the key of the app's licence. */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        // A null or blank key fails the check before any key parsing.
        val key = licenseKey?.takeIf { it.isNotBlank() } ?: return false
        return try {
            // The key is decoded as X.509, and the original JSON bytes of the purchase are
            // verified against its base64 signature with SHA1withRSA; a malformed key or signature
            // throws and is caught below.
            val publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
            Signature.getInstance("SHA1withRSA").run {
                initVerify(publicKey)
                update(purchase.originalJson.toByteArray())
                verify(Base64.decode(purchase.signature, Base64.DEFAULT))
            }
        } catch (e: Exception) {
            log("Signature check failed: ${e.message}")
            false
        }
    }

    /**
     * Iterating over a copy lets listeners be added or removed during a callback.
     */
    private fun notifySubscription(event: (SubscriptionServiceListener) -> Unit) =
        onMain { subscriptionListeners.toList().forEach(event) }

    private fun onMain(action: () -> Unit) {
        mainHandler.post(action)
    }

    private fun log(message: String) {
        // Messages are written only when init enabled logging.
        if (enableLogging) Log.d(TAG, message)
    }

    private companion object {
        const val TAG = "BillingService"
    }
}
