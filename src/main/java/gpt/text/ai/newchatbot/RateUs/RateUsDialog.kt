/*
 * Shows a modal rating dialog with five faces in a row, lets the user pick one, and on confirm
 * sends them either to the app's store page or to an email draft. onCreate reads the caller's
 * source from the arguments, and onViewCreated builds the options and wires the two buttons. Each
 * tap on a face changes selectedItem and rebuilds every option view through refreshOptions, which
 * also updates the title and description text. Confirming stores IS_RATED through TinyDB. The
 * callback fields are set by the caller after newInstance and fire on confirm, cancel or any
 * dismissal.
 */
package gpt.text.ai.newchatbot.RateUs

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentRateUsDialogBinding

/**
 * The dialog can't be cancelled by back press or outside touch (set in onStart), so it closes only
 * through the cancel or Rate Us buttons, or through code that calls dismiss.
 */
class RateUsDialog : DialogFragment() {

    private var _binding: FragmentRateUsDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy clears _binding, so only view-building
     * and click code should use it.
     */
    private val binding get() = _binding!!
    /**
     * Index into ratingOptions; 4 preselects the last entry, the highest rating, and navigate
     * treats any index above 2 as a positive rating.
     */
    private var selectedItem: Int = 4
    /**
     * Assigned in onViewCreated; refreshOptions and updateTitleDesc would throw if run before
     * that.
     */
    private lateinit var ratingOptions: List<Rating>

    /**
     * These are plain fields, not saved in the arguments bundle, so they exist only on this
     * instance and the caller must set them before showing.
     */
    var onRateUsClickCallback: (() -> Unit)? = null
    var onCrossClickCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null


    companion object {
        private const val ARG_SOURCE = "source"

        /**
         * The source goes into the arguments so onCreate can restore it into dialogSource and
         * handleCrossClick can choose its branch.
         */
        fun newInstance(source: String = SOURCE_OTHER): RateUsDialog {
            return RateUsDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_SOURCE, source)
                }
            }
        }

         /**
          * TinyDB key set to true whenever Rate Us is pressed, whatever rating was chosen.
          */
         const val IS_RATED = "is_rated"

        const val SOURCE_SETTINGS = "settings"
        const val SOURCE_SEARCH_ADAPTER = "search_adapter"
        const val SOURCE_OTHER = "other"
    }

    /**
     * Stays SOURCE_OTHER until onCreate reads the argument; a missing argument keeps that value.
     */
    private var dialogSource: String = SOURCE_OTHER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRateUsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before the Rate Us click can run, since that click writes through tinyDB.
        tinyDB = TinyDB(requireContext())

        // The list must exist before refreshOptions builds views from it and before any click
        // reads selectedItem against it.
        ratingOptions = getReactionList()
        refreshOptions()
        setBtnClicks()
    }

    override fun onStart() {
        super.onStart()
        // Set transparent background when dialog starts
        dialog?.let { dialog ->
            this.isCancelable = false
            // Set the background drawable for the dialog window
            dialog.window?.setDimAmount(0.8f)
            // A transparent window background lets the layout's own shape show, with the 0.8 dim
            // behind it.
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)

            // Set layout params
            val params = dialog.window?.attributes
            params?.width = WindowManager.LayoutParams.WRAP_CONTENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The attributes are assigned back so the window applies the WRAP_CONTENT size.
            dialog.window?.attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogSource = arguments?.getString(ARG_SOURCE) ?: SOURCE_OTHER
    }

    private fun handleCrossClick() {
        // Search-adapter and other sources invoke onCrossClickCallback before dismissing; settings
        // and any unknown source only dismiss.
        when (dialogSource) {
            SOURCE_SEARCH_ADAPTER -> {
                // Call the specific callback
                onCrossClickCallback?.invoke()
                dismiss()
            }
            SOURCE_OTHER -> {
                // For other use cases, call callback if available
                onCrossClickCallback?.invoke()
                dismiss()
            }
            SOURCE_SETTINGS -> {
                // For settings, just dismiss
                dismiss()
            }
            else -> {
                dismiss()
            }
        }
    }

    private fun setBtnClicks() {
        binding.apply {
            // Cross/Cancel button
            btnCancel.setOnClickListener {
                handleCrossClick()
            }

            // Rate Us button
            btnRateUs.setOnClickListener {
                // navigate runs before dismiss because it calls requireActivity and
                // requireContext, which need the fragment still attached.
                navigate()
                tinyDB.putBoolean(IS_RATED,true)
                // onDismissCallback also fires afterwards from onDismiss, so a caller that sets
                // both callbacks gets two calls from a single Rate Us tap.
                onRateUsClickCallback?.invoke()

                dismiss()
            }
        }
    }


    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including the one after cancel or Rate Us, so it follows
        // onCrossClickCallback or onRateUsClickCallback.
        onDismissCallback?.invoke()
    }


    private fun refreshOptions() {

        // Every option is rebuilt from scratch because the selected and unselected looks differ in
        // size, background and label layout.
        binding.optionsContainer.removeAllViews()

        ratingOptions.forEachIndexed { index, option ->
            val itemView = createRatingOptionView(option, index)
            binding.optionsContainer.addView(itemView)
        }

        updateTitleDesc()
    }

    private lateinit var tinyDB: TinyDB

    private fun updateTitleDesc() {
        // An out-of-range selectedItem leaves the title and description unchanged instead of
        // throwing.
        val selectedOption = ratingOptions.getOrNull(selectedItem) ?: return
        binding.txt.text = selectedOption.title
        binding.desc.text = selectedOption.desc
    }

    private fun createRatingOptionView(option: Rating, index: Int): View {
        val context = requireContext()
        val isSelected = selectedItem == index

        // Main container
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER

            // Layout parameters
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Weight 1 on every item shares the container width evenly among the five options.
                weight = 1f
            }

            // Padding
            val padding = getDp(5)
            setPadding(padding, padding, padding, padding)
        }

        // Image container
        val size = getDp(if (isSelected) 65 else 42)
        val paddingsize = getDp(if (isSelected) 26 else 20)
        val imageContainer = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(size, size)
            gravity = Gravity.CENTER
             val background = if (isSelected) {
                R.drawable.rating_iv_bg
            } else {
                R.drawable.rating_iv_bg_unselected
            }
            setBackgroundResource(background)
        }

        // Image view
        val imageView = ImageView(context).apply {
            layoutParams =
                LinearLayout.LayoutParams(paddingsize, paddingsize)
            setImageResource(option.img)
            clearColorFilter()
        }

        imageContainer.addView(imageView)
        container.addView(imageContainer)

        // The selected option's label sits in a coloured rounded card with white text, while the
        // others show plain text in txtcolor.
        if (isSelected){

            // Rating CardView
            val cardView = CardView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = getDp(10)
                    this.gravity = Gravity.CENTER_HORIZONTAL
                }

                radius = getDp(6).toFloat()
                cardElevation = 0f
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.premiumtxtcolor))
            }

            // Rating text container
            val textContainer = LinearLayout(context).apply {
                gravity = Gravity.CENTER
                val horizontalPad = getDp(12)
                val verticalPad = getDp(3)
                setPadding(horizontalPad, verticalPad, horizontalPad, verticalPad)
            }

            // Rating text
            val ratingText = TextView(context).apply {
                text = option.rating
                textSize = 10f
                setTypeface(null, Typeface.BOLD)
                gravity = Gravity.CENTER
                maxLines = 1
                isSingleLine = true
                setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            textContainer.addView(ratingText)
            cardView.addView(textContainer)
            container.addView(cardView)

        }else{
            // Rating text
            val ratingText = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin =getDp(10)
                }

                text = option.rating
                textSize = 10f
                setTypeface(null, Typeface.BOLD)
                gravity = Gravity.CENTER
                maxLines = 1
                isSingleLine = true
                setTextColor(ContextCompat.getColor(context, R.color.txtcolor))
            }
            container.addView(ratingText)

        }


        container.setOnClickListener {
            // Tapping the option that is already selected does nothing, which avoids a needless
            // rebuild.
            if (selectedItem != index) {
                selectedItem = index
                refreshOptions()
            }
        }

        return container
    }

    private fun getDp(dp: Int): Int {
        // The result is truncated, not rounded; for example 10dp at density 2.75 gives 27.5 and
        // returns 27.
        return (dp * resources.displayMetrics.density).toInt()
    }

    private fun getReactionList(): List<Rating> {
        // The order is significant: index 0 is the worst and 4 is the best, which the default
        // selectedItem, the threshold in navigate and the "+ 1" star count all rely on.
        return listOf(
            Rating(
                R.drawable.worst,
                getString(R.string.rate_us_bottom_sheet_worst),
                getString(R.string.rate_us_bottom_sheet_worst_title),
                getString(R.string.rate_us_bottom_sheet_worst_desc)
            ),
            Rating(
                R.drawable.poor,
                getString(R.string.rate_us_bottom_sheet_poor),
                getString(R.string.rate_us_bottom_sheet_poor_title),
                getString(R.string.rate_us_bottom_sheet_poor_desc)
            ),
            Rating(
                R.drawable.average,
                getString(R.string.rate_us_bottom_sheet_average),
                getString(R.string.rate_us_bottom_sheet_average_title),
                getString(R.string.rate_us_bottom_sheet_average_desc)
            ),
            Rating(
                R.drawable.good,
                getString(R.string.rate_us_bottom_sheet_good),
                getString(R.string.rate_us_bottom_sheet_good_title),
                getString(R.string.rate_us_bottom_sheet_good_desc)
            ),
            Rating(
                R.drawable.resource_super,
                getString(R.string.rate_us_bottom_sheet_super),
                getString(R.string.rate_us_bottom_sheet_super_title),
                getString(R.string.rate_us_bottom_sheet_super_desc)
            )
        )
    }

    private fun navigate() {
        // Indices 3 and 4 (good and super) open the store listing; indices 0 to 2 open a feedback
        // email.
        if (selectedItem > 2) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${requireActivity().packageName}")
            )
            // Restricting the intent to the store app's package makes it resolve only there; if
            // that app isn't installed, the same URL goes to any app that handles it.
            intent.setPackage("com.android.vending")

            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            } else {
                requireActivity().startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=${requireActivity().packageName}"
                        )
                    )
                )
            }
        } else {
            // ACTION_SENDTO with a mailto: URI limits the chooser to email apps.
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mailbox.example"))
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                putExtra(
                    Intent.EXTRA_TEXT,
                    "Device: ${getDeviceName()}\nOS version: ${getOsCodename()}\nApp version: ${getVersionName()}\nRating: ${selectedItem + 1} star\n"
                )
            }
            try {
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                // With no email app installed, the user sees a short error toast instead of a
                // crash.
                Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The manufacturer is dropped when the model already starts with it, ignoring case; for
        // example a model "Acme X1" from manufacturer "acme" returns "Acme X1", while model "X1"
        // gives "acme X1".
        return if (model.lowercase().startsWith(manufacturer.lowercase())) {
            model
        } else {
            "$manufacturer $model"
        }
    }

    private fun getVersionName(): String {
        return try {
            requireContext().packageManager
                .getPackageInfo(requireContext().packageName, 0)
                .versionName ?: "Unknown"
        } catch (e: PackageManager.NameNotFoundException) {
            "Unknown"
        }
    }

    fun getOsCodename(): String {
        val sdkInt = Build.VERSION.SDK_INT
        // Despite the name this returns the API level as text, for example 34 becomes "34".
        return sdkInt.toString()
    }
}
