/*
 * Backs a ViewPager2 with one fragment per GeneralPage and uses each page's id as the stable item
 * id.
 */
package app.hallow.android.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feed.GeneralPage

/**
 * Because this reads viewLifecycleOwner, it must be built while the fragment has a view.
 */
class TabsPagerAdapter(fragment: Fragment, private var tabs: List<GeneralPage>) : FragmentStateAdapter(
        fragment.childFragmentManager,
        fragment.viewLifecycleOwner.lifecycle
) {

    fun getTabTitle(position: Int): String? {
        return tabs[position].title
    }

    override fun createFragment(position: Int): Fragment {
        return tabs[position].createFragment()
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun getItemId(position: Int): Long {
        return tabs[position].id
    }

    /**
     * Works with getItemId so that FragmentStateAdapter keeps a page's fragment only while its id
     * is still in tabs.
     */
    override fun containsItem(itemId: Long): Boolean {
        return tabs.map { it.id }.contains(itemId)
    }
}
