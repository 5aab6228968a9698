/*
 * Walks the app under Robolectric from its launcher intent through splash, language, onboarding,
 * avatar, premium and the main tabs, as a finger would. Each step taps a control with synthetic
 * touch events, then reads the intent the current activity recorded to build the next one. Every
 * screen, dialog and sheet reached is checked for zero-sized or clipped views. The main looper
 * stays paused, so the code advances it by hand after each step to let layout, clicks and delayed
 * work run.
 */
package gpt.text.ai.newchatbot.start

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import gpt.text.ai.newchatbot.Assistants.Assistants
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.EssayWriter.CreateEssay
import gpt.text.ai.newchatbot.Global.MainActivity
import gpt.text.ai.newchatbot.Global.Splash
import gpt.text.ai.newchatbot.Language.LanguageActivity
import gpt.text.ai.newchatbot.OnBoardings.Avatar_Screen
import gpt.text.ai.newchatbot.OnBoardings.OnBoardingActivity
import gpt.text.ai.newchatbot.OnBoardings.OnboardingFeedback
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A finger walks the app from its launcher on a 360 x 740 dp phone. On each screen, dialog and sheet every shown
 * control the code clicks and every shown text has a size and lies on it (or in a scroller), and each step is
 * taken by a touch at the centre of the view that the code listens to.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs the main looper's tasks that fall due within the given span; with 0 it runs only the
     * tasks already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Gives a readable name for failure messages: the view's resource entry name, or its class
     * name when it has no id.
     */
    private fun label(v: View) = if (v.id == View.NO_ID) v.javaClass.simpleName else v.resources.getResourceEntryName(v.id)

    /**
     * Searching starts at the parent, so v is never its own scroller; null means no scrolling
     * ancestor.
     */
    private fun scroller(v: View): View? = generateSequence(v.parent as? View) { it.parent as? View }
        .firstOrNull { it is ScrollView || it is NestedScrollView || it is RecyclerView }

    /** Checks every shown control and text under [root]: not 0 px, and wholly on its window unless it scrolls. */
    private fun check(screen: String, root: View) {
        // Lets pending layout run first, so the sizes read below are current.
        idle()
        fun visit(v: View) {
            // isShown is false when v or any ancestor is hidden, so a hidden subtree is skipped
            // whole.
            if (!v.isShown) return
            if (v.hasOnClickListeners() || v is EditText || (v is TextView && v.text.isNotBlank())) {
                val where = "$screen: ${label(v)}"
                assertTrue("$where is 0 px (${v.width}x${v.height})", v.width > 0 && v.height > 0)
                val scroll = scroller(v)
                val rect = Rect()
                // A view in a scroller may lie scrolled away, so only the scroller itself must be
                // visible.
                assertTrue("$where is off the screen", (scroll ?: v).getGlobalVisibleRect(rect))
                // A view outside a scroller must be seen whole: a 100x48 button whose visible rect
                // is 100x30 fails.
                assertTrue("$where is cut off by the screen: $rect", scroll != null || rect.width() == v.width && rect.height() == v.height)
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) visit(v.getChildAt(i))
        }
        visit(root)
        println("screen: $screen")
    }

    /**
     * Names the screen after the activity's class.
     */
    private fun check(activity: Activity) = check(activity.javaClass.simpleName, activity.window.decorView)

    /** Touches the centre of [v] as a finger does; the touch must reach [v] itself. */
    private fun tap(v: View) {
        // Scrolls the view fully into sight first, at once rather than animated, so the centre
        // touch lands on it.
        if (scroller(v) != null) v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        idle()
        // Window coordinates match the root view that receives the events: a 320x48 view at (20,
        // 300) is touched at (180, 324).
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val time = SystemClock.uptimeMillis()
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Waits past the tap timeout, because a view inside a scrolling container sets its pressed
        // state only after that delay.
        idle(ViewConfiguration.getTapTimeout() + 10L)
        // Pressed is set only when the down event reached v, so a view covering it makes this
        // fail.
        assertTrue("${label(v)} is not reached by a touch at its centre", v.isPressed)
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, x, y, 0))
        // The click runs in a task posted on the up event, so the looper is idled once more.
        idle()
    }

    private fun tap(root: View, id: Int) = tap(root.findViewById<View>(id))

    /**
     * nextStartedActivity removes the intent it returns, so each recorded start is read once;
     * setup() drives the new activity to resumed before it is checked.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { check(it) }
    }

    /**
     * The newest dialog must still be showing; its window is then checked like a screen.
     */
    private fun dialog(name: String): Dialog = ShadowDialog.getLatestDialog().also {
        assertTrue("$name is shown", it.isShowing)
        check(name, it.window!!.decorView)
    }

    /** Closes a full-screen native ad by its close button, as the user does. */
    private fun closeFullScreenAd() {
        // An earlier, dismissed dialog can still be the latest, so only a showing one is treated
        // as an ad.
        val ad = ShadowDialog.getLatestDialog()
        if (ad != null && ad.isShowing) tap(dialog("full-screen ad").window!!.decorView, R.id.ad_close)
    }

    /**
     * single() fails unless the host holds exactly one DialogFragment child.
     */
    private fun sheet(host: Fragment): DialogFragment =
        host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().also {
            check(it.javaClass.simpleName, it.dialog!!.window!!.decorView)
        }

    @Test
    fun aFingerReachesEveryScreenFromTheLauncherOnA360By740Phone() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Splash::class.java, launcher).setup().get()
        check(splash)
        // Advances 15 s of looper time so the splash's delayed work has run before its started
        // activity is read.
        idle(15_000)

        val language = next(splash, LanguageActivity::class.java)
        val list = language.findViewById<RecyclerView>(R.id.applaungageRecyclerView)
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView, R.id.cardView)
        tap(language.window.decorView, R.id.confirmCheck)
        idle(6_000)
        closeFullScreenAd()

        val onboarding = next(language, OnBoardingActivity::class.java)
        // Five onboarding pages, each checked before Next is tapped and any ad that follows is
        // closed.
        repeat(5) {
            check(onboarding)
            tap(onboarding.window.decorView, R.id.btnNext)
            idle(6_000)
            closeFullScreenAd()
        }
        val feedback = next(onboarding, OnboardingFeedback::class.java)
        tap(feedback.window.decorView, R.id.btnContinue)
        val avatar = next(feedback, Avatar_Screen::class.java)
        tap(avatar.window.decorView, R.id.avatar3)
        tap(avatar.window.decorView, R.id.btnContinue)
        idle(6_000)
        val premium = next(avatar, Premimum_Activity::class.java)
        tap(premium.window.decorView, R.id.cardWeekly)
        tap(premium.window.decorView, R.id.btnClose)

        val main = next(premium, MainActivity::class.java)
        val screen = main.window.decorView
        val tabs = main.findViewById<TabLayout>(R.id.bottomTabLayout)
        // Taps a bottom tab, then finds its page by the "f" plus position tag that ViewPager2's
        // FragmentStateAdapter gives pages by default.
        fun tab(position: Int): Fragment {
            tap(tabs.getTabAt(position)!!.view)
            idle(1_000)
            return main.supportFragmentManager.findFragmentByTag("f$position")!!.also { check(main) }
        }
        val assistants = tab(MainActivity.TAB_ASSISTANTS) as Assistants
        tap(screen, R.id.chip_marketing)
        idle(1_000)
        check(main)
        // The chip's page is looked up by tag in the Assistants fragment's own child manager.
        val marketing = assistants.childFragmentManager.findFragmentByTag("f3")!!
        tap(marketing.requireView(), R.id.cardPrompt)
        // Dismissing the sheet closes it before the walk leaves this tab.
        sheet(marketing).dismiss()

        tab(MainActivity.TAB_HISTORY)
        val profile = tab(MainActivity.TAB_PROFILE)
        tap(profile.requireView(), R.id.btn_support_login)
        tap(dialog("support sign-in").window!!.decorView, R.id.btn_close)
        tap(profile.requireView(), R.id.rateusLayout)
        sheet(profile).dismiss()

        val home = tab(MainActivity.TAB_HOME)
        tap(home.requireView(), R.id.cardEssayWriter)
        // Main stays resumed in Robolectric, so the next start is read from main again, and its
        // views remain tappable.
        next(main, CreateEssay::class.java)
        tap(screen, R.id.startNewChatButton)
        next(main, ChatActivity::class.java)
    }
}
