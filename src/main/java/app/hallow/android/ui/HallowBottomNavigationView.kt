/*
 * A bottom navigation bar that gives each of five menu items its own NavHostFragment for a MainTab
 * graph, all sharing one container and found again by using the graph's resId as the fragment tag.
 * setup must run after the menu has a selected item. It wires item clicks, selection, reselection
 * and a back stack listener, which share local state: the selected graph id, its NavController and
 * whether Home is showing. A tab switch first pops the back stack entry named after Home's resId.
 * attachSelectedFragment then attaches the new tab and detaches the rest in a new entry with that
 * same name, so Back from any tab returns to Home.
 */
package app.hallow.android.ui

import adapters.logDebugWithTag
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.hallow.android.R
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.hallow.android.utilities.FragmentLifecycleLogger
import com.bugsnag.android.Bugsnag
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.navigation.DslGraphHostFragment
import navigation2.MainTab

/**
 * Takes a non-null AttributeSet, so it is created from layout XML. Construction appends a
 * one-pixel divider view.
 */
class HallowBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : BottomNavigationView(context, attrs, defStyleAttr) {
    /**
     * Colors are read once here; applyColors reapplies these same values.
     */
    private val backgroundColor = context.getColor(R.color.background)
    private val dividerColor = context.getColor(R.color.neutralsLower)
    /**
     * Maps menu item id to tab graph. The selection listeners ignore ids missing from this map,
     * while setup's lookup of the selected item throws for them.
     */
    private val navGraphsByItemId = mapOf(
        R.id.home to MainTab.Home,
        R.id.search_tab to MainTab.Discover,
        R.id.bible_tab to MainTab.Bible,
        R.id.community_tab to MainTab.Church,
        R.id.profile to MainTab.Profile,
    )
    init {
        addDividerView(context)
    }
    /**
     * The divider gets a fixed id so applyColors can find it again. FrameLayout params give it
     * full width and a 1 pixel height.
     */
    private fun addDividerView(context: Context) {
        addView(View(context).apply {
            id = R.id.menu_bar_divider_id
            setBackgroundColor(dividerColor)
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1)
        })
    }
    /**
     * Reapplies the stored colors to the bar and, if it is found by id, the divider.
     */
    fun applyColors() {
        setBackgroundColor(backgroundColor)
        findViewById<View?>(R.id.menu_bar_divider_id)?.setBackgroundColor(dividerColor)
    }
    fun setup(
        tracker: SegmentAnalyticsTracker,
        showCommunityTab: Boolean,
        fragmentManager: FragmentManager,
        @IdRes containerId: Int,
        onScrollToTop: () -> Unit,
    ) {
        // Each click listener returns false, so normal selection handling still runs. Only a click
        // on the already checked item also calls onScrollToTop.
        menu.children.forEach { item ->
            item.setOnMenuItemClickListener { clickedItem ->
                logDebugWithTag("HallowBottomNavigationView", "setOnMenuItemClickListener | item: ${clickedItem.title}, isChecked: ${clickedItem.isChecked}")
                if (clickedItem.isChecked) {
                    onScrollToTop()
                }
                false
            }
        }
        menu.findItem(R.id.community_tab).isVisible = showCommunityTab
        // The `!!` throws if the current selection is not one of the mapped items.
        val selectedNavGraph = navGraphsByItemId[selectedItemId]!!
        // If the tab's fragment does not exist and state is already saved, setup returns here and
        // no listeners are installed.
        val selectedNavHostFragment = obtainNavHostFragment(fragmentManager, selectedNavGraph, containerId) ?: return
        var selectedNavController = selectedNavHostFragment.navController
        var selectedNavGraphId = selectedNavGraph.resId
        val firstFragmentNavGraphId = navGraphsByItemId[R.id.home]!!.resId
        // These vars are captured by the listeners below and updated only when a tab switch
        // succeeds.
        var isOnFirstFragment = selectedNavGraphId == firstFragmentNavGraphId
        // Listen for item selection (for navigation)
        setOnItemSelectedListener { item ->
            val newlySelectedNavGraph = navGraphsByItemId[item.itemId] ?: return@setOnItemSelectedListener false
            // No fragment transaction can be committed after state is saved, so returning false
            // leaves the old item selected.
            if (fragmentManager.isStateSaved) return@setOnItemSelectedListener false
            // Same item selected. No need to attempt navigation to the same topLevelDestination.
            if (selectedNavGraphId == newlySelectedNavGraph.resId) return@setOnItemSelectedListener false
            // Pairs of analytics name and tab index; for example bible_tab gives ("bible", 2).
            val slug = when (item.itemId) {
                R.id.bible_tab -> "bible" to 2
                R.id.community_tab -> "church" to 3
                R.id.home -> "home" to 0
                R.id.profile -> "me" to 4
                R.id.search_tab -> "search" to 1
                else -> "none" to -1
            }
            tracker.trackEventWithValues(
                "Tab Selected",
                "tab" to slug.first,
                "tab_name" to slug.first,
                "tab_id" to slug.second
            )
            // When leaving the Home fragment and switching to a new one, remove the home fragment from the
            // back stack to ensure that only one of the Home fragments can be in the back stack at a time.
            fragmentManager.popBackStack(firstFragmentNavGraphId.toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // Get the existing fragment or create it
            val navHostFragment = obtainNavHostFragment(fragmentManager, newlySelectedNavGraph, containerId)
                ?: return@setOnItemSelectedListener false
            // Home needs no new transaction, because popping its named entry above already undid
            // the attach/detach that hid it.
            if (firstFragmentNavGraphId != newlySelectedNavGraph.resId) {
                attachSelectedFragment(fragmentManager, navHostFragment, firstFragmentNavGraphId, newlySelectedNavGraph.resId)
            }
            selectedNavGraphId = newlySelectedNavGraph.resId
            isOnFirstFragment = selectedNavGraphId == firstFragmentNavGraphId
            selectedNavController = navHostFragment.navController
            // Returning true lets the bar mark the item as selected.
            true
        }
        // Reselecting a tab pops that tab's own controller back to its graph's start destination.
        setOnItemReselectedListener { item ->
            val navGraph = navGraphsByItemId[item.itemId] ?: return@setOnItemReselectedListener
            (fragmentManager.findFragmentByTag(navGraph.resId.toString()) as? NavHostFragment)?.navController?.apply {
                // Pops to the graph's start destination without removing it, so reselecting a tab
                // returns it to its start.
                popBackStack(graph.startDestinationId, false)
            }
        }
        // When the back stack changes, go back to Home if its entry is gone.
        fragmentManager.addOnBackStackChangedListener {
            // When Back pops the Home-named entry while another tab is marked, setting
            // selectedItemId runs the selection listener, which puts the bar back on Home.
            if (!isOnFirstFragment && !fragmentManager.hasBackStackEntry(firstFragmentNavGraphId.toString())) {
                selectedItemId = R.id.home
            }

            // Reported to Bugsnag instead of crashing, then the graph's start destination is opened
            // again.
            if (selectedNavController.currentDestination == null) {
                Bugsnag.notify(IllegalStateException("selectedNavController.currentDestination was null"))
                // Navigating to the start destination restores a destination on the current tab's
                // controller.
                selectedNavController.navigate(selectedNavController.graph.startDestinationId)
            }
        }
    }
    // Attaches the selected fragment and detaches the others in a back stack entry named after the first tab.
    private fun attachSelectedFragment(
        fragmentManager: FragmentManager,
        selectedFragment: NavHostFragment,
        firstFragmentNavGraphId: Int,
        newlySelectedItemNavGraphId: Int,
    ) {
        // The same animations apply both when the entry is added and when Back pops it.
        val tx = fragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.nav_default_enter_anim,
                R.anim.nav_default_exit_anim,
                R.anim.nav_default_pop_enter_anim,
                R.anim.nav_default_pop_exit_anim
            )
            .attach(selectedFragment).setPrimaryNavigationFragment(selectedFragment)
        // Every existing tab fragment except the newly selected one is collected, Home included,
        // so only one tab stays attached.
        val nonSelectedFragments =
            navGraphsByItemId
                .filterValues { it.resId != newlySelectedItemNavGraphId }
                .mapNotNull { (_, tab) -> fragmentManager.findFragmentByTag(tab.resId.toString()) as? NavHostFragment }
        nonSelectedFragments.forEach {
            tx.detach(it)
        }
        // The entry is named with Home's resId so popBackStack(name, INCLUSIVE) in the selection
        // listener removes it, whichever tab it showed.
        tx
            .addToBackStack(firstFragmentNavGraphId.toString())
            .setReorderingAllowed(true)
            .commit()
    }
    /**
     * Returns the tab's fragment by tag, creates it when missing, or returns null when it is
     * missing and state is saved.
     */
    private fun obtainNavHostFragment(
        fragmentManager: FragmentManager,
        navGraph: MainTab,
        @IdRes containerId: Int,
    ): NavHostFragment? {
        // If the Nav Host fragment exists, return it
        val existingFragment = fragmentManager.findFragmentByTag(navGraph.resId.toString()) as? NavHostFragment
        if (existingFragment != null) return existingFragment
        logDebugWithTag("HallowBottomNavigationView", "obtainNavHostFragment | isStateSaved: ${fragmentManager.isStateSaved}")
        if (fragmentManager.isStateSaved) return null
        // Otherwise, create it and return it.
        val navHostFragment = DslGraphHostFragment.Companion.create(navGraph)
        // commitNow adds the fragment synchronously, so callers can read its navController right
        // away.
        fragmentManager.beginTransaction().add(containerId, navHostFragment, navGraph.resId.toString()).commitNow()
        navHostFragment.childFragmentManager.registerFragmentLifecycleCallbacks(FragmentLifecycleLogger(), false)
        return navHostFragment
    }
    companion object
    /**
     * Checks whether any back stack entry has this name. If reading the count throws, it is
     * treated as 0 and the result is false.
     */
    private fun FragmentManager.hasBackStackEntry(tag: String): Boolean {
        val count = try {
            backStackEntryCount
        } catch (e: Exception) {
            0
        }
        return (0 until count).any { getBackStackEntryAt(it).name == tag }
    }
}
