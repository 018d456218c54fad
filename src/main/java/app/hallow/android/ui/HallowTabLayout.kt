/*
 * Binds a ViewPager2 to this tab strip and reports tab selections. attachPager sets the adapter
 * and tab mode, and lets TabLayoutMediator title each tab from the adapter. Selections are
 * labelled as swipes or taps and passed to trackSelection, which by default sends a "Selected Menu
 * Item" event.
 */
package app.hallow.android.ui

import adapters.applyTabSpacing
import adapters.setOnTabSelectedListener
import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import app.hallow.android.R
import app.hallow.android.utilities.EventTracker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class HallowTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TabLayout(context, attrs, defStyleAttr) {
    fun attachPager(
        viewPager: ViewPager2,
        adapter: TabsPagerAdapter,
        tracker: EventTracker,
        mode: Int = MODE_SCROLLABLE,
        trackSelection: (String, CharSequence, Int) -> Unit = { code, item, _ ->
            tracker.trackEventWithValues(
                "Selected Menu Item",
                "method" to code,
                "item" to if (item == "Prayers") { // "Prayers" is tracked as "Community Prayers"
                    "Community Prayers"
                } else {
                    item.toString()
                },
            )
        },
    ) {
        viewPager.adapter = adapter
        tabMode = mode
        // The mediator keeps tab selection and pager page in sync and sets each title from
        // getTabTitle(position).
        TabLayoutMediator(this, viewPager) { tab, position -> tab.text = adapter.getTabTitle(position) }.attach()
        setOnTabSelectedListener { tab ->
            val position = tab.position
            // If the pager is already on this tab's page, the pager moved first and it counts as
            // "Swiped". Otherwise it was a tap, which is reported and then moves the pager.
            if (position == viewPager.currentItem) {
                tab.text?.let { item ->
                    trackSelection("Swiped", item, position)
                }
            } else {
                tab.text?.let { item ->
                    trackSelection("Tapped", item, position)
                }
                viewPager.currentItem = position
            }
        }
        // Spacing is applied after the mediator has created the tabs.
        applyTabSpacing(R.dimen.padding_8)
    }
}
