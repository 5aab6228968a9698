package gpt.text.ai.newchatbot.creative

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import gpt.text.ai.newchatbot.Ads.AdsRemoteConfig
import gpt.text.ai.newchatbot.Ads.GenerationAdGate
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The device is online (NetworkMonitor asks for an internet-capable active network), or not. */
fun setOnline(context: Context, online: Boolean) {
    val cm = context.getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** A free user, with the ad settings the splash fetches: the generation gate shows a stand-in ad. */
fun freeUserWithAds(context: Context) {
    AdsRemoteConfig.init(context) { }
    shadowOf(Looper.getMainLooper()).idle()
    GenerationAdGate.reset()
}

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

/** The activity [from] started last, built and resumed. */
fun <T : Activity> next(from: Activity, type: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    check(intent?.component?.className == type.name) { "started ${intent?.component} instead of ${type.name}" }
    return org.robolectric.Robolectric.buildActivity(type, intent).setup().get()
}

/** Robolectric answers MediaStore.Images.Media.getBitmap with a blank bitmap; the framework decodes the uri's stream. */
@Implements(MediaStore.Images.Media::class)
class DecodingMediaStoreImages {
    companion object {
        @JvmStatic
        @Implementation
        fun getBitmap(cr: ContentResolver, url: Uri): Bitmap = cr.openInputStream(url)!!.use { BitmapFactory.decodeStream(it) }
    }
}
