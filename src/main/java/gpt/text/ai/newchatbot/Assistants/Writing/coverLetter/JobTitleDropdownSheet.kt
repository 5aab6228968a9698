/*
 * Shows a fixed list of job titles in a dialog that spans 90% of the screen width and has no title
 * bar. A tapped option's title is posted as a fragment result, and the dialog then closes.
 */
package gpt.text.ai.newchatbot.Assistants.Writing.coverLetter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import gpt.text.ai.newchatbot.R

// Hands the chosen title to its sheet as a fragment result, which a re-created picker still reaches
class JobTitleDropdownSheet : DialogFragment() {

    companion object {
        const val TAG = "JobTitleDropdownSheet"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)

        // requestFeature must be called before the content view is set; DialogFragment sets the
        // content view only after onCreateDialog returns.
        dialog.window?.let { window ->

            window.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return dialog
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_job_title_dropdown,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {

            // On a 1080-pixel-wide screen this gives 972 pixels; the height wraps the option list.
            val width =
                (resources.displayMetrics.widthPixels * 0.9).toInt()

            setLayout(
                width,
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            // A transparent window background leaves only the inflated layout's own shape visible.
            setBackgroundDrawableResource(
                android.R.color.transparent
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Each pair links an option view id in fragment_job_title_dropdown to the title text that
        // is sent back.
        val options = listOf(
            R.id.optionSoftwareEngineer to "Software Engineer",
            R.id.optionProductManager to "Product Manager",
            R.id.optionDesigner to "Designer",
            R.id.optionMarketingSpecialist to "Marketing Specialist",
            R.id.optionDataAnalyst to "Data Analyst"
        )

        options.forEach { (id, title) ->

            view.findViewById<View>(id)

                .setOnClickListener {
                // TAG is both the request key and the bundle key, and the cover-letter sheet's
                // listener reads both.
                setFragmentResult(TAG, bundleOf(TAG to title))

                dismiss()
            }
        }
    }
}
