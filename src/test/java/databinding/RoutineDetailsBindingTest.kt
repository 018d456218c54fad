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

// Built from the inflated root as the app's mapper (still in src/pending) builds it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoutineDetailsBindingTest {

    @Test
    fun theFirstBindingTitlesTheToolbarWithTheRoutineDetailsTitle() {
        val app = RuntimeEnvironment.getApplication()
        val root = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_Hallow)).inflate(R.layout.fragment_routine, null)
        val binding = RoutineDetailsBinding(DataBindingUtil.getDefaultComponent(), root)

        binding.executePendingBindings()
        assertEquals(app.getString(R.string.routine_details_title), binding.toolbarLayout.findViewById<TextView>(R.id.toolbarTitle)!!.text.toString())
    }
}
