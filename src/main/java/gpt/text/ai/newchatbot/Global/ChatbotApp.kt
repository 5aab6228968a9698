package gpt.text.ai.newchatbot.Global

import android.app.Application
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import gpt.text.ai.newchatbot.Ads.AdManager

/** The app's Application: starts the settings, PDFBox's resources and the ad layer (app-open ads) before any screen. */
class ChatbotApp : Application() {
    override fun onCreate() {
        super.onCreate()
        PrefsManager.init(this)
        PDFBoxResourceLoader.init(this)
        AdManager.initApp(this)
    }
}
