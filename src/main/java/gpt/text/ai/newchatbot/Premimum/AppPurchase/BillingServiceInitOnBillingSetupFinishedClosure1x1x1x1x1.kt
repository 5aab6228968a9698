package gpt.text.ai.newchatbot.Premimum.AppPurchase

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that queries the user's existing purchases once billing setup has finished.
 */
internal class BillingServiceInitOnBillingSetupFinishedClosure1x1x1x1x1(
    private val service: BillingService
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.queryPurchases()
    }
}
