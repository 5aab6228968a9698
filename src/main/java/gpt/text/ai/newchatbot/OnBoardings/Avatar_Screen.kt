/*
 * Onboarding step where the user may pick one of eleven avatars before going on to the premium
 * screen. A tap records the choice in selectedAvatar. Continue saves the choice, marks onboarding
 * done, shows the preloaded avatar interstitial when one is available, and then starts
 * Premimum_Activity as a new task.
 */
package gpt.text.ai.newchatbot.OnBoardings

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import gpt.text.ai.newchatbot.Ads.AdConst
import gpt.text.ai.newchatbot.Ads.AdManager
import gpt.text.ai.newchatbot.Ads.BannerHelper
import gpt.text.ai.newchatbot.Ads.InterstitialHelper
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.Global.Splash
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.ActivityAvatarScreenBinding

class Avatar_Screen : AppCompatActivity() {

    private lateinit var binding: ActivityAvatarScreenBinding
    /**
     * -1 means nothing was tapped, and Continue then saves no avatar.
     */
    private var selectedAvatar = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAvatarScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val avatars = with(binding) {
            listOf(avatar1, avatar2, avatar3, avatar4, avatar5, avatar6, avatar7, avatar8, avatar9, avatar10, avatar11)
        }
        // Avatar n (1..11) is stored as n for PrefsManager.getAvatar()
        avatars.forEachIndexed { index, view ->
            view.setOnClickListener {
                selectedAvatar = index + 1
                // All highlights are cleared first, so only the tapped avatar shows the selected
                // background.
                avatars.forEach { it.setBackgroundResource(0) }
                view.setBackgroundResource(R.drawable.bg_avatar_selected)
            }
        }

        binding.btnContinue.setOnClickListener { continueToPremium() }

        // When AdConst turns this screen's banner off, an empty unit id is passed.
        BannerHelper.loadBanner(
            this, binding.bannerContainer,
            if (AdConst.show_banner_avatar) AdConst.banner_avatar_id else "",
            collapsible = false
        )
        AdManager.preloadAvatarInterstitial(this)
    }

    private fun continueToPremium() {
        if (selectedAvatar != -1) PrefsManager.setAvatar(selectedAvatar)
        // Set before leaving, so it is recorded whether or not an ad shows.
        Splash.markOnboardingDone(this)
        // The same navigation runs from either ad callback, or directly when showPreloaded returns
        // false. CLEAR_TASK removes the onboarding screens from the back stack.
        val next = {
            startActivity(
                Intent(this, Premimum_Activity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
        }
        if (!InterstitialHelper.showPreloaded(this, "inter_avatar", { next() }, { next() })) next()
    }

    override fun onDestroy() {
        BannerHelper.destroy(binding.bannerContainer)
        super.onDestroy()
    }
}
