/*
 * Runs five onboarding pages in a ViewPager2 with dot tabs and shows a native ad under each page
 * for which AdManager enables one. Next may first show a full-screen native for the current page
 * and moves on only after it is dismissed. After the last page, Next offers the preloaded
 * onboarding interstitial and then opens OnboardingFeedback. Page numbers passed to AdManager are
 * zero-based pager positions.
 */
package gpt.text.ai.newchatbot.OnBoardings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import gpt.text.ai.newchatbot.Ads.AdManager
import gpt.text.ai.newchatbot.Ads.InterstitialHelper
import gpt.text.ai.newchatbot.Ads.NativeHelper
import gpt.text.ai.newchatbot.OnBoardings.Fragments.OnBoarding2
import gpt.text.ai.newchatbot.OnBoardings.Fragments.OnBoarding4
import gpt.text.ai.newchatbot.OnBoardings.Fragments.OnBoarding5
import gpt.text.ai.newchatbot.OnBoardings.Fragments.Onboarding1
import gpt.text.ai.newchatbot.OnBoardings.Fragments.Onboarding3
import gpt.text.ai.newchatbot.R

class OnBoardingActivity : AppCompatActivity() {

    private lateinit var viewPager: ViewPager2
    private lateinit var nativeContainer: FrameLayout
    private lateinit var nativeShimmer: ShimmerFrameLayout

    /**
     * Constructor references, so the adapter gets a new fragment each time it asks for one; the
     * list size sets the page count.
     */
    private val pages: List<() -> Fragment> =
        listOf(::Onboarding1, ::OnBoarding2, ::Onboarding3, ::OnBoarding4, ::OnBoarding5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)
        viewPager = findViewById(R.id.viewPager)
        nativeContainer = findViewById(R.id.nativeContainer)
        nativeShimmer = findViewById(R.id.nativeShimmer)

        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position]()
        }
        // The tab configuration is empty, so the tabs act only as position dots.
        TabLayoutMediator(findViewById<TabLayout>(R.id.dotsIndicator), viewPager) { _, _ -> }.attach()
        // On each page change the native area is refreshed for the new position.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showPageNative(position)
        })

        findViewById<Button>(R.id.btnNext).setOnClickListener { onNext() }
        AdManager.preloadOnboardingInterstitial(this)
    }

    private fun showPageNative(page: Int) {
        // On a disabled page both the shimmer and the container are hidden, so no space or ad is
        // left over from the previous page.
        if (!AdManager.obNativeEnabledForPage(page)) {
            nativeShimmer.visibility = View.GONE
            nativeContainer.visibility = View.GONE
            return
        }
        NativeHelper.showOrLoadNative(
            this, nativeContainer, nativeShimmer,
            AdManager.obNativeIdForPage(page), AdManager.obNativeKeyForPage(page)
        )
    }

    /* Pages 1, 3 and 5 are followed by their full-screen native when one was preloaded. */
    private fun onNext() {
        // Read before any ad shows, so advance moves on from the page where Next was pressed, even
        // when it runs later.
        val page = viewPager.currentItem
        fun advance() {
            // On the last index (4 with five pages), Next ends onboarding instead of changing the
            // page.
            if (page < pages.size - 1) viewPager.currentItem = page + 1 else finishOnboarding()
        }
        if (AdManager.obFullNativeEnabledForPage(page)) {
            // advance is passed as onDismiss, so the page changes only after the ad closes.
            NativeHelper.showFullScreenNative(
                this, AdManager.obFullNativeIdForPage(page), AdManager.obFullNativeKeyForPage(page),
                onDismiss = ::advance
            )
        } else advance()
    }

    private fun finishOnboarding() {
        val next = {
            startActivity(Intent(this, OnboardingFeedback::class.java))
            finish()
        }
        // Either ad callback, or a false return when no ad is shown, opens OnboardingFeedback and
        // closes this activity.
        if (!InterstitialHelper.showPreloaded(this, "inter_ob", { next() }, { next() })) next()
    }
}
