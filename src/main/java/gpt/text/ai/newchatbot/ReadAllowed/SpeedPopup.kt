/*
 * Shows a small popup of six playback-speed cards above an anchor view and reports the chosen
 * speed through a callback. Each card is paired by position with a value in the speeds list. The
 * card matching the current speed is highlighted when the popup opens. Tapping a card stores that
 * speed, calls the callback and dismisses the popup.
 */
package gpt.text.ai.newchatbot.ReadAllowed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.cardview.widget.CardView

import gpt.text.ai.newchatbot.databinding.PopupSpeedBinding

class SpeedPopup(
    private val context: Context,
    private var currentSpeed: Float = 1.0f,
    private val onSpeedSelected: (Float) -> Unit
) {

    /**
     * Order must match the card list built in show(), because both lists are indexed by the same
     * position.
     */
    private val speeds = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

    // Function to update UI selection
    private fun updateCardStyle(card: CardView, tv: TextView, isSelected: Boolean) {
        if (isSelected) {
            card.setCardBackgroundColor(0xFF3442DB.toInt())
            tv.setTextColor(0xFFFFFFFF.toInt())
        } else {
            card.setCardBackgroundColor(0xFFFFFFFF.toInt())
            tv.setTextColor(0xFF1A1A2E.toInt())
        }
    }

    fun show(anchorView: View) {
        val inflater = LayoutInflater.from(context)
        val binding = PopupSpeedBinding.inflate(inflater)

        // The width is 300 pixels, not dp. The final true makes the popup focusable, so it takes
        // input while open.
        val popupWindow = PopupWindow(
            binding.root,
            300, // Fixed width
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )

        // Elevated popup that closes on outside touch
        popupWindow.elevation = 16f
        popupWindow.isOutsideTouchable = true

        // Position i here pairs with speeds[i]; for example index 3 is the 1.25x card.
        val items = listOf(
            binding.card05x to binding.tv05x,
            binding.card075x to binding.tv075x,
            binding.card10x to binding.tv10x,
            binding.card125x to binding.tv125x,
            binding.card15x to binding.tv15x,
            binding.card20x to binding.tv20x
        )

        // Initialize selection
        items.forEachIndexed { i, (card, tv) ->
            updateCardStyle(card, tv, speeds[i] == currentSpeed)
        }

        // Click listeners
        items.forEachIndexed { i, (card, _) ->
            card.setOnClickListener {
                // Keeping the new value means a later show() on this same instance highlights this
                // card.
                currentSpeed = speeds[i]
                onSpeedSelected(currentSpeed)
                popupWindow.dismiss()
            }
        }

        // Show popup ABOVE anchor
        popupWindow.showAsDropDown(anchorView, 0, -anchorView.height * 8)
    }
}
