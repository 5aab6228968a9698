/*
 * Hosts eight category pages in a ViewPager2 with one chip per page, and keeps the highlighted
 * chip in step with the page shown. A chip tap sets the pager's item, and the page-change callback
 * restyles the chips; that callback also fires on swipes and programmatic jumps. A page requested
 * from outside is held in a companion field until the next onResume, where it is applied once and
 * cleared. View references are dropped in onDestroyView, so the helpers do nothing while no view
 * exists.
 */
package gpt.text.ai.newchatbot.Assistants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.CodingAssistant
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.ContentToolsFragment
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.EducationAssistants
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.FunToolsFragment
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.MarketingFragment
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.ProductiveFragment
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.SocialToolsFragment
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.WritingFragment
import gpt.text.ai.newchatbot.R

/** MainActivity's Assistants tab: the eight category pages, chosen by their chips or by Home's category cards. */
class Assistants : Fragment() {

    companion object {
        /**
         * Kept in the companion, so it outlasts any one fragment instance; -1 means there is no
         * request.
         */
        private var pendingPage = -1

        /** The page to show when the tab next comes to the front (Home's category cards). */
        fun setPendingPage(page: Int) {
            pendingPage = page
        }
    }

    /**
     * These are constructor references, so each call makes a new fragment, as FragmentStateAdapter
     * expects from createFragment. The order must match chipIds, since chip i opens page i.
     */
    private val pages: List<() -> Fragment> = listOf(
        ::EducationAssistants, ::WritingFragment, ::ProductiveFragment, ::MarketingFragment,
        ::CodingAssistant, ::FunToolsFragment, ::SocialToolsFragment, ::ContentToolsFragment
    )
    private val chipIds = listOf(
        R.id.chip_education, R.id.chip_writing, R.id.chip_productive, R.id.chip_marketing,
        R.id.chip_coding, R.id.chip_fun, R.id.chip_social, R.id.chip_content
    )

    private var viewPager: ViewPager2? = null
    private var fullScreenLoading: View? = null
    private var chips: List<TextView> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_assistants, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fullScreenLoading = view.findViewById(R.id.fullScreenLoading)
        chips = chipIds.map { view.findViewById<TextView>(it) }
        val pager = view.findViewById<ViewPager2>(R.id.viewPager)
        viewPager = pager
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position]()
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = selectChip(position)
        })
        chips.forEachIndexed { index, chip -> chip.setOnClickListener { pager.currentItem = index } }
        // Styles the chips once for the page the pager starts on.
        selectChip(pager.currentItem)
    }

    override fun onResume() {
        super.onResume()
        // Out-of-range values such as -1 or 8 are ignored, and the jump is made without animation.
        if (pendingPage in pages.indices) {
            viewPager?.setCurrentItem(pendingPage, false)
        }
        // Cleared in every case, so a request is applied at most once.
        pendingPage = -1
    }

    private fun selectChip(position: Int) {
        chips.forEachIndexed { index, chip ->
            val selected = index == position
            chip.isSelected = selected
            chip.setBackgroundResource(if (selected) R.drawable.chip_selected_bg else R.drawable.chip_unselected_bg)
        }
    }

    /** Covers the tab while a tool sheet reads a document (QuizGeneratorBottomSheet). */
    fun showFullScreenLoading(show: Boolean) {
        fullScreenLoading?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so these are cleared; showFullScreenLoading and
        // selectChip then act on nothing rather than on old views.
        viewPager = null
        fullScreenLoading = null
        chips = emptyList()
        super.onDestroyView()
    }
}
