/*
 * Handles one native ad load attempt: no-fill errors under the retry cap schedule another
 * performLoad with a higher attempt, while other failures settle the request and hand null to
 * every waiting callback for the key.
 */
package gpt.text.ai.newchatbot.Ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import kotlin.random.Random

class NativeHelperPerformLoadAdLoaderClosure2 internal constructor(
    private val callbackCalled: BooleanArray,
    private val attempt: Int,
    private val customKey: String,
    private val timeoutRunnable: Runnable,
    private val context: Context,
    private val adUnitId: String
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Once the shared flag is set the request is settled, so late failures are ignored.
        if (callbackCalled[0]) return

        if (adError.code == AdRequest.ERROR_CODE_NO_FILL && attempt < NativeHelper.MAX_NO_FILL_RETRIES) {
            // retry after 1200..2000 ms
            val delay =
                NativeHelper.NO_FILL_RETRY_DELAY_MS + Random.nextLong(0, NativeHelper.NO_FILL_RETRY_JITTER_MAX_MS)
            Log.w(NativeHelper.TAG, "NO_FILL $customKey retry in ${delay}ms")

            NativeHelper.handler.postDelayed({
                // Rechecked because the flag may change during the delay; the retry reuses this
                // flag array and timeout runnable.
                if (!callbackCalled[0]) {
                    NativeHelper.performLoad(
                        context,
                        adUnitId,
                        customKey,
                        attempt + 1,
                        callbackCalled,
                        timeoutRunnable
                    )
                }
            }, delay)
        } else {
            // Set first so pending retries see the request as finished.
            callbackCalled[0] = true
            NativeHelper.handler.removeCallbacks(timeoutRunnable)
            Log.e(NativeHelper.TAG, "Failed $customKey: ${adError.message}")
            // Removing the key clears its waiters; without any, nothing runs.
            NativeHelper.loadingCallbacks.remove(customKey)?.forEach { it(null) }
        }
    }

    /**
     * Impressions and clicks are only logged.
     */
    override fun onAdImpression() {
        Log.d(NativeHelper.TAG, "Impression: $customKey")
    }

    override fun onAdClicked() {
        Log.d(NativeHelper.TAG, "Clicked: $customKey")
    }
}
