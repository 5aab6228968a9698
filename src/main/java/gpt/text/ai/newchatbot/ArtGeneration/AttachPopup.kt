/*
 * Shows a small attach menu with camera, photo and file entries; each click runs its own callback
 * and then closes the popup. show builds a fresh layout on every call and measures it at a fixed
 * width to learn its height. It then uses that height to place the popup above the anchor rather
 * than below it.
 */
package gpt.text.ai.newchatbot.ArtGeneration

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import gpt.text.ai.newchatbot.databinding.PopupAttachMenuBinding

class AttachPopup(
    private val context: Context,
    private val onCamera: () -> Unit,
    private val onAddPhoto: () -> Unit,
    private val onAddFile: () -> Unit
) {

    fun show(anchorView: View) {
        val binding = PopupAttachMenuBinding.inflate(LayoutInflater.from(context))

        val density = context.resources.displayMetrics.density
        // The width is fixed at 220 dp; for example, a density of 2.75 gives 605 px.
        val widthPx = (220 * density).toInt()


        // Measuring with an exact width and an unspecified height gives the height the content
        // needs at that width, before any window exists.
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // For example, with popupHeight 300 and an anchor 120 high, the y offset is -420, so the
        // popup's bottom edge lines up with the anchor's top.
        val popupHeight = binding.root.measuredHeight

        Log.d("POPUP", "density: $density")
        Log.d("POPUP", "widthPx: $widthPx")
        Log.d("POPUP", "popupHeight: $popupHeight")
        Log.d("POPUP", "anchorView width: ${anchorView.width}")
        Log.d("POPUP", "anchorView height: ${anchorView.height}")

        // The final true makes the popup focusable, so together with isOutsideTouchable a touch
        // outside it dismisses it.
        val popup = PopupWindow(
            binding.root,
            widthPx,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            elevation = 16f
            isOutsideTouchable = true
        }

        // The callback runs before dismiss, so it can still rely on the popup being open.
        binding.menuCamera.setOnClickListener { onCamera(); popup.dismiss() }
        binding.menuAddPhoto.setOnClickListener { onAddPhoto(); popup.dismiss() }
        binding.menuAddFile.setOnClickListener { onAddFile(); popup.dismiss() }

        // Shift the popup up so it opens above the anchor
        popup.showAsDropDown(anchorView, 0, -(popupHeight + anchorView.height))
    }
}
