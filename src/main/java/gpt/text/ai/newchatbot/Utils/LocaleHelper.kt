package gpt.text.ai.newchatbot.Utils

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/** The app's own language, kept by AppCompat's per-app locales. */
object LocaleHelper {

    /** Language code of the chosen app language, or "" while the system language is used. */
    val currentLanguageCode: String
        get() = AppCompatDelegate.getApplicationLocales()[0]?.language.orEmpty()

    fun applyLocale(languageCode: String) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageCode))
    }
}
