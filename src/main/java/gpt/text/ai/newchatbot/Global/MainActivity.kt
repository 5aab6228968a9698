/*
 * Hosts the app's main screen: a bottom tab bar driving a non-swipeable view pager, a
 * trial-attempts counter, a banner ad and buttons for a new chat and premium. onCreate wires
 * everything through the view binding, and the tab views built by the TabLayoutMediator are later
 * restyled by index into tabIcons. Selection changes, whether from taps, navigateToTab or the back
 * handler, all end in the same selected/unselected styling pair. PrefsManager.isPro() is checked
 * on creation and on every resume to hide the attempts counter and the banner.
 */
package gpt.text.ai.newchatbot.Global

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.xe.info
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import gpt.text.ai.newchatbot.Ads.AdConst
import gpt.text.ai.newchatbot.Ads.AppOpenAdManager
import gpt.text.ai.newchatbot.Ads.BannerHelper
import gpt.text.ai.newchatbot.Assistants.Assistants
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Home.HomeFragment
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.Utils.maybeShowDiscountDialog
import gpt.text.ai.newchatbot.Utils.navigateTo
import gpt.text.ai.newchatbot.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity(),
    HomeFragment.AssistantsNavigator {

    /**
     * Page positions in the pager, in the same order as the entries of tabIcons.
     */
    companion object {
        const val TAB_HOME = 0
        const val TAB_ASSISTANTS = 1
        const val TAB_HISTORY = 2
        const val TAB_PROFILE = 3
    }

    private lateinit var binding: ActivityMainBinding

    /**
     * One entry per tab: outline icon, filled icon, label. Lazy because getString needs the
     * activity's resources, which are not ready at field initialisation.
     */
    private val tabIcons by lazy {
        listOf(
            Triple(
                R.drawable.home,
                R.drawable.home_filled,
                getString(R.string.home_bottom)
            ),
            Triple(
                R.drawable.assistants,
                R.drawable.assistants_filled,
                getString(R.string.assistants_bottom)
            ),
            Triple(
                R.drawable.history,
                R.drawable.history_filled,
                getString(R.string.history_bottom)
            ),
            Triple(
                R.drawable.profile,
                R.drawable.profile_filled,
                getString(R.string.profile_bottom)
            )
        )
    }

    /**
     * Every setup helper reads binding, so inflation and setContentView come first. setupViewPager
     * must run before initTabStyles, since the mediator's attach creates the tab views that the
     * styling code looks up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        info.Init(this)
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppOpenAdManager.preloadIfNeeded(this)
        window.statusBarColor = ContextCompat.getColor(
            this, R.color.mainactivitycolor
        )
        setInsent(binding.root)

        updateAttemptsUI()
        setupTabIndicator()
        setupViewPager()
        setupTabListener()
        initTabStyles()
        loadBannerAd()
        setupBackPressHandler()

        binding.startNewChatButton.setOnClickListener {
            startActivity(Intent(this, ChatActivity::class.java))
        }

        binding.getPremiumText.setOnClickListener {
            navigateTo(Premimum_Activity::class.java)
        }
    }

    /**
     * Switches a tab to the filled icon and active colour, then grows it to 1.2× about its centre
     * over 150 ms. fillAfter keeps the enlarged scale after the animation ends.
     */
    private fun applySelectedTabStyle(tabView: View) {
        val icon = tabView.findViewById<ImageView>(R.id.tabIcon)
        val text = tabView.findViewById<TextView>(R.id.tabText)
        // Views not attached to any tab give null, and the style is left untouched.
        val index = getTabIndex(tabView) ?: return
        val activeColor = Color.parseColor("#3D5AFE")

        icon.setImageResource(tabIcons[index].second)
        icon.setColorFilter(activeColor)
        text.setTextColor(activeColor)

        ScaleAnimation(
            1f, 1.2f, 1f, 1.2f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 150
            fillAfter = true
            tabView.startAnimation(this)
        }
    }

    /**
     * Reverse of applySelectedTabStyle: outline icon, grey colour, and a shrink from 1.2× back to
     * 1×. The animation always starts from 1.2, even for a tab that was never enlarged.
     */
    private fun applyUnselectedTabStyle(tabView: View) {
        val icon = tabView.findViewById<ImageView>(R.id.tabIcon)
        val text = tabView.findViewById<TextView>(R.id.tabText)
        val index = getTabIndex(tabView) ?: return
        val inactiveColor = Color.parseColor("#9A9A9A")

        icon.setImageResource(tabIcons[index].first)
        icon.setColorFilter(inactiveColor)
        text.setTextColor(inactiveColor)

        ScaleAnimation(
            1.2f, 1f, 1.2f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 150
            fillAfter = true
            tabView.startAnimation(this)
        }
    }

    /**
     * Finds a tab by identity (===) of its custom view, not by equality. Returns null when no tab
     * owns the view.
     */
    private fun getTabIndex(tabView: View): Int? {
        for (i in 0 until binding.bottomTabLayout.tabCount) {
            if (binding.bottomTabLayout.getTabAt(i)?.customView === tabView) {
                return i
            }
        }
        return null
    }

    /**
     * Posted so it runs after the current setup pass, when the pager's current item and the tab
     * custom views exist. All tabs are reset first, then the current one is highlighted, so
     * exactly one tab ends up selected-styled.
     */
    private fun initTabStyles() {
        binding.viewPager.post {
            val currentPosition = binding.viewPager.currentItem
            for (i in 0 until binding.bottomTabLayout.tabCount) {
                binding.bottomTabLayout.getTabAt(i)?.customView?.let { view ->
                    applyUnselectedTabStyle(view)
                }
            }
            binding.bottomTabLayout.getTabAt(currentPosition)?.customView?.let { view ->
                applySelectedTabStyle(view)
            }
        }
    }

    /**
     * Pro users never see the container. Otherwise the unit id is taken only when
     * AdConst.show_banner_main is set. The container's visibility follows the load result.
     */
    private fun loadBannerAd() {
        if (PrefsManager.isPro()) {
            binding.bannerContainer.visibility = View.GONE
            return
        }

        val bannerAdId = if (AdConst.show_banner_main) {
            AdConst.banner_main_id
        } else {
            null
        }

        BannerHelper.loadBanner(
            activity = this,
            container = binding.bannerContainer,
            adUnitId = bannerAdId.orEmpty(),
            onLoaded = {
                binding.bannerContainer.visibility = View.VISIBLE
            },
            onFailed = {
                binding.bannerContainer.visibility = View.GONE
            }
        )
    }

    private fun maybeShowDiscountDialog() {
        if (PrefsManager.isPro()) return

        val prefs = getSharedPreferences("discount_prefs", MODE_PRIVATE)
        if (!prefs.getBoolean("show_discount_dialog", false)) return

        // The dialog is shown only once per flag set
        prefs.edit().putBoolean("show_discount_dialog", false).apply()
        if (supportFragmentManager.findFragmentByTag("discount_dialog") != null) return

        val fragment = DiscountDialogFragment.newInstance(
            getString(R.string.yearly_id),
            getString(R.string.license_key)
        )
        fragment.onPurchaseSuccess = { updateAttemptsUI() }
        fragment.show(supportFragmentManager, "discount_dialog")
    }

    /**
     * Registered with this activity as lifecycle owner, so the callback is active only while the
     * activity is at least started.
     */
    private fun setupBackPressHandler() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // On the home tab, the callback disables itself so the dispatcher falls
                    // through to the default back behaviour, and finishAffinity also closes the
                    // activities beneath it in the task. On any other tab, back returns to home
                    // instead of leaving.
                    if (binding.viewPager.currentItem == TAB_HOME) {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        finishAffinity()
                    } else {
                        navigateToTab(TAB_HOME)
                    }
                }
            }
        )
    }

    private fun setupTabIndicator() {
        val drawable = ContextCompat.getDrawable(
            this,
            R.drawable.round_tab_indicator
        )
        // The 50px left and right insets make the indicator narrower than the tab. Gravity TOP
        // draws it above the icon.
        binding.bottomTabLayout.setSelectedTabIndicator(
            InsetDrawable(drawable, 50, 0, 50, 0)
        )
        binding.bottomTabLayout.setSelectedTabIndicatorGravity(
            TabLayout.INDICATOR_GRAVITY_TOP
        )
    }

    private fun setupTabListener() {
        binding.bottomTabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.customView?.let { view ->
                        applySelectedTabStyle(view)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.let { view ->
                        applyUnselectedTabStyle(view)
                    }
                }

                // Reselecting does nothing, so the styles and the scale animation are not
                // replayed.
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            }
        )
    }

    private fun setupViewPager() {
        val adapter = HomePagerAdapter(this)
        binding.viewPager.adapter = adapter
        // Swiping is off, so pages change only through tab selection or navigateToTab.
        binding.viewPager.isUserInputEnabled = false

        // The mediator calls this block once per page position. Each position must have a tabIcons
        // entry, or the index throws. Tabs start with the outline icon; the filled one is applied
        // later by the style methods.
        TabLayoutMediator(
            binding.bottomTabLayout,
            binding.viewPager
        ) { tab, position ->
            val (normalIconRes, _, label) = tabIcons[position]

            val customView = LayoutInflater.from(this)
                .inflate(R.layout.tab_item, null)

            customView.findViewById<ImageView>(R.id.tabIcon)
                .setImageResource(normalIconRes)
            customView.findViewById<TextView>(R.id.tabText).text = label

            tab.customView = customView
        }.attach()
    }

    /**
     * Hides the counter for pro users. Otherwise it fills the format string with the count and a
     * suffix, e.g. 1 gives "" and 3 gives "s".
     */
    private fun updateAttemptsUI() {
        if (PrefsManager.isPro()) {
            binding.attemptsContainer.visibility = View.GONE
            return
        }

        val remaining = PrefsManager.trialsRemaining()
        val plural = if (remaining == 1) "" else "s"
        binding.attemptsText.text = getString(
            R.string.you_have_attempt_left,
            remaining,
            plural
        )
    }

    /**
     * The page changes without a scroll animation. The posted block then restyles every tab from
     * the given position, so the highlight matches the page however the selection listener fired.
     */
    fun navigateToTab(tabPosition: Int) {
        binding.viewPager.setCurrentItem(tabPosition, false)
        binding.viewPager.post {
            for (i in 0 until binding.bottomTabLayout.tabCount) {
                binding.bottomTabLayout.getTabAt(i)?.customView?.let { view ->
                    applyUnselectedTabStyle(view)
                }
            }

            binding.bottomTabLayout.getTabAt(tabPosition)?.customView?.let { view ->
                applySelectedTabStyle(view)
            }
        }
    }

    /**
     * The pending page is stored before the switch, so it is already set when the assistants tab
     * comes up.
     */
    override fun openAssistantsTab(page: Int) {
        Assistants.setPendingPage(page)
        navigateToTab(TAB_ASSISTANTS)
    }

    /**
     * Releases the banner held in the container once the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        BannerHelper.destroy(binding.bannerContainer)
    }

    override fun onPause() {
        super.onPause()
        BannerHelper.pause(binding.bannerContainer)
    }

    /**
     * Re-reads the pro state on each return to the screen, since it can change while the activity
     * is paused. A purchase made there refreshes the attempts text through the callback.
     */
    override fun onResume() {
        super.onResume()
        updateAttemptsUI()

        maybeShowDiscountDialog(this) { updateAttemptsUI() }

        // A user who became pro has the banner destroyed and hidden. Otherwise the banner paused
        // in onPause is resumed.
        if (PrefsManager.isPro()) {
            BannerHelper.destroy(binding.bannerContainer)
            binding.bannerContainer.visibility = View.GONE
        } else {
            BannerHelper.resume(binding.bannerContainer)
        }
    }

    /**
     * Pads the root by the system bar insets so content stays clear of the status and navigation
     * bars. Returning CONSUMED stops the insets from reaching child views.
     */
    fun setInsent(root: View) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left, systemBars.top, systemBars.right, systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
    }
}
