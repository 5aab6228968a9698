/*
 * Drives the app under Robolectric from its launcher intent. Each test builds Splash and advances
 * the main looper's clock so delayed work runs. It then follows each screen's next activity with
 * next, which checks the class name and builds that activity from the same intent. The first test
 * walks a fresh install through language, five onboarding pages, feedback, avatar and premium to
 * MainActivity, then relaunches and expects MainActivity at once. The other tests start from
 * launchToMain, which marks onboarding done before Splash is built. Tab fragments are found by the
 * tags ViewPager2 gives its pages.
 */
package gpt.text.ai.newchatbot.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import gpt.text.ai.newchatbot.Assistants.Assistants
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.MarketingFragment
import gpt.text.ai.newchatbot.Global.MainActivity
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.Global.Splash
import gpt.text.ai.newchatbot.History.History_Fragment
import gpt.text.ai.newchatbot.Home.HomeFragment
import gpt.text.ai.newchatbot.Language.LanguageActivity
import gpt.text.ai.newchatbot.OnBoardings.Avatar_Screen
import gpt.text.ai.newchatbot.OnBoardings.OnBoardingActivity
import gpt.text.ai.newchatbot.OnBoardings.OnboardingFeedback
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.Profile.Profile_Fragment
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.Utils.getAvatarDrawable
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Each run starts at the launcher (Splash) and follows the app's own flow. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Robolectric's application, used for the launcher intent and for marking onboarding done.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs main-looper tasks due within the given simulated time. With the default 0, only tasks
     * already due run, so timers such as the splash or ad delays need an explicit number of
     * seconds.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Starts the screen [from] opened, checking it is [cls]. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // nextStartedActivity removes the intent from the shadow's queue, so each launch is seen
        // only once. If nothing was started, the null class name fails the assertEquals.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        println("screen: ${cls.simpleName}")
        // setup() runs create, start, postCreate and resume, and idle() then runs whatever those
        // steps posted.
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** Closes a full-screen native ad the screen shows, as the user does with its close button. */
    private fun closeFullScreenAd() {
        // Only the most recent dialog is checked. If the screen showed none, or it is already
        // dismissed, nothing is clicked and the flow goes on either way.
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            println("  full-screen native ad, closed")
            dialog.findViewById<View>(R.id.ad_close).performClick()
            idle()
        }
    }

    private fun launch(): Splash {
        // The !! fails the test at once if the manifest declares no launcher activity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Splash::class.java, launcher).setup().get()
        println("screen: Splash")
        idle(15)  // remote config, consent, splash_min_wait / time_out_on_splash
        return splash
    }

    private fun launchToMain(): MainActivity {
        // Set before launch(), so the Splash built there already sees onboarding as done and must
        // start MainActivity next.
        Splash.markOnboardingDone(app)
        return next(launch(), MainActivity::class.java)
    }

    /**
     * FragmentStateAdapter adds each page's fragment under the tag "f" plus its item id, which is
     * the position unless getItemId is overridden. The result is null for a page not yet created.
     */
    private fun FragmentActivity.tabFragment(position: Int) =
        supportFragmentManager.findFragmentByTag("f$position")

    @Test
    fun freshInstallPassesLanguageOnboardingAvatarAndPremiumToMainAndASecondStartGoesStraightThere() {
        // Row 0 must be laid out for findViewHolderForAdapterPosition to return it; clicking it
        // selects that language before confirm.
        val language = next(launch(), LanguageActivity::class.java)
        val list = language.findViewById<RecyclerView>(R.id.applaungageRecyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        language.findViewById<View>(R.id.confirmCheck).performClick()
        // Six seconds lets delayed work after confirm run, and any full-screen ad it shows is
        // closed before the next screen is checked.
        idle(6)
        closeFullScreenAd()

        val onboarding = next(language, OnBoardingActivity::class.java)
        val pages = onboarding.findViewById<ViewPager2>(R.id.viewPager)
        // Each Next press must advance the pager by one. The check sees 0 on the first pass and 4
        // on the fifth, and the fifth press must leave for OnboardingFeedback.
        repeat(5) { page ->
            assertEquals(page, pages.currentItem)
            onboarding.findViewById<View>(R.id.btnNext).performClick()
            idle(6)
            closeFullScreenAd()
        }

        val feedback = next(onboarding, OnboardingFeedback::class.java)
        feedback.findViewById<View>(R.id.btnContinue).performClick()

        val avatar = next(feedback, Avatar_Screen::class.java)
        avatar.findViewById<View>(R.id.avatar3).performClick()
        avatar.findViewById<View>(R.id.btnContinue).performClick()
        idle(6)

        // peek leaves the intent queued, so next() below still finds it. FLAG_ACTIVITY_CLEAR_TASK
        // makes Android clear the existing task first, so back cannot return to onboarding.
        val premiumIntent = shadowOf(avatar).peekNextStartedActivity()
        assertTrue("premium starts a new task", premiumIntent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val premium = next(avatar, Premimum_Activity::class.java)
        premium.findViewById<View>(R.id.btnClose).performClick()

        val main = next(premium, MainActivity::class.java)
        // The avatar tapped earlier (avatar3) must be stored as 3 and must be what the home header
        // shows. createdFromResId is the resource id Robolectric recorded when that drawable was
        // loaded.
        val home = main.tabFragment(MainActivity.TAB_HOME) as HomeFragment
        assertEquals(3, PrefsManager.getAvatar())
        val avatarShown = home.requireView().findViewById<ImageView>(R.id.userAvatar).drawable
        assertEquals(getAvatarDrawable(3), shadowOf(avatarShown).createdFromResId)

        println("second start")
        // Preferences persist within a test, so this fresh Splash must skip language and
        // onboarding.
        next(launch(), MainActivity::class.java)
    }

    @Test
    fun eachTabOpens() {
        // Tabs 0 to 3 must map in order to Home, Assistants, History and Profile, each resumed
        // with its view created after its tab is selected.
        val main = launchToMain()
        val tabs = main.findViewById<TabLayout>(R.id.bottomTabLayout)
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        val expected = listOf(HomeFragment::class, Assistants::class, History_Fragment::class, Profile_Fragment::class)
        expected.forEachIndexed { position, cls ->
            tabs.getTabAt(position)!!.select()
            idle()
            assertEquals(position, pager.currentItem)
            val fragment = main.tabFragment(position)!!
            assertEquals(cls, fragment::class)
            assertTrue(fragment.isResumed && fragment.view != null)
        }
    }

    @Test
    fun aHomeCategoryCardOpensTheAssistantsTabOnThatCategory() {
        val main = launchToMain()
        // The Marketing card must switch the bottom pager to the assistants tab, and the inner
        // category pager to index 3, whose fragment (tag f3) is MarketingFragment with its chip
        // selected.
        main.findViewById<View>(R.id.cardCatMarketing).performClick()
        idle(6)

        assertEquals(MainActivity.TAB_ASSISTANTS, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        val assistants = main.tabFragment(MainActivity.TAB_ASSISTANTS) as Assistants
        val categories = assistants.requireView().findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(3, categories.currentItem)
        assertTrue(assistants.childFragmentManager.findFragmentByTag("f3") is MarketingFragment)
        assertTrue(assistants.requireView().findViewById<View>(R.id.chip_marketing).isSelected)
    }

    @Test
    fun backOnANonHomeTabReturnsHome() {
        val main = launchToMain()
        main.findViewById<TabLayout>(R.id.bottomTabLayout).getTabAt(MainActivity.TAB_HISTORY)!!.select()
        idle()

        // Back on the history tab must return to home instead of finishing the activity.
        main.onBackPressedDispatcher.onBackPressed()
        idle()

        assertEquals(MainActivity.TAB_HOME, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertFalse(main.isFinishing)
    }
}
