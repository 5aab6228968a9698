/*
 * Caches Google Mobile Ads native ads in memory under caller-chosen keys and renders them either
 * inline in a container or in a full-screen dialog. preloadNativeAd is the single loading path. It
 * returns a cached ad, joins a load already running for the same key, or starts performLoad under
 * a timeout. Whichever of the load result and the timeout runs first sets a shared one-element
 * flag and drains the key's callback list. The show methods read the same map: inline display may
 * keep or drop the entry, while full-screen display always takes it out and destroys it on close.
 * Both maps are plain mutable collections shared with the ad callbacks and with runnables posted
 * on the main-looper handler.
 */
package gpt.text.ai.newchatbot.Ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.WindowCompat

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import gpt.text.ai.newchatbot.R

import kotlin.math.abs

object NativeHelper {

  internal const val TAG = "NativeHelper_Bot"
  internal const val MAX_NO_FILL_RETRIES = 3
  internal const val NO_FILL_RETRY_DELAY_MS = 1200L
  internal const val NO_FILL_RETRY_JITTER_MAX_MS = 800L
  /**
   * An entry appears only after a successful load. It is removed by consumption, by full-screen
   * display, by a timeout, by destroyAd or by clearAds.
   */
  private val adMap = mutableMapOf<String, NativeAd>()
  /**
   * Schedules timeout runnables on the main looper; removeCallbacks needs the same Runnable
   * instance that was posted.
   */
  internal val handler = Handler(Looper.getMainLooper())

  // Track multiple callbacks per key
  internal val loadingCallbacks =
    mutableMapOf<String, MutableList<(NativeAd?) -> Unit>>()

  /**
   * Pending subscriber lists are dropped without being invoked. A load still running keeps its own
   * flag and can still store its ad afterwards.
   */
  fun clearAds() {
    adMap.values.forEach { it.destroy() }
    adMap.clear()
    loadingCallbacks.clear()
  }

  /**
   * Same as clearAds, but only for one key.
   */
  fun destroyAd(customKey: String) {
    adMap[customKey]?.destroy()
    adMap.remove(customKey)
    loadingCallbacks.remove(customKey)
  }

  fun preloadNativeAd(
      context: Context,
      adUnitId: String,
      customKey: String,
      onSuccess: ((NativeAd) -> Unit)? = null,
      onFailure: ((String) -> Unit)? = null
  ) {
    // These early exits leave the cache and the callback lists untouched, so the failure reaches
    // only this caller.
    if (!AdConst.canShowAd(context)) {
      onFailure?.invoke("Ads disabled")
      return
    }

    if (adUnitId.isBlank()) {
      Log.w(TAG, "Blank adUnitId for $customKey")
      onFailure?.invoke("Blank ad unit id")
      return
    }

    // Check cache first
    val cached = adMap[customKey]
    // A cache hit hands out the same instance without removing it; consuming it is up to the
    // caller.
    if (cached != null) {
      Log.d(TAG, "Already cached: $customKey")
      onSuccess?.invoke(cached)
      return
    }

    // Subscribe to existing in-flight request
    if (loadingCallbacks.containsKey(customKey)) {
      Log.d(TAG, "In-flight, subscribing: $customKey")
      loadingCallbacks[customKey]?.add { ad ->
        if (ad != null) {
          onSuccess?.invoke(ad)
        } else {
          onFailure?.invoke("Failed")
        }
      }
      return
    }

    // Start new load
    loadingCallbacks[customKey] = mutableListOf({ ad ->
      if (ad != null) {
        onSuccess?.invoke(ad)
      } else {
        onFailure?.invoke("Failed")
      }
    })

    // A one-element array lets the timeout runnable, the ad callback and the listener share one
    // mutable flag. The first to set it wins, and the others do nothing.
    val callbackCalled = booleanArrayOf(false)

    val timeoutRunnable = Runnable {
      if (!callbackCalled[0]) {
        callbackCalled[0] = true
        // Clears whatever is stored under the key so that stale state does not outlive a timed-out
        // request.
        adMap.remove(customKey)?.destroy()
        Log.e(TAG, "Preload timeout: $customKey")

        // Call all subscribers
        val callbacks = loadingCallbacks.remove(customKey)
        callbacks?.forEach { callback -> callback(null) }
      }
    }

    // AD_WAIT_TIME counts from here and covers every attempt made with this flag and runnable, not
    // each attempt separately.
    handler.postDelayed(timeoutRunnable, AdConst.AD_WAIT_TIME)

    // The loader is given the application context rather than the caller's context. The attempt
    // counter starts at 0.
    performLoad(context.applicationContext, adUnitId, customKey, 0, callbackCalled, timeoutRunnable)
  }

  /**
   * Builds one request with muted, click-to-expand video. attempt is used here only for logging
   * and is handed to the listener together with the flag, the runnable, the context and the unit
   * id.
   */
  internal fun performLoad(
      context: Context,
      adUnitId: String,
      customKey: String,
      attempt: Int,
      callbackCalled: BooleanArray,
      timeoutRunnable: Runnable
  ) {
    val videoOptions =
        VideoOptions.Builder()
            .setStartMuted(true)
            .setClickToExpandRequested(true)
            .build()

    val nativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

    val adLoader =
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd ->
              if (callbackCalled[0]) {
                // An ad arriving after the timeout or another result has already fired is
                // destroyed instead of cached.
                nativeAd.destroy()
                return@forNativeAd
              }

              // Destroys any existing entry for the key before replacing it.
              adMap[customKey]?.destroy()
              adMap[customKey] = nativeAd
              callbackCalled[0] = true
              // Cancels the timeout so that it cannot remove the entry just stored.
              handler.removeCallbacks(timeoutRunnable)
              // attempt is zero-based, so the first attempt logs "attempt 1".
              Log.d(TAG, "Loaded $customKey (attempt ${attempt + 1})")

              // Call all subscribers
              val callbacks = loadingCallbacks.remove(customKey)
              callbacks?.forEach { callback -> callback(nativeAd) }
            }
            .withAdListener(
                NativeHelperPerformLoadAdLoaderClosure2(
                    callbackCalled, attempt, customKey, timeoutRunnable, context, adUnitId
                )
            )
            .withNativeAdOptions(nativeAdOptions)
            .build()

    adLoader.loadAd(AdsConsentManager.buildAdRequest())
  }

  /**
   * True only for cached ads; a load still in flight counts as not loaded.
   */
  fun isLoaded(customKey: String): Boolean {
    return adMap.containsKey(customKey)
  }

  fun getAd(customKey: String): NativeAd? {
    return adMap[customKey]
  }

  /**
   * Shows a cached ad at once, or shows the shimmer, loads, and then renders or hides everything.
   * onShown or onFailed runs at most once per call.
   */
  fun showOrLoadNative(
      activity: Activity,
      container: ViewGroup,
      shimmerContainer: ShimmerFrameLayout?,
      adUnitId: String,
      customKey: String,
      layoutResId: Int = R.layout.ad_native_media_one_layout,
      consume: Boolean = true,
      onShown: (() -> Unit)? = null,
      onFailed: (() -> Unit)? = null
  ): Unit {
    if (!AdConst.canShowAd(activity) || adUnitId.isBlank()) {
      container.setVisibility(View.GONE)
      if (shimmerContainer != null) {
        shimmerContainer.setVisibility(View.GONE)
      }
      onFailed?.invoke()
      return
    }

    val cached = adMap[customKey]

    // With consume set to true, the map entry is dropped but the ad is not destroyed, because the
    // rendered view still uses it; the next call for this key loads a new ad. With consume set to
    // false, the same ad can be rendered into several containers.
    if (cached != null) {
      if (shimmerContainer != null) {
        shimmerContainer.stopShimmer()
        shimmerContainer.setVisibility(View.GONE)
      }
      renderAd(activity, cached, container, layoutResId)
      if (consume) {
        adMap.remove(customKey)
      }
      onShown?.invoke()
      return
    }

    if (shimmerContainer != null) {
      shimmerContainer.setVisibility(View.VISIBLE)
      shimmerContainer.startShimmer()
    }
    // The container becomes visible before any result, so the shimmer area is on screen while
    // waiting.
    container.setVisibility(View.VISIBLE)

    preloadNativeAd(
        activity,
        adUnitId,
        customKey,
        onSuccess = { loadedAd ->
          if (activity.isFinishing || activity.isDestroyed) return@preloadNativeAd
          if (shimmerContainer != null) {
            shimmerContainer.stopShimmer()
            shimmerContainer.setVisibility(View.GONE)
          }
          renderAd(activity, loadedAd, container, layoutResId)
          if (consume) {
            adMap.remove(customKey)
          }
          onShown?.invoke()
        },
        onFailure = {
          if (shimmerContainer != null) {
            shimmerContainer.stopShimmer()
            shimmerContainer.setVisibility(View.GONE)
          }
          container.setVisibility(View.GONE)
          onFailed?.invoke()
        }
    )
  }

  /**
   * Waits for an ad for at most maxWaitMs, which runs independently of AD_WAIT_TIME, so the
   * shorter of the two ends the wait. If maxWaitMs runs out first, onWaitEnd and onDismiss fire
   * while the load continues, and a late success stays cached because the success handler returns
   * before removing it.
   */
  fun showFullScreenNativeWhenReady(
      activity: Activity,
      adUnitId: String,
      customKey: String,
      layoutResId: Int = R.layout.ad_native_media_full_layout,
      swipeToDismiss: Boolean = false,
      maxWaitMs: Long = 5000L,
      onWaitStart: (() -> Unit)? = null,
      onWaitEnd: (() -> Unit)? = null,
      onDismiss: (() -> Unit)? = null
  ): Unit {
    if (!AdConst.canShowAd(activity) || adUnitId.isBlank()) {
      onDismiss?.invoke()
      return
    }

    // Removal means this call owns the ad, and the ad is destroyed on every exit from here on.
    val cachedAd = adMap.remove(customKey)

    if (cachedAd != null) {
      // On a cache hit, onWaitEnd is called even though onWaitStart never was.
      onWaitEnd?.invoke()
      if (activity.isFinishing || activity.isDestroyed) {
        cachedAd.destroy()
        onDismiss?.invoke()
        return
      }
      displayFullScreen(activity, cachedAd, layoutResId, swipeToDismiss, onDismiss)
      return
    }

    onWaitStart?.invoke()

    // Ensures the wait timer and the load result end the wait only once between them.
    val waitStoppedCalled = booleanArrayOf(false)

    val waitStoppedRunnable = Runnable {
      if (waitStoppedCalled[0]) return@Runnable
      waitStoppedCalled[0] = true
      onWaitEnd?.invoke()
      onDismiss?.invoke()
    }

    handler.postDelayed(waitStoppedRunnable, maxWaitMs)

    preloadNativeAd(
        activity,
        adUnitId,
        customKey,
        onSuccess = { loadedAd ->
          if (waitStoppedCalled[0]) return@preloadNativeAd
          waitStoppedCalled[0] = true
          handler.removeCallbacks(waitStoppedRunnable)
          adMap.remove(customKey)
          onWaitEnd?.invoke()
          if (activity.isFinishing || activity.isDestroyed) {
            loadedAd.destroy()
            onDismiss?.invoke()
            return@preloadNativeAd
          }
          displayFullScreen(activity, loadedAd, layoutResId, swipeToDismiss, onDismiss)
        },
        onFailure = {
          if (waitStoppedCalled[0]) return@preloadNativeAd
          waitStoppedCalled[0] = true
          handler.removeCallbacks(waitStoppedRunnable)
          onWaitEnd?.invoke()
          onDismiss?.invoke()
        }
    )
  }

  /**
   * Never loads: without a cached ad for the key it goes straight to onDismiss.
   */
  fun showFullScreenNative(
      activity: Activity,
      adUnitId: String,
      customKey: String,
      layoutResId: Int = R.layout.ad_native_media_full_layout,
      swipeToDismiss: Boolean = false,
      onDismiss: (() -> Unit)? = null
  ): Unit {
    if (!AdConst.canShowAd(activity) || adUnitId.isBlank()) {
      onDismiss?.invoke()
      return
    }

    val loadedAd = adMap.remove(customKey)
    if (loadedAd == null || activity.isFinishing || activity.isDestroyed) {
      loadedAd?.destroy()
      onDismiss?.invoke()
      return
    }

    displayFullScreen(activity, loadedAd, layoutResId, swipeToDismiss, onDismiss)
  }

  private fun displayFullScreen(
      activity: Activity,
      nativeAd: NativeAd,
      layoutResId: Int,
      swipeToDismiss: Boolean,
      onDismiss: (() -> Unit)?
  ) {
    if (activity.isFinishing || activity.isDestroyed) {
      nativeAd.destroy()
      onDismiss?.invoke()
      return
    }

    // Inflated with no parent, and the root must be a NativeAdView. Otherwise the ad is destroyed
    // and onDismiss is called.
    val adView =
        LayoutInflater.from(activity).inflate(layoutResId, null) as? NativeAdView
            ?: run {
              Log.e(TAG, "Full screen root is not a NativeAdView")
              nativeAd.destroy()
              onDismiss?.invoke()
              return
            }

    populateNativeAdView(nativeAd, adView)

    val dialog = Dialog(activity)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(adView)
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)

    // Makes the window transparent, edge-to-edge and full size, so the layout also draws behind
    // the system bars.
    val window = dialog.window
    if (window != null) {
      window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
      WindowCompat.setDecorFitsSystemWindows(window, false)
      window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
      window.statusBarColor = Color.TRANSPARENT
      window.navigationBarColor = Color.TRANSPARENT
    }

    // closeAd can be reached from the close button, from a swipe and from the dismiss listener.
    // dialog.dismiss itself fires that listener, so the flag keeps destroy and onDismiss to a
    // single run.
    val closeCalled = booleanArrayOf(false)

    fun closeAd() {
      if (closeCalled[0]) return
      closeCalled[0] = true
      try {
        // Exceptions from dismiss are ignored, so the ad is still destroyed and onDismiss still
        // runs.
        dialog.dismiss()
      } catch (e: Exception) {
      }
      nativeAd.destroy()
      onDismiss?.invoke()
    }

    adView.findViewById<View>(R.id.ad_close)?.setOnClickListener { closeAd() }
    dialog.setOnDismissListener { closeAd() }

    if (swipeToDismiss) {
      attachSwipeToDismiss(adView) { closeAd() }
    }

    // Sets AppOpenAdManager.skipNextShow just before the dialog appears; nothing in this object
    // clears it.
    AppOpenAdManager.skipNextShow = true

    dialog.show()
  }

  private fun renderAd(
      activity: Activity,
      nativeAd: NativeAd,
      container: ViewGroup,
      layoutResId: Int
  ) {
    // The inflation passes the container for layout parameters without attaching. On a wrong root,
    // only the container is hidden and the ad is left alone.
    val adView =
        LayoutInflater.from(activity).inflate(layoutResId, container, false) as? NativeAdView
            ?: run {
              Log.e(TAG, "Layout root is not a NativeAdView")
              container.setVisibility(View.GONE)
              return
            }

    populateNativeAdView(nativeAd, adView)

    // Replaces whatever the container showed before, such as an earlier ad view.
    container.removeAllViews()
    container.addView(adView)
    container.setVisibility(View.VISIBLE)
  }

  /**
   * Each asset view is optional and is skipped if its id is missing from the layout. Views are
   * registered on the NativeAdView before setNativeAd at the end.
   */
  private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
    adView.findViewById<ImageView>(R.id.ad_app_icon)?.let { iconView ->
      adView.iconView = iconView
      if (nativeAd.icon != null) {
        iconView.setImageDrawable(nativeAd.icon?.drawable)
        iconView.visibility = View.VISIBLE
      } else {
        iconView.visibility = View.GONE
      }
    }

    adView.findViewById<TextView>(R.id.ad_headline)?.let { headlineView ->
      adView.headlineView = headlineView
      // The headline is never hidden; a null headline becomes empty text.
      headlineView.text = nativeAd.headline ?: ""
    }

    adView.findViewById<TextView>(R.id.ad_body)?.let { bodyView ->
      adView.bodyView = bodyView
      if (!nativeAd.body.isNullOrEmpty()) {
        bodyView.text = nativeAd.body
        bodyView.visibility = View.VISIBLE
      } else {
        bodyView.visibility = View.GONE
      }
    }

    adView.findViewById<MediaView>(R.id.ad_media)?.let { mediaView ->
      adView.mediaView = mediaView
      if (nativeAd.mediaContent != null) {
        // A failure while setting the media content is logged and hides the media view instead of
        // failing the whole render.
        try {
          mediaView.setMediaContent(nativeAd.mediaContent)
          mediaView.visibility = View.VISIBLE
        } catch (e: Exception) {
          Log.e(TAG, "Media content error: ${e.message}")
          mediaView.visibility = View.GONE
        }
      } else {
        mediaView.visibility = View.GONE
      }
    }

    adView.findViewById<Button>(R.id.ad_call_to_action)?.let { ctaView ->
      adView.callToActionView = ctaView
      if (!nativeAd.callToAction.isNullOrEmpty()) {
        ctaView.text = nativeAd.callToAction
        ctaView.visibility = View.VISIBLE
      } else {
        ctaView.visibility = View.GONE
      }
    }

    adView.setNativeAd(nativeAd)
  }

  /**
   * Distances are compared in pixels and velocities in pixels per second. For example, dx 120 at
   * velocityX 300 counts as a swipe, while dx 60 and dy 50 do not count at any speed.
   */
  private fun attachSwipeToDismiss(root: View, onSwipe: () -> Unit) {
    val threshold = 80f
    val velThreshold = 80f

    val detector =
        GestureDetector(
            root.context,
            object : GestureDetector.SimpleOnGestureListener() {
              // Returning true on the down event lets the detector follow the gesture through to
              // onFling.
              override fun onDown(e: MotionEvent): Boolean = true
              override fun onFling(
                  e1: MotionEvent?,
                  e2: MotionEvent,
                  velocityX: Float,
                  velocityY: Float
              ): Boolean {
                // The starting event can be null, and without it no distance can be measured.
                if (e1 == null) return false
                val dx = e2.x - e1.x
                val dy = e2.y - e1.y
                val isHorizontalSwipe =
                    abs(dx) > threshold && abs(velocityX) > velThreshold
                val isVerticalSwipe =
                    abs(dy) > threshold && abs(velocityY) > velThreshold
                if (isHorizontalSwipe || isVerticalSwipe) {
                  onSwipe.invoke()
                  return true
                }
                return false
              }
            }
        )

    // Returns the detector's result, which is true for every down event, so the root keeps
    // receiving the gesture.
    root.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
  }
}
