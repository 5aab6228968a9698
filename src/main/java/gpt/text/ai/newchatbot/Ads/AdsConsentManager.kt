/*
 * Gathers user consent through Google's User Messaging Platform and starts the Mobile Ads SDK at
 * most once per process. It then builds ad requests that fall back to non-personalized ads when
 * consent does not allow ads. Both entry points, canRequestAds and buildAdRequest share
 * consentInformation. Until an entry point has run, consentInformation is null, so canRequestAds
 * reports false and buildAdRequest sends the npa extra. init is meant for a flow that waits on
 * onComplete, while initFromApplication shows no form and gives no completion callback.
 */
package gpt.text.ai.newchatbot.Ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

object AdsConsentManager {
    private const val TAG = "AdsConsent_Bot"
    /**
     * Stays null until init or initFromApplication runs; each of those calls replaces it.
     */
    private var consentInformation: ConsentInformation? = null
    private var initialized = false
    fun init(activity: Activity, onComplete: () -> Unit) {
        // When AdConst says ads cannot be shown, consent and SDK start-up are both skipped, but
        // onComplete still runs so the caller's flow continues.
        if (!AdConst.canShowAd(activity)) {
            onComplete()
            return
        }
        val params = ConsentRequestParameters.Builder().build()
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation?.requestConsentInfoUpdate(
            activity, params,
            {
                // The form is shown only if UMP requires one. The SDK starts only if consent then
                // allows ads. onComplete runs on both paths, including after a form error.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    if (formError != null) Log.d(TAG, "Consent form error: ${formError.message}")
                    if (consentInformation?.canRequestAds() == true) initMobileAds(activity)
                    onComplete()
                }
            },
            { error ->
                Log.d(TAG, "Consent update error: ${error.message}")
                // If the consent update fails, the SDK is started anyway. buildAdRequest still
                // decides on each request from canRequestAds.
                initMobileAds(activity)
                onComplete()
            }
        )
    }

    fun initFromApplication(context: Context, activity: Activity) {
        val params = ConsentRequestParameters.Builder().build()
        consentInformation = UserMessagingPlatform.getConsentInformation(context)
        // The SDK starts only if the consent already stored allows ads, or if the update fails.
        consentInformation?.requestConsentInfoUpdate(activity, params, {
            if (consentInformation?.canRequestAds() == true) initMobileAds(context)
        }, { error ->
            Log.d(TAG, "Consent update (App) error: ${error.message}")
            initMobileAds(context)
        })
    }

    private fun initMobileAds(context: Context) {
        if (initialized) return
        MobileAds.initialize(context) { initStatus ->
            val map = initStatus.adapterStatusMap
            for ((adapter, status) in map) {
                Log.d(TAG, "🧩 Adapter: $adapter | state=${status.initializationState} | latency=${status.latency}ms | ${status.description}")
            }
        }
        // The flag is set as soon as initialize is called, before its completion callback fires,
        // so any later call from either entry point returns early.
        initialized = true
        Log.d(TAG, "Mobile Ads SDK initialized")
    }

    fun showPrivacyOptions(activity: Activity) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
            if (formError != null) Log.d(TAG, "Privacy form error: ${formError.message}")
        }
    }

    fun canRequestAds(): Boolean = consentInformation?.canRequestAds() == true

    fun buildAdRequest(): AdRequest {
        return if (consentInformation?.canRequestAds() == true) {
            AdRequest.Builder().build()
        } else {
            // Putting npa=1 in the AdMob adapter extras asks for non-personalized ads. This branch
            // is also taken before any consent lookup, while consentInformation is still null.
            val extras = Bundle().apply { putString("npa", "1") }
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        }
    }


}
