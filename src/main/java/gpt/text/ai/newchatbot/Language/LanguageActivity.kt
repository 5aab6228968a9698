/*
 * Shows a fixed list of languages, lets the user pick one, and on confirm applies that locale and
 * moves to the next screen. A pick from the adapter only stores the code in pendingLanguageCode
 * and shows the confirm button; the locale is applied later, in proceed. When opened with a
 * "splash" extra, back navigation is hidden, a full-screen native ad may be shown first, and the
 * flow ends at onboarding. Otherwise MainActivity is restarted in a cleared task. Inline ad
 * loading and ad preloading wait until the remote ad config reports ready.
 */
package gpt.text.ai.newchatbot.Language

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import gpt.text.ai.newchatbot.Ads.AdConst
import gpt.text.ai.newchatbot.Ads.AdManager
import gpt.text.ai.newchatbot.Ads.AdsRemoteConfig
import gpt.text.ai.newchatbot.Ads.DialogUtil
import gpt.text.ai.newchatbot.Ads.NativeHelper
import gpt.text.ai.newchatbot.Global.MainActivity
import gpt.text.ai.newchatbot.OnBoardings.OnBoardingActivity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.Utils.LocaleHelper
import gpt.text.ai.newchatbot.databinding.ActivityLanguageBinding

class LanguageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLanguageBinding
    /**
     * Code chosen but not yet applied. It stays null until a row is tapped or a saved code exists,
     * and proceed skips applying the locale while it is null.
     */
    private var pendingLanguageCode: String? = null

    private var isSplash = false
    private lateinit var languageAdapter: LanguageAdapter

    /**
     * The adapter compares these codes with LocaleHelper.currentLanguageCode, so a saved code not
     * in this list leaves no row marked. List order is the display order.
     */
    private fun getLanguagesList(): List<Language> {
        return listOf(
            Language("en-US", "United States", R.drawable.usa),
            Language("en-UK", "United Kingdom", R.drawable.uk),
            Language("zh", "Chinese", R.drawable.chinese),
            Language("ar", "Arabic", R.drawable.saudi_arab),
            Language("de", "German", R.drawable.germen),
            Language("fr", "French", R.drawable.france),
            Language("it", "Italian", R.drawable.italy),
            Language("ja", "Japanese", R.drawable.japan),
            Language("es", "Spanish", R.drawable.spanish),
            Language("tr", "Turkey", R.drawable.turkey),
            Language("ru", "Russia", R.drawable.russia),
            Language("vi", "Vietnamese", R.drawable.vietnam),
            Language("th", "Thai", R.drawable.thailand),
            Language("pt", "Portuguese", R.drawable.portugal),
            Language("ko", "Korean", R.drawable.korea)
        )
    }


    private fun goToOnboarding() {
        startActivity(Intent(this, OnBoardingActivity::class.java))
        finish()
    }

    private fun loadNativeAd() {
        // All three checks must pass for the inline ad. Otherwise both the shimmer and the
        // container are hidden, so no empty placeholder is left on screen.
        if (AdConst.canShowAd(this) && AdConst.show_native_language && AdConst.native_language_id.isNotBlank()) {

            NativeHelper.showOrLoadNative(
                activity = this,
                container = binding.nativeContainer,
                shimmerContainer = binding.nativeShimmer,
                adUnitId = AdConst.native_language_id,
                customKey = "native_language",
                layoutResId = R.layout.ad_native_media_one_layout
            )
        } else {
            binding.nativeShimmer.visibility = View.GONE
            binding.nativeContainer.visibility = View.GONE
        }

    }

    private fun proceed() {

        // On the splash path the locale is applied inside the callback, after the full-screen ad
        // is dismissed or at once when no ad is shown. The return stops the MainActivity branch
        // below from also running.
        if (isSplash) {
            showLanguageFullNativeThen {
                pendingLanguageCode?.let { code -> LocaleHelper.applyLocale(code) }
                goToOnboarding()
            }
            return
        }
        pendingLanguageCode?.let { code -> LocaleHelper.applyLocale(code) }

        // CLEAR_TASK with NEW_TASK removes the existing activities, so MainActivity is recreated
        // under the new locale. The extra tells it that it was opened from here.
        startActivity(
            Intent(this, MainActivity::class.java)
                .addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                .putExtra("from_language_change", true)
        )
        finish()
    }

    private fun setInset(root: View, toolbar: View?) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Top padding is kept at zero so content draws under the status bar. The toolbar takes
            // the top inset instead, and the insets are returned unconsumed.
            v.setPadding(bars.left, 0, bars.right, bars.bottom)


            toolbar?.setPadding(0, bars.top, 0, 0)

            insets
        }

    }

    private fun setupRecyclerView() {
        val languages = getLanguagesList()
        val saved = LocaleHelper.currentLanguageCode

        languageAdapter = LanguageAdapter(
            languages = languages,
            selectedLanguageCode = saved
        ) { selectedLang ->

            pendingLanguageCode = selectedLang.code
            binding.confirmCheck.visibility = View.VISIBLE
        }

        // A saved code counts as pending, so the confirm button shows at once and confirming
        // reapplies it. With an empty saved code the button stays hidden until a row is tapped.
        if (saved.isNotEmpty()) {
            pendingLanguageCode = saved
            binding.confirmCheck.visibility = View.VISIBLE
        }


        binding.applaungageRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@LanguageActivity)
            adapter = languageAdapter
        }
    }

    private fun showLanguageFullNativeThen(next: () -> Unit) {
        val cfgOk = AdConst.canShowAd(this)
        val toggle = AdConst.show_native_full_language
        val hasId = AdConst.native_full_language_id.isNotBlank()

        // The loading dialog is opened and closed around any wait for the ad, and next runs only
        // on dismiss. On the other branch next runs synchronously.
        if (cfgOk && toggle && hasId) {
            NativeHelper.showFullScreenNativeWhenReady(
                activity = this,
                adUnitId = AdConst.native_full_language_id,
                customKey = "native_full_language",
                layoutResId = R.layout.ad_native_media_full_layout,
                onWaitStart = {
                    DialogUtil.showAdLoadingDialog(this)
                },
                onWaitEnd = {
                    DialogUtil.closeLoadingDialog()
                },
                onDismiss = { next() },
            )

        } else {
            next()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding= ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val root = binding.root
        setInset(root, binding.toolbar)

        window.statusBarColor = ContextCompat.getColor(this, R.color.topbarcolor)





        // Because of hasExtra, a "splash" extra of any value counts as splash, including a boolean
        // false.
        isSplash = intent.getBooleanExtra("splash", false) || intent.hasExtra("splash")



        if (isSplash) {
            binding.backArrow.visibility = View.GONE
        } else {
            binding.backArrow.visibility = View.VISIBLE
            binding.backArrow.setOnClickListener { finish() }
        }


        // The button is hidden before setupRecyclerView, which may show it again for a saved code.
        // Reversing these two steps would leave it hidden.
        binding.confirmCheck.visibility = View.GONE
        binding.confirmCheck.setOnClickListener { proceed() }


        setupRecyclerView()

        AdsRemoteConfig.onReady {
            // The config callback can arrive after the activity is closing. Returning here avoids
            // touching views or loading ads for an activity that is finishing or destroyed.
            if (isFinishing || isDestroyed) return@onReady
            loadNativeAd()

           // Warms the ads that the onboarding screens and the splash-path full-screen ad use, so
           // they can show without waiting.
           AdManager.preloadOnboardingNatives(this)
            AdManager.preloadOnboardingFullNatives(this)
            AdManager.preloadLanguageFullNative(this)
            AdManager.preloadOnboardingInterstitial(this)

        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
