package gpt.text.ai.newchatbot.Utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import gpt.text.ai.newchatbot.Global.DiscountDialogFragment
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.R

/** Shows the discount dialog once after the premium screen was closed without buying (non-Pro users only). */
fun maybeShowDiscountDialog(activity: FragmentActivity, onPurchaseSuccess: () -> Unit) {
    if (PrefsManager.isPro()) return

    val prefs = activity.getSharedPreferences(Premimum_Activity.PREFS_NAME, Context.MODE_PRIVATE)
    if (!prefs.getBoolean(Premimum_Activity.KEY_SHOW_DISCOUNT, false)) return

    // The dialog is shown only once per flag set
    prefs.edit().putBoolean(Premimum_Activity.KEY_SHOW_DISCOUNT, false).apply()
    val fragmentManager = activity.supportFragmentManager
    if (fragmentManager.findFragmentByTag("discount_dialog") != null) return

    val fragment = DiscountDialogFragment.newInstance(
        activity.getString(R.string.yearly_id),
        activity.getString(R.string.license_key)
    )
    fragment.onPurchaseSuccess = onPurchaseSuccess
    fragment.show(fragmentManager, "discount_dialog")
}
