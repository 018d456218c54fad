/*
 * Opens the country selector dialog in a Robolectric activity and finds the dialog's RecyclerView.
 * It then checks that at least two rows are laid out and that the second row shows text. A row
 * that took the list's whole height would leave a single child and fail the first assertion.
 */
package app.hallow.android.ui

import start.textViewTexts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The country picker's list shows more than its first row: each Epoxy row wraps its content. */
@RunWith(RobolectricTestRunner::class)
class CountrySelectorListTest {
    @Test
    fun listShowsSeveralCountries() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CountrySelectorDialog(showCountryCode = false, onSelect = {}).show(activity.supportFragmentManager)
        // show only commits the fragment transaction, so idling the main looper runs it and the
        // first layout before the dialog and its rows are looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CountrySelectorDialog>().single()
        val list = find(dialog.requireView())!!
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // The failure message lists each laid-out row's height, which shows why fewer than two
        // rows fit.
        assertTrue("rows laid out: ${rows.map { it.height }}", rows.size >= 2)
        assertTrue("the second row shows a country", textViewTexts(rows[1]).any { it.isNotBlank() })
    }

    /**
     * Searches depth-first and returns the first match. A ViewGroup's children are tried in order,
     * and a leaf that is not a RecyclerView yields null.
     */
    private fun find(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
