/*
 * Inflates fragment_routine as RoutineBinding through DataBindingUtil, runs a first binding pass
 * with no variables set, and checks that the toolbar's title view shows the routine details
 * string.
 */
package databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.hallow.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Inflated through DataBindingUtil, which builds the binding with the app's mapper.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoutineDetailsBindingTest {

    @Test
    fun theFirstBindingTitlesTheToolbarWithTheRoutineDetailsTitle() {
        val app = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_Hallow))
        val binding = DataBindingUtil.inflate<RoutineBinding>(inflater, R.layout.fragment_routine, null, false)

        binding.executePendingBindings()
        // The lookup is limited to the toolbar layout, and !! fails the test if no toolbarTitle
        // exists there.
        assertEquals(app.getString(R.string.routine_details_title), binding.toolbarLayout.findViewById<TextView>(R.id.toolbarTitle)!!.text.toString())
    }
}
