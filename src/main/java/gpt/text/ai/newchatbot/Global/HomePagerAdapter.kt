/*
 * Supplies a ViewPager2 with four fragment pages, creating a fresh fragment for each page index
 * whenever FragmentStateAdapter asks for one.
 */
package gpt.text.ai.newchatbot.Global

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import gpt.text.ai.newchatbot.Assistants.Assistants
import gpt.text.ai.newchatbot.History.History_Fragment
import gpt.text.ai.newchatbot.Home.HomeFragment
import gpt.text.ai.newchatbot.Profile.Profile_Fragment

class HomePagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 4 // Home, Assistants, History, Profile

    override fun createFragment(position: Int): Fragment {
        // Index 0 and any index outside 0..3 both give HomeFragment, so an out-of-range request
        // still gets a page.
        return when (position) {
            0 -> HomeFragment()
            1 -> Assistants()
            2 -> History_Fragment()
            3 -> Profile_Fragment()
            else -> HomeFragment()
        }
    }
}
