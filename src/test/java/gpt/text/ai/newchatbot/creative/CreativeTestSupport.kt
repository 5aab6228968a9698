package gpt.text.ai.newchatbot.creative

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import gpt.text.ai.newchatbot.Ads.AdConst
import gpt.text.ai.newchatbot.Ads.GenerationAdGate
import gpt.text.ai.newchatbot.Global.PrefsManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/**
 * A free user with the generation ad units Remote Config serves (stubs/remote_config.properties): the generation
 * gate shows a stand-in ad first. Also drops FileProvider's roots cached by an earlier test's data directory.
 */
fun freeUserWithAds(context: Context) {
    // PrefsManager is initialised before anything is written through it.
    PrefsManager.init(context)
    PrefsManager.setSubscribed(false)
    AdConst.adsEnabled = true
    AdConst.show_rewarded_generation = true
    AdConst.rewarded_generation_id = "ca-app-pub-3940256099942544/5224354917"
    // Each test starts with the gate in its initial state, whatever an earlier test in the same
    // JVM did.
    GenerationAdGate.reset()
    // This reflects on a private static field, so getDeclaredField throws if the field name
    // differs in the androidx version in use.
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
}

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

/** The activity [from] started last, built and resumed. */
fun <T : Activity> next(from: Activity, type: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    // On failure, the message names the component that was actually started.
    check(intent?.component?.className == type.name) { "started ${intent?.component} instead of ${type.name}" }
    // The activity is built from the started intent itself, so its extras reach it.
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
