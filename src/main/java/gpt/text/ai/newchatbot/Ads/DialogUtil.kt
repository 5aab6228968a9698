/*
 * Keeps at most one full-screen, non-cancelable ad loading dialog in a shared field.
 * showAdLoadingDialog creates and shows it, and closeLoadingDialog dismisses it and clears the
 * field so that a later call can show a new one.
 */
package gpt.text.ai.newchatbot.Ads

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import gpt.text.ai.newchatbot.R

object DialogUtil {
    private var dialog: Dialog? = null

    fun closeLoadingDialog() {
        // Exceptions from dismiss are ignored, and the field is cleared either way.
        try {
            dialog?.dismiss()
        } catch (_: Exception) {
        }
        dialog = null
    }

    fun showAdLoadingDialog(activity: Activity) {
        // Does nothing if the activity is finishing or destroyed, or if a dialog is already held.
        if (activity.isFinishing || activity.isDestroyed || dialog != null) {
            return
        }
        dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.ad_loading_dialog)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
        }
    }
}
