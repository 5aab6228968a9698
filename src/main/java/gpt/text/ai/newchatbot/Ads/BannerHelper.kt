/*
 * Loads an AdMob adaptive banner into a caller's container. The container is hidden when ads are
 * disallowed, when the unit id is blank, or when loading fails. The banner width is the display
 * width minus the horizontal system insets, converted to dp. The request adds a non-personalized
 * flag when consent does not allow ads, and a bottom collapsible flag when both the argument and
 * AdConst.show_banner_collapsible allow it. pause, resume and destroy act on the first AdView
 * child of the container, so they should be given the same container that loadBanner filled.
 */
package gpt.text.ai.newchatbot.Ads

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Adaptive full-width banner loader with optional bottom collapsible banner.
 */
object BannerHelper {

    /** Log filter: banner — `BannerHelper_Bot` */
    private const val TAG = "BannerHelper_Bot"

    /**
     * Loads adaptive banner into [container].
     *
     * @param activity host [android.app.Activity]
     * @param container target [ViewGroup]
     * @param adUnitId AdMob banner ad unit id
     * @param collapsible allow collapsible banner when [AdConst.show_banner_collapsible] is set
     */
    fun loadBanner(
        activity: Activity,
        container: ViewGroup,
        adUnitId: String,
        collapsible: Boolean = true,
        onLoaded: (() -> Unit)? = null,
        onFailed: ((String) -> Unit)? = null,
    ) {
        // The checks run before any AdView is built, so a refused or blank request leaves no ad
        // view behind.
        if (!AdConst.canShowAd(activity)) {
            container.visibility = View.GONE
            onFailed?.invoke("Ads disabled or user is premium")
            return
        }

        if (adUnitId.isBlank()) {
            Log.w(TAG, "Blank banner adUnitId")
            container.visibility = View.GONE
            onFailed?.invoke("Blank ad unit id")
            return
        }

        // Clearing first keeps a single AdView in the container, which findAdView relies on.
        container.removeAllViews()
        container.visibility = View.VISIBLE

        val adView = AdView(activity)
        adView.setAdSize(getAdaptiveAdSize(activity))
        adView.adUnitId = adUnitId
        container.addView(adView)

        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                // A click sets AppOpenAdManager.skipNextShow, and onAdOpened does the same.
                AppOpenAdManager.skipNextShow = true
            }

            override fun onAdImpression() {
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.e(TAG, "Banner failed: ${adError.message}")
                container.visibility = View.GONE
                onFailed?.invoke(adError.message)
            }

            override fun onAdLoaded() {
                Log.d(TAG, "Banner loaded")
                container.visibility = View.VISIBLE
                onLoaded?.invoke()
            }

            override fun onAdOpened() {
                AppOpenAdManager.skipNextShow = true
            }

            override fun onAdClosed() {
            }
        }

        // When AdsConsentManager.canRequestAds() is false, an "npa"="1" bundle is attached;
        // otherwise no extras bundle is made.
        val extras = if (!AdsConsentManager.canRequestAds()) {
            Bundle().apply {
                putString("npa", "1")
            }
        } else {
            null
        }

        val requestBuilder = AdRequest.Builder()
        extras?.let {
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, it)
        }

        if (collapsible && AdConst.show_banner_collapsible) {
            // When extras exist, the same bundle object gets the collapsible key, so "npa" and
            // "collapsible" travel together.
            val collapsibleExtras = (extras ?: Bundle()).apply {
                putString("collapsible", "bottom")
            }
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, collapsibleExtras)
        }

        adView.loadAd(requestBuilder.build())
    }

    private fun getAdaptiveAdSize(activity: Activity): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density
        var adWidthPixels = outMetrics.widthPixels.toFloat()

        // rootWindowInsets is null until the decor view is attached, and then the full display
        // width is used.
        val rootInsets = activity.window.decorView.rootWindowInsets
        if (rootInsets != null) {
            adWidthPixels -= (rootInsets.systemWindowInsetLeft + rootInsets.systemWindowInsetRight).toFloat()
        }

        // For example, 1080 px with no insets at density 2.75 gives 392 dp (the int cast
        // truncates).
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /** Pause banner [AdView] inside [container], if present. */
    fun pause(container: ViewGroup) {
        findAdView(container)?.pause()
    }

    /** Resume banner [AdView] inside [container], if present. */
    fun resume(container: ViewGroup) {
        findAdView(container)?.resume()
    }

    /** Destroy and clear [container]. */
    fun destroy(container: ViewGroup) {
        // The AdView is destroyed before it is removed, so later pause or resume calls find
        // nothing.
        findAdView(container)?.destroy()
        container.removeAllViews()
    }

    private fun findAdView(container: ViewGroup): AdView? {
        // Only direct children are scanned, so an AdView nested inside another layout is not
        // found.
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child is AdView) return child
        }
        return null
    }
}
