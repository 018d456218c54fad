/*
 * Inflates the joined-group invite layout with the app theme, builds JoinedGroupModalBinding
 * directly around its root, and sets a title and two click listeners. It checks that the title
 * reads back and that clicks on the root's fourth and fifth children reach the secondary and then
 * the primary listener.
 */
package databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.hallow.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Built from the inflated root as the app's mapper builds them (the mapper still waits in pending).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityRowBindingsTest {

    /**
     * The theme wrapper lets themed attributes in the layout resolve; with a null parent the root
     * stays unattached.
     */
    private fun inflate(layout: Int): ViewGroup =
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Hallow)).inflate(layout, null) as ViewGroup

    @Test
    fun theJoinedGroupModalKeepsItsVariablesWhereTheBaseReadsThemAndRoutesEachClick() {
        val root = inflate(R.layout.dialog_community_joined_invite_layout)
        val binding = JoinedGroupModalBinding(DataBindingUtil.getDefaultComponent(), root)
        val taps = mutableListOf<String>()

        binding.setTitle("Parish group")
        binding.setOnPrimaryClick(View.OnClickListener { taps += "primary" })
        binding.setOnSecondaryClick(View.OnClickListener { taps += "secondary" })
        binding.executePendingBindings()

        assertEquals("Parish group", binding.title)
        // Child 3 carries the secondary listener and child 4 the primary one, hence the order of
        // the expected taps.
        root.getChildAt(3).performClick()
        root.getChildAt(4).performClick()
        assertEquals(listOf("secondary", "primary"), taps)
    }
}
