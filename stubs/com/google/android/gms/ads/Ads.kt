// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which the registry does not
// serve. No ad network can be reached here: any request with a non-blank ad unit id loads a blank ad
// on the main thread, a blank id fails with ERROR_CODE_INVALID_REQUEST. Showing a full-screen ad
// reports shown, impression, (rewarded) the reward, then dismissed; a second show fails.
// Banners and natives load and show nothing. Only the members the app calls.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

internal object StandInAds {
    private val main = Handler(Looper.getMainLooper())

    /** Loads on the main thread as the SDK does: a blank ad for a non-blank id, else an error. */
    fun <T> load(adUnitId: String, make: () -> T, loaded: (T) -> Unit, failed: (LoadAdError) -> Unit) {
        main.post {
            if (adUnitId.isBlank()) failed(LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id", DOMAIN))
            else loaded(make())
        }
    }

    const val DOMAIN = "com.google.android.gms.ads"
}

/** Base of the stand-in's full-screen ads (interstitial, rewarded, app open). */
abstract class StandInFullScreenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    protected fun present(onReward: (() -> Unit)?) {
        val cb = fullScreenContentCallback
        if (shown) {
            cb?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown.", StandInAds.DOMAIN))
            return
        }
        shown = true
        cb?.onAdShowedFullScreenContent()
        cb?.onAdImpression()
        onReward?.invoke()
        cb?.onAdDismissedFullScreenContent()
    }
}

class AdRequest private constructor(val networkExtras: Map<Class<*>, Bundle>) {
    class Builder {
        private val extras = LinkedHashMap<Class<*>, Bundle>()
        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle) = apply {
            extras.getOrPut(adapterClass) { Bundle() }.putAll(networkExtras)
        }
        fun build() = AdRequest(extras)
    }

    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_INVALID_REQUEST = 1
        const val ERROR_CODE_NETWORK_ERROR = 2
        const val ERROR_CODE_NO_FILL = 3
    }
}

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

/** A banner: loads a blank ad and shows nothing. */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    var adSize: AdSize? = null
        private set

    fun setAdSize(size: AdSize) { adSize = size }

    fun loadAd(request: AdRequest) {
        StandInAds.load(adUnitId, {}, { adListener?.onAdLoaded(); adListener?.onAdImpression() },
            { adListener?.onAdFailedToLoad(it) })
    }

    fun pause() {}
    fun resume() {}
    fun destroy() { adListener = null }
}

class VideoOptions private constructor(val startMuted: Boolean, val clickToExpandRequested: Boolean) {
    class Builder {
        private var muted = true
        private var clickToExpand = false
        fun setStartMuted(startMuted: Boolean) = apply { muted = startMuted }
        fun setClickToExpandRequested(requested: Boolean) = apply { clickToExpand = requested }
        fun build() = VideoOptions(muted, clickToExpand)
    }
}

class MediaContent

/** Loads native ads for one ad unit: each load hands on one blank [NativeAd]. */
class AdLoader private constructor(
    private val adUnitId: String,
    private val onNativeAd: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    fun loadAd(request: AdRequest) {
        StandInAds.load(adUnitId, { NativeAd() }, { onNativeAd?.onNativeAdLoaded(it) },
            { adListener?.onAdFailedToLoad(it) })
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var onNativeAd: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onNativeAd = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun build() = AdLoader(adUnitId, onNativeAd, adListener)
    }
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(InitializationStatus(emptyMap())) }
    }
}
