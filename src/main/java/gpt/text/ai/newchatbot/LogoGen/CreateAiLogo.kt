/*
 * Lets the user pick one of twelve logo styles, describe the logo and choose a 4:3 or 16:9 size in
 * a dialog, then asks AiImageViewModel for an image and forwards the result to LogoResultActivity.
 * The send button copies the dialog's choices into the last* fields, which the response observer
 * later reads to build the result intent. isGenerating blocks new dialogs from the moment the ad
 * gate lets a request through until a response or an error arrives. NetworkMonitor is started in
 * onCreate and stopped in onDestroy.
 */
package gpt.text.ai.newchatbot.LogoGen

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.card.MaterialCardView
import gpt.text.ai.newchatbot.Ads.GenerationAdGate
import gpt.text.ai.newchatbot.ArtGeneration.Repositry.AiImageRepository
import gpt.text.ai.newchatbot.ArtGeneration.ViewModel.AiImageViewModel
import gpt.text.ai.newchatbot.ArtGeneration.ViewModel.AiImageViewModelFactory
import gpt.text.ai.newchatbot.LogoGen.Screen.LogoResultActivity
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import gpt.text.ai.newchatbot.Utils.NetworkMonitor
import gpt.text.ai.newchatbot.databinding.ActivityCreateAiLogoBinding
import gpt.text.ai.newchatbot.databinding.DialogArtGenerateBinding

/** AI logo generator: twelve logo styles, each opening the prompt dialog; results open in LogoResultActivity. */
class CreateAiLogo : AppCompatActivity() {

    private lateinit var binding: ActivityCreateAiLogoBinding
    private lateinit var viewModel: AiImageViewModel
    private lateinit var networkMonitor: NetworkMonitor
    /**
     * The same step count goes with every request and is passed on to the result screen.
     */
    private val numInferenceSteps = 6

    /**
     * Copies of the last submitted request; the response observer reads them because the dialog's
     * local choices are gone by the time the image arrives.
     */
    private var lastPrompt = ""
    /**
     * Starts at the 4:3 size that the dialog also preselects.
     */
    private var lastWidth = 640
    private var lastHeight = 480
    private var lastStyle = ""
    private var lastAspectRatio = "4:3"

    /**
     * Set only inside the ad gate's callback and cleared by the response and error observers;
     * showLogoPopupGuarded reads it.
     */
    private var isGenerating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityCreateAiLogoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.topbarcolor)
        // The toolbar is passed so that it alone receives the top inset (see setInset).
        setInset(binding.root, binding.toolbar)

        networkMonitor = NetworkMonitor(applicationContext)
        // Monitoring must be running before the send button calls isInternetAvailable.
        networkMonitor.startMonitoring()

        val dao = ChatDatabase.getInstance(applicationContext).chatimagedao()
        val factory = AiImageViewModelFactory(AiImageRepository(applicationContext, dao))
        // The provider is scoped to this activity, so the view model and its pending request
        // outlive a configuration change.
        viewModel = ViewModelProvider(this, factory)[AiImageViewModel::class.java]

        GenerationAdGate.preload(this)

        viewModel.isLoading.observe(this) { loading ->
            binding.loadingOverlay.visibility = if (loading) View.VISIBLE else View.GONE
        }

        // Null means there is no result. The flag and overlay are reset and the stored response is
        // cleared before the result screen opens, because LiveData hands its latest value to any
        // observer registered later.
        viewModel.aiImageResponse.observe(this) { response ->
            if (response != null) {
                isGenerating = false
                binding.loadingOverlay.visibility = View.GONE
                viewModel.clearResponse()
                startActivity(Intent(this, LogoResultActivity::class.java).apply {
                    putExtra(LogoResultActivity.EXTRA_IMAGE_URL, response.url)
                    putExtra(LogoResultActivity.EXTRA_PROMPT, lastPrompt)
                    putExtra(LogoResultActivity.EXTRA_WIDTH, lastWidth)
                    putExtra(LogoResultActivity.EXTRA_HEIGHT, lastHeight)
                    putExtra(LogoResultActivity.EXTRA_NUM_INFERENCE, numInferenceSteps)
                    putExtra(LogoResultActivity.EXTRA_STYLE, lastStyle)
                    putExtra(LogoResultActivity.EXTRA_ASPECT_RATIO, lastAspectRatio)
                    putExtra(LogoResultActivity.EXTRA_HEADING, getString(R.string.ai_logo_generator))
                })
            }
        }

        // Mirrors the response path: generation is unlocked, the overlay is hidden and the stored
        // value is cleared.
        viewModel.error.observe(this) { errorMsg ->
            if (errorMsg != null) {
                isGenerating = false
                binding.loadingOverlay.visibility = View.GONE
                Toast.makeText(this, getString(R.string.error, errorMsg), Toast.LENGTH_LONG).show()
                Log.d("LOGOERROR", errorMsg)
                viewModel.clearResponse()
            }
        }

        binding.backBtn.setOnClickListener { finish() }

        // Each card passes its preview drawable and display name; the name becomes lastStyle and
        // is also part of the prompt.
        binding.btnTryNow1.setOnClickListener { showLogoPopupGuarded(R.drawable.minimal_new_ic, getString(R.string.minimal)) }
        binding.btnTryNow2.setOnClickListener { showLogoPopupGuarded(R.drawable.modren_new_ic, getString(R.string.modern)) }
        binding.btnTryNow3.setOnClickListener { showLogoPopupGuarded(R.drawable.vintage_neww_ic, getString(R.string.vintage_)) }
        binding.btnTryNow4.setOnClickListener { showLogoPopupGuarded(R.drawable.mascot_new_ic, getString(R.string.mascot)) }
        binding.btnTryNow5.setOnClickListener { showLogoPopupGuarded(R.drawable.abstract_new_ic, getString(R.string.abstractsss)) }
        binding.btnTryNow6.setOnClickListener { showLogoPopupGuarded(R.drawable.elegant_new, getString(R.string.elegant)) }
        binding.btnTryNow7.setOnClickListener { showLogoPopupGuarded(R.drawable.corporate_new, getString(R.string.corporate)) }
        binding.btnTryNow8.setOnClickListener { showLogoPopupGuarded(R.drawable.futuristic_new, getString(R.string.futuristic)) }
        binding.btnTryNow9.setOnClickListener { showLogoPopupGuarded(R.drawable.monogram_new_ic, getString(R.string.monogram)) }
        binding.btnTryNow10.setOnClickListener { showLogoPopupGuarded(R.drawable.classic_new_ic, getString(R.string.classic)) }
        binding.btnTryNow11.setOnClickListener { showLogoPopupGuarded(R.drawable.gurange_new_ic, getString(R.string.grunge)) }
        // This style name is a literal, so the prompt and result screen get it unchanged in every
        // locale.
        binding.btnTryNow12.setOnClickListener { showLogoPopupGuarded(R.drawable.funny_new, "Funny") }
    }

    private fun showLogoPopupGuarded(styleDrawable: Int, styleName: String) {
        if (isGenerating) {
            Toast.makeText(this, "Please wait Logo Generating.", Toast.LENGTH_SHORT).show()
            return
        }
        showLogoPopup(styleDrawable, styleName)
    }

    /**
     * A new dialog and binding are built on every call, so nothing typed in one dialog carries
     * into the next except through the last* fields written on send.
     */
    private fun showLogoPopup(styleDrawable: Int, styleName: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dlgBinding = DialogArtGenerateBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dlgBinding.root)
        // A transparent background lets the layout's own shape show; the width fills the screen;
        // ADJUST_RESIZE keeps the prompt field above the keyboard.
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = attributes.apply { dimAmount = 0.85f }
        }

        dlgBinding.ivSelectedStyle.setImageResource(styleDrawable)
        dlgBinding.tvSelectedStyleName.text = styleName
        dlgBinding.etPrompt.hint = getString(R.string.describe_the_logo_you_want_to_generate)
        // Logos are described in words only: no voice or attachment here.
        dlgBinding.btnMic.visibility = View.GONE
        dlgBinding.ivAttach.visibility = View.GONE

        // Dialog-local selection with a default of 4:3 at 640×480; it is copied to the last*
        // fields only when the user sends.
        var selectedAspectRatio = "4:3"
        var selectedWidth = 640
        var selectedHeight = 480
        // Each card maps to (label, width, height): 4:3 gives 640×480 and 16:9 gives 1024×576.
        val ratioOptions = listOf(
            dlgBinding.chip4x3 to Triple("4:3", 640, 480),
            dlgBinding.chip16x9 to Triple("16:9", 1024, 576),
        )

        // A local function so it can update the captured selection. It highlights only the tapped
        // card, collapses the ratio row and shows the chosen label on the ratio button.
        fun selectRatio(card: MaterialCardView, spec: Triple<String, Int, Int>) {
            selectedAspectRatio = spec.first
            selectedWidth = spec.second
            selectedHeight = spec.third
            ratioOptions.forEach { (optionCard, _) ->
                optionCard.isSelected = optionCard == card
                optionCard.setCardBackgroundColor(if (optionCard == card) 0xFF5B5FEF.toInt() else 0xFFD7D9F0.toInt())
            }
            dlgBinding.ratioRow.visibility = View.GONE
            dlgBinding.btnRatio.text = spec.first
        }

        dlgBinding.ratioRow.visibility = View.GONE
        // Preselecting 4:3 also writes "4:3" on the button; the next line restores the generic
        // label until the user picks a size.
        selectRatio(dlgBinding.chip4x3, ratioOptions[0].second)
        dlgBinding.btnRatio.text = getString(R.string.ratio)
        // Toggles the row of ratio cards open and closed.
        dlgBinding.btnRatio.setOnClickListener {
            dlgBinding.ratioRow.visibility =
                if (dlgBinding.ratioRow.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        ratioOptions.forEach { (card, spec) -> card.setOnClickListener { selectRatio(card, spec) } }
        dlgBinding.tvGetPremium.setOnClickListener {
            startActivity(Intent(this, Premimum_Activity::class.java))
        }

        dlgBinding.btnSend.setOnClickListener {
            // Checked before the prompt, so when offline the dialog stays open and keeps the typed
            // text.
            if (!networkMonitor.isInternetAvailable()) {
                Toast.makeText(
                    this,
                    getString(R.string.no_internet_connection_please_check_your_network_and_try_again),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            val userPrompt = dlgBinding.etPrompt.text.toString().trim()
            // Input made only of whitespace is empty after trim and is rejected here.
            if (userPrompt.isEmpty()) {
                Toast.makeText(this, getString(R.string.please_enter_a_prompt_first), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The text is wrapped as "a logo for …" and combined with the style through the
            // in_style format. For example, "coffee shop" with Minimal fills that resource with "a
            // logo for coffee shop" and "Minimal".
            lastPrompt = getString(R.string.in_style, "a logo for $userPrompt", styleName)
            lastWidth = selectedWidth
            lastHeight = selectedHeight
            lastStyle = styleName
            lastAspectRatio = selectedAspectRatio

            // The keyboard is hidden before the dismiss, while the prompt field's window token is
            // still valid.
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(dlgBinding.etPrompt.windowToken, 0)
            dialog.dismiss()

            // The request and the isGenerating flag start only when the gate runs this block; if
            // it never runs, no request is made and the flag stays false.
            GenerationAdGate.gate(this) {
                isGenerating = true
                viewModel.generateAiImage(
                    lastPrompt, lastWidth, lastHeight,
                    numInferenceSteps, lastStyle, lastAspectRatio
                )
            }
        }

        // Focus is requested after show, so the field in the displayed window receives it.
        dialog.show()
        dlgBinding.etPrompt.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Passes the resume to the gate, since the dialog's Get Premium link leaves for
        // Premimum_Activity and comes back here.
        GenerationAdGate.onResumeAfterPremium(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        networkMonitor.stopMonitoring()
    }

    /**
     * Bottom padding is the larger of the keyboard and navigation-bar insets. With a 48 px bar and
     * an 800 px keyboard the padding is 800; when the keyboard closes it drops back to 48.
     */
    fun setInset(root: View, toolbar: View?) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            view.setPadding(systemBars.left, 0, systemBars.right, maxOf(ime.bottom, systemBars.bottom))
            toolbar?.setPadding(0, systemBars.top, 0, 0)
            insets
        }
    }
}
