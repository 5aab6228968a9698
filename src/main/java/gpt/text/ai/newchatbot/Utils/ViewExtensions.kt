package gpt.text.ai.newchatbot.Utils

import android.content.Context
import android.content.Intent
import android.view.View

import gpt.text.ai.newchatbot.R

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Enables or disables the view, dimming it while disabled. */
fun View.setEnabledWithAlpha(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}

fun Context.navigateTo(target: Class<*>) {
    startActivity(Intent(this, target))
}

private val AVATARS = intArrayOf(
    R.drawable.avatar1_new, R.drawable.avatar2_new, R.drawable.avatar3_new, R.drawable.avatar4_new,
    R.drawable.avatar5_new, R.drawable.avtar6_new, R.drawable.avatar7_new, R.drawable.avatar8_new,
    R.drawable.avatar9_new, R.drawable.avatar10_new, R.drawable.avatar11_new
)

/** The drawable of avatar [avatarId] (1..11, as on the avatar screen); the first one otherwise. */
fun getAvatarDrawable(avatarId: Int): Int = AVATARS.getOrElse(avatarId - 1) { AVATARS[0] }
