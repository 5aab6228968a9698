/*
 * Builds the home screen. It adjusts the toolbar for system bars, shows a premium banner with a
 * repeating countdown for non-pro users, and fills in the user's avatar. Category cards first go
 * through an interstitial ad flow and then ask the host activity, through AssistantsNavigator, to
 * open the Assistants tab. Tool cards launch their activities directly. The view binding and
 * countdown timer live from onCreateView to onDestroyView, and the navigator lives from onAttach
 * to onDetach.
 */
package gpt.text.ai.newchatbot.Home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import gpt.text.ai.newchatbot.Ads.AdConst
import gpt.text.ai.newchatbot.Ads.DialogUtil
import gpt.text.ai.newchatbot.Ads.InterstitialHelper
import gpt.text.ai.newchatbot.ArtGeneration.CreateArtGen
import gpt.text.ai.newchatbot.Assistants.Assistants
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.EssayWriter.CreateEssay
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.LogoGen.CreateAiLogo
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.ReadAllowed.Screens.Read_Allowed
import gpt.text.ai.newchatbot.Utils.getAvatarDrawable
import gpt.text.ai.newchatbot.databinding.FragmentHomeBinding

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws once _binding is cleared in onDestroyView, so callbacks that can fire later (timer
     * ticks, onResume) read _binding directly instead.
     */
    private val binding get() = _binding!!

    /**
     * Null when the host does not implement the interface; category taps then still store the
     * pending page but switch no tab.
     */
    private var navigator: AssistantsNavigator? = null
    /**
     * Kept so a restart can cancel the previous timer and onDestroyView can stop ticks that would
     * touch released views.
     */
    private var countDownTimer: CountDownTimer? = null

    interface AssistantsNavigator {
        fun openAssistantsTab(page: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null instead of throwing when the host activity does not implement
        // AssistantsNavigator.
        navigator = context as? AssistantsNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setInset(binding.root, binding.toolbar)

        // Preload category interstitial
        preloadCategoryInterstitial()

        // --- Pro / discount banner ---
        if (PrefsManager.isPro()) {
            // INVISIBLE keeps the crown's space in the toolbar layout, while GONE removes the
            // banner entirely.
            binding.premhome.visibility = View.INVISIBLE
            binding.discountBanner.visibility = View.GONE
        } else {
            startCountdownTimer()
        }

        binding.premhome.setOnClickListener {
            startActivity(Intent(requireContext(), Premimum_Activity::class.java))
        }
        binding.discountBanner.setOnClickListener {
            startActivity(Intent(requireContext(), Premimum_Activity::class.java))
        }

        // --- Avatar ---
        val avatarId = PrefsManager.getAvatar()
        // -1 means no avatar has been chosen, so the layout's default image stays.
        if (avatarId != -1) {
            binding.userAvatar.setImageResource(getAvatarDrawable(avatarId))
        }

        // --- Category click listeners → all go through ad ---
        setupCategoryClicks()

        // --- Elite tool click listeners ---
        setupEliteToolClicks()
    }

    // ========== Preload ==========

    private fun preloadCategoryInterstitial() {
        // Does nothing when the fragment is not attached to an activity.
        val act = activity ?: return
        InterstitialHelper.preload(
            act,
            AdConst.interstitial_home_category_id.takeIf { AdConst.show_interstitial_home_category } ?: "",
            adKey = "inter_home_category"
        )
    }

    // ========== Click setup ==========

    private fun setupCategoryClicks() {
        // Card-to-index table; the same index goes to Assistants.setPendingPage and to
        // openAssistantsTab, so both must agree on the order 0 to 7.
        val cats = mapOf(
            binding.cardCatEducation to 0,
            binding.cardCatWriting to 1,
            binding.cardCatProductivity to 2,
            binding.cardCatMarketing to 3,
            binding.cardCatCoding to 4,
            binding.cardCatFun to 5,
            binding.cardCatSocial to 6,
            binding.cardCatContent to 7
        )
        cats.forEach { (card, page) ->
            card.setOnClickListener {
                showCategoryAd {
                    // Stored before the tab switch, and stored even when navigator is null.
                    Assistants.setPendingPage(page)
                    navigator?.openAssistantsTab(page)
                }
            }
        }
    }

    private fun setupEliteToolClicks() {
        binding.cardChatPdf.setOnClickListener {
            startActivity(
                Intent(requireContext(), ChatActivity::class.java).apply {
                    // The two PDF cards open the same ChatActivity and differ only in which
                    // boolean extra is set and in the title extra.
                    putExtra("extra_open_pdf", true)
                    putExtra("CHAT_TITLE", "Chat with PDF")
                }
            )
        }
        binding.cardArtGenerator.setOnClickListener {
            startActivity(Intent(requireContext(), CreateArtGen::class.java))
        }
        binding.cardLogoGenerator.setOnClickListener {
            startActivity(Intent(requireContext(), CreateAiLogo::class.java))
        }
        binding.cardPdfRewriter.setOnClickListener {
            startActivity(
                Intent(requireContext(), ChatActivity::class.java).apply {
                    putExtra("extra_open_pdf_rewrite", true)
                    putExtra("CHAT_TITLE", "PDF Rewriter")
                }
            )
        }
        binding.cardTextReader.setOnClickListener {
            startActivity(Intent(requireContext(), Read_Allowed::class.java))
        }
        binding.cardEssayWriter.setOnClickListener {
            startActivity(Intent(requireContext(), CreateEssay::class.java))
        }
    }

    // ========== Ad Flow ==========

    /** Shows a loading dialog and the category interstitial, then runs onProceed(). */
    private fun showCategoryAd(onProceed: () -> Unit) {
        val act = activity ?: return

        // When ads are not allowed or this placement is disabled, the action runs at once, with no
        // dialog and no preload.
        if (!AdConst.canShowAd(act) || !AdConst.show_interstitial_home_category) {
            onProceed()
            return
        }

        DialogUtil.showAdLoadingDialog(act)

        // Chooses between showing a cached ad right away and loading one while the loading dialog
        // stays up.
        val isPreloaded = InterstitialHelper.isPreloaded("inter_home_category")

        if (isPreloaded) {
            // The dialog is closed before the ad is shown, so it does not sit over or behind the
            // ad.
            DialogUtil.closeLoadingDialog()
            // A false return means no ad was shown; the success callback, the failure callback and
            // the false return all run onProceed and then preload the next ad.
            if (!InterstitialHelper.showPreloaded(
                    act,
                    adKey = "inter_home_category",
                    onSuccess = {
                        onProceed()
                        preloadCategoryInterstitial()
                    },
                    onFailure = {
                        onProceed()
                        preloadCategoryInterstitial()
                    },
                )
            ) {
                onProceed()
                preloadCategoryInterstitial()
            }
        } else {
            InterstitialHelper.preload(
                act,
                AdConst.interstitial_home_category_id
                    .takeIf { AdConst.show_interstitial_home_category } ?: "",
                adKey = "inter_home_category",
                onLoaded = {
                    if (!act.isFinishing && !act.isDestroyed) {
                        DialogUtil.closeLoadingDialog()
                        if (!InterstitialHelper.showPreloaded(
                                act,
                                adKey = "inter_home_category",
                                onSuccess = {
                                    onProceed()
                                    preloadCategoryInterstitial()
                                },
                                onFailure = {
                                    onProceed()
                                    preloadCategoryInterstitial()
                                },
                            )
                        ) {
                            onProceed()
                            preloadCategoryInterstitial()
                        }
                    } else {
                        DialogUtil.closeLoadingDialog()
                    }
                },
                onFailed = {
                    DialogUtil.closeLoadingDialog()
                    onProceed()
                }
            )
        }
    }

    // ========== Countdown ==========

    private fun startCountdownTimer() {
        // Cancelling first keeps two timers from writing to the same text views.
        countDownTimer?.cancel()
        val duration = 8786000L
        countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // A tick that arrives after the view is destroyed is ignored.
                val b = _binding ?: return
                // For 3,725,000 ms left: hours = 1, minutes = 125,000 / 60,000 = 2, seconds =
                // 5,000 / 1,000 = 5, shown as 01:02:05.
                val hours = millisUntilFinished / 3600000
                val minutes = (millisUntilFinished % 3600000) / 60000
                val seconds = (millisUntilFinished % 60000) / 1000
                b.tvHours.text = String.format("%02d", hours)
                b.tvMinutes.text = String.format("%02d", minutes)
                b.tvSeconds.text = String.format("%02d", seconds)
            }

            override fun onFinish() {
                // Restarts with the full duration, so the countdown loops for as long as the view
                // exists.
                startCountdownTimer()
            }
        }.start()
    }

    // ========== Lifecycle ==========

    override fun onResume() {
        super.onResume()
        val b = _binding ?: return
        // Re-checks pro status on every resume, for example after returning from
        // Premimum_Activity, and stops the countdown once the user is pro.
        if (PrefsManager.isPro()) {
            b.premhome.visibility = View.INVISIBLE
            b.discountBanner.visibility = View.GONE
            countDownTimer?.cancel()
        } else {
            b.premhome.visibility = View.VISIBLE
            // The timer is not restarted here; it keeps running from onViewCreated until
            // onDestroyView or a pro check cancels it.
            b.discountBanner.visibility = View.VISIBLE
        }
        val avatarId = PrefsManager.getAvatar()
        if (avatarId != -1) b.userAvatar.setImageResource(getAvatarDrawable(avatarId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled before the binding is cleared, so no tick touches views after this point.
        countDownTimer?.cancel()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to a detached activity.
        navigator = null
    }

    fun setInset(root: View, toolbar: View?) {
        // The top inset goes only to the toolbar as padding, while the root takes the left, right
        // and bottom insets and keeps a top padding of 0.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val b = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(b.left, 0, b.right, b.bottom)
            toolbar?.setPadding(0, b.top, 0, 0)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    companion object {
        /**
         * Creates a fragment with no arguments, since all state comes from PrefsManager and
         * AdConst.
         */
        fun newInstance() = HomeFragment()
    }
}
