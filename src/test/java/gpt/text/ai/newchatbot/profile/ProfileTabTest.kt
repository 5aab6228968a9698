/*
 * Tests the Profile tab inside MainActivity: choosing a language, the rate-us dialog and the
 * dark-mode switch. openProfile initialises preferences, builds MainActivity, switches to the
 * profile tab and waits until the fragment has a view. click presses a view and drains the main
 * looper so the resulting dialog, toast or intent exists before the checks. Language and night
 * mode go through AppCompatDelegate's process-wide settings, so tearDown resets both after every
 * test.
 */
package gpt.text.ai.newchatbot.profile

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import gpt.text.ai.newchatbot.Global.MainActivity
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.Language.LanguageActivity
import gpt.text.ai.newchatbot.Profile.Profile_Fragment
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.RateUs.RateUsDialog
import gpt.text.ai.newchatbot.RateUs.TinyDB
import gpt.text.ai.newchatbot.ai.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Profile tab's language change, rate us and dark mode. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // An empty locale list returns the app to the system language, undoing the French chosen
        // in the language test.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        // Undoes the dark-mode test's change, so later tests run with the night mode following the
        // system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun openProfile(): Profile_Fragment {
        PrefsManager.init(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.navigateToTab(MainActivity.TAB_PROFILE)
        var profile: Profile_Fragment? = null
        // The lookup runs inside the condition, so profile holds what the last evaluation found.
        // Once the condition passes it is non-null and has a view, which makes the !! below hold.
        waitFor {
            profile = main.supportFragmentManager.fragments.filterIsInstance<Profile_Fragment>().firstOrNull()
            profile?.view != null
        }
        return profile!!
    }

    private fun click(profile: Profile_Fragment, id: Int) {
        profile.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun changingTheLanguageFromProfileRestartsMainActivityInThatLocale() {
        val profile = openProfile()
        click(profile, R.id.languageCard)
        val toLanguage = shadowOf(profile.requireActivity()).nextStartedActivity
        // Opened from Profile, the language screen's intent carries no splash extra.
        assertFalse(toLanguage.hasExtra("splash"))

        val language = Robolectric.buildActivity(LanguageActivity::class.java, toLanguage).setup().get()
        val list = language.findViewById<RecyclerView>(R.id.applaungageRecyclerView)
        // The RecyclerView must be measured and laid out by hand, at 1080 by 4000 pixels, before
        // it binds a view holder for position 5. Without this, findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.cardView).performClick() // French
        language.findViewById<View>(R.id.confirmCheck).performClick()

        val restart = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // CLEAR_TASK on the restart intent drops the old task, together with its screens in the
        // previous language.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // the app's locale is AppCompat's per-app locale, which the system applies to the restarted screens
        assertEquals("fr", AppCompatDelegate.getApplicationLocales()[0]?.language)
        // Building MainActivity from the restart intent checks that it comes up in the new locale
        // without throwing.
        Robolectric.buildActivity(MainActivity::class.java, restart).setup()
    }

    @Test
    fun rateTwoOpensMailAndRateFiveTheStoreListingBothStoringIsRated() {
        val profile = openProfile()
        // TinyDB over the app context reads the rated flag that the dialog writes.
        val tinyDb = TinyDB(app)

        click(profile, R.id.rateusLayout)
        // The dialog is a child fragment of Profile and is found by its tag.
        var rate = profile.childFragmentManager.findFragmentByTag("rate_us") as RateUsDialog
        // Children are indexed from zero, so getChildAt(1) is the second option.
        rate.requireView().findViewById<ViewGroup>(R.id.options_container).getChildAt(1).performClick() // 2 stars
        rate.requireView().findViewById<View>(R.id.btn_rate_us).performClick()
        val mail = shadowOf(profile.requireActivity()).nextStartedActivity
        // A low rating starts a SENDTO intent whose data is only the mailto scheme, and it still
        // stores the rated flag.
        assertEquals(Intent.ACTION_SENDTO to "mailto:", mail.action to mail.dataString)
        assertTrue(tinyDb.getBoolean(RateUsDialog.IS_RATED))

        // once rated, Profile says so instead of asking again
        waitFor { profile.childFragmentManager.findFragmentByTag("rate_us") == null }
        click(profile, R.id.rateusLayout)
        assertEquals(app.getString(R.string.thanks_for_your_feedback_you_have_already_rated_us), ShadowToast.getTextOfLatestToast())
        assertNull(profile.childFragmentManager.findFragmentByTag("rate_us"))

        // Clearing the flag lets the dialog open again for the five-star path.
        tinyDb.putBoolean(RateUsDialog.IS_RATED, false)
        click(profile, R.id.rateusLayout)
        rate = profile.childFragmentManager.findFragmentByTag("rate_us") as RateUsDialog
        rate.requireView().findViewById<View>(R.id.btn_rate_us).performClick() // 5 stars is preselected
        val store = shadowOf(profile.requireActivity()).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=gpt.text.ai.newchatbot", store.dataString)
        assertTrue(tinyDb.getBoolean(RateUsDialog.IS_RATED))
    }

    @Test
    fun aLowRatingWithNoMailAppSaysSoInsteadOfClosingTheApp() {
        val profile = openProfile()
        // With activity checking on, Robolectric throws when an intent resolves to no activity, as
        // happens on a device with no mail app.
        shadowOf(app).checkActivities(true) // nothing here answers mailto:
        click(profile, R.id.rateusLayout)
        val rate = profile.childFragmentManager.findFragmentByTag("rate_us") as RateUsDialog
        rate.requireView().findViewById<ViewGroup>(R.id.options_container).getChildAt(1).performClick() // 2 stars
        rate.requireView().findViewById<View>(R.id.btn_rate_us).performClick()
        // That failure must surface as this toast.
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun darkModeSwitchesTheNightMode() {
        // AppCompat recreates every live activity on a night mode change: leave out those that earlier tests left alive
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null).let { (it as MutableCollection<*>).clear() }
        val profile = openProfile()
        val switch = profile.requireView().findViewById<Switch>(R.id.darkModeSwitch)
        assertFalse(switch.isChecked)

        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // A new MainActivity must come up with a night uiMode and with the recreated switch
        // checked.
        val night = openProfile()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        val recreated = night.requireView().findViewById<Switch>(R.id.darkModeSwitch)
        assertTrue(recreated.isChecked)

        // Turning the switch off sets the night mode to NO, not back to following the system.
        recreated.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
