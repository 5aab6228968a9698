/*
 * Builds the profile screen from the FragmentProfileBinding inflated in onCreateView, and
 * onViewCreated wires each row to an action: premium, language, external links, the rate dialog,
 * sharing, email, a version toast, the night-mode switch and the support sign-in dialog. On each
 * resume, onResume uses PrefsManager.isPro to decide whether the premium banner and its looping
 * countdown show, and it loads the saved avatar. The binding and the countdown timer are the
 * shared state. onPause and onDestroyView cancel the timer, and onDestroyView clears the binding,
 * so binding may be read only between onCreateView and onDestroyView.
 */
package gpt.text.ai.newchatbot.Profile

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import gpt.text.ai.newchatbot.BuildConfig
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.Language.LanguageActivity
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.RateUs.RateUsDialog
import gpt.text.ai.newchatbot.RateUs.TinyDB
import gpt.text.ai.newchatbot.Utils.getAvatarDrawable
import gpt.text.ai.newchatbot.databinding.DialogSupportLoginBinding
import gpt.text.ai.newchatbot.databinding.FragmentProfileBinding
import support.signin.SupportSignIn

// MainActivity's Profile tab: settings, links, rate us, premium banner and support sign-in
class Profile_Fragment : Fragment() {

    /**
     * Null before onCreateView and after onDestroyView; non-null only while the fragment's view
     * exists.
     */
    private var _binding: FragmentProfileBinding? = null
    /**
     * Throws NullPointerException if read outside the view's lifetime, so the timer ticks read
     * _binding directly instead.
     */
    private val binding get() = _binding!!
    /**
     * At most one timer runs at a time, because each start cancels the previous one first.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root takes the side and bottom system-bar padding, while only the toolbar takes the
        // top inset; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val b = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(b.left, 0, b.right, b.bottom)
            binding.toolbar.setPadding(0, b.top, 0, 0)
            insets
        }

        // The model label is a fixed string resource, not read from any setting.
        binding.modelname.text = getString(R.string.gpt_4o_mini)

        binding.premhome.setOnClickListener { openPremium() }
        binding.discountBanner.setOnClickListener { openPremium() }

        binding.languageCard.setOnClickListener {
            startActivity(Intent(requireContext(), LanguageActivity::class.java))
        }

        binding.rateusLayout.setOnClickListener {
            // IS_RATED reads false until something stores it, so a user who has not rated yet gets
            // the dialog.
            if (TinyDB(requireContext()).getBoolean(RateUsDialog.IS_RATED)) {
                Toast.makeText(
                    requireContext(),
                    R.string.thanks_for_your_feedback_you_have_already_rated_us,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (childFragmentManager.findFragmentByTag("rate_us") == null) {
                // The tag lookup on the branch above keeps repeated taps from stacking a second
                // rate dialog while one is already shown.
                RateUsDialog.newInstance(RateUsDialog.SOURCE_SETTINGS)
                    .show(childFragmentManager, "rate_us")
            }
        }

        binding.share.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                // The store link is built from the running package name, so it points at whichever
                // package this build installs as.
                putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=${requireContext().packageName}"
                )
            }
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with_friends)))
        }

        binding.privacypolicy.setOnClickListener {
            openLink("https://appmaker.example/privacy")
        }

        binding.help.setOnClickListener {
            openLink("https://appmaker.example/help")
        }

        binding.contactuse.setOnClickListener {
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                // An empty mailto: with ACTION_SENDTO limits the choice to email apps; if none is
                // installed, startActivity throws ActivityNotFoundException, which is caught
                // below.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mailbox.example"))
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            }
            try {
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }

        binding.appversion.setOnClickListener {
            Toast.makeText(
                requireContext(),
                "${getString(R.string.app_version)} ${BuildConfig.VERSION_NAME}",
                Toast.LENGTH_SHORT
            ).show()
        }

        // Set before the listener is attached, so restoring the state does not call
        // setDefaultNightMode; MODE_NIGHT_FOLLOW_SYSTEM and any other mode show as unchecked.
        binding.darkModeSwitch.isChecked =
            AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
        // Changing the default night mode applies to the whole app and can recreate started
        // activities, including the one hosting this fragment.
        binding.darkModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppCompatDelegate.setDefaultNightMode(
                if (isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            )
        }

        binding.btnSupportLogin.setOnClickListener { showSupportLoginDialog() }
    }

    private fun openPremium() {
        startActivity(Intent(requireContext(), Premimum_Activity::class.java))
    }

    private fun openLink(url: String) {
        try {
            // If no app can open the URL, the user gets a toast instead of a crash.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    // Support sign-in: no sign-in service can be had, so SupportSignIn refuses every login
    private fun showSupportLoginDialog() {
        val dialogBinding = DialogSupportLoginBinding.inflate(layoutInflater)
        val dialog = Dialog(requireContext())
        dialog.setContentView(dialogBinding.root)
        // The transparent window background lets the layout's own background show; the width fills
        // the screen and the height wraps the content.
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        dialogBinding.btnClose.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnLogin.setOnClickListener {
            // The account name is trimmed, but the password is passed exactly as typed, spaces
            // included.
            val account = dialogBinding.etAccountName.text.toString().trim()
            val password = dialogBinding.etPassword.text.toString()
            // An empty password is rejected here, before SupportSignIn is asked at all.
            if (password.isEmpty()) {
                Toast.makeText(requireContext(), R.string.password_cannot_be_empty, Toast.LENGTH_SHORT).show()
            } else if (!SupportSignIn.login(account, password)) {
                Toast.makeText(requireContext(), R.string.incorrect_password, Toast.LENGTH_SHORT).show()
            } else {
                // Only a true result from SupportSignIn.login closes the dialog; otherwise it
                // stays open with a toast.
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    private fun startCountdownTimer() {
        countDownTimer?.cancel()
        // Counts down 8786000 ms in one-second ticks, shown as hours, minutes and seconds.
        // Example: 8786000 / 3600000 = 2 hours, remainder 1586000 / 60000 = 26 minutes, remainder
        // 26000 / 1000 = 26 seconds, so the first tick shows 02:26:26.
        countDownTimer = object : CountDownTimer(8786000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // A tick that arrives after onDestroyView finds no binding and skips the update.
                val b = _binding ?: return
                b.tvHours.text = String.format("%02d", millisUntilFinished / 3600000)
                b.tvMinutes.text = String.format("%02d", (millisUntilFinished % 3600000) / 60000)
                b.tvSeconds.text = String.format("%02d", (millisUntilFinished % 60000) / 1000)
            }

            override fun onFinish() {
                // Restarts from the full duration when it ends, so the banner loops for as long as
                // the fragment stays resumed.
                startCountdownTimer()
            }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a change to the Pro state made on another screen shows up
        // when the user returns.
        if (PrefsManager.isPro()) {
            // INVISIBLE keeps the button's space in the layout, while GONE also removes the
            // banner's space.
            binding.premhome.visibility = View.INVISIBLE
            binding.discountBanner.visibility = View.GONE
            countDownTimer?.cancel()
        } else {
            binding.premhome.visibility = View.VISIBLE
            binding.discountBanner.visibility = View.VISIBLE
            startCountdownTimer()
        }
        val avatarId = PrefsManager.getAvatar()
        // A value of -1 means no avatar was saved and keeps the layout's default image; ids
        // outside 1..11 fall back to the first avatar inside getAvatarDrawable.
        if (avatarId != -1) binding.userAvatar.setImageResource(getAvatarDrawable(avatarId))
    }

    override fun onPause() {
        super.onPause()
        // Stops the ticking while the screen is not in front; the next onResume starts a fresh
        // full countdown.
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        // Drops the view references so the fragment does not hold a destroyed view hierarchy.
        _binding = null
    }
}
