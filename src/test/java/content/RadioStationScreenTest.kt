/*
 * Both tests go through openStation(). It seeds radio station 7, signs in, and opens the station
 * through the scene's injector. It polls the main looper until the station's name shows or 20
 * seconds pass. One test checks the screen and the name. The other feeds the station's app bar a
 * parcelled saved state marked hidden and checks that the bar stays hidden after restoring.
 */
package content

import start.textViewTexts
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.AbsSavedState
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.BaseSceneFragment
import app.hallow.android.R
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.radio.RadioStationFragment
import app.hallow.android.ui.HallowAppBarLayout
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.signInWithEmail
import java.time.Duration

/** Opening a radio station (as its link does, through the scene's navigator) opens the station's screen, which loads the station from the backend and shows its name. */
@RunWith(RobolectricTestRunner::class)
class RadioStationScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun stationLinkShowsTheStation() {
        val scene = openStation()
        assertEquals(RadioStationFragment::class.java, scene?.javaClass)
        assertTrue("shows the station's name", textViewTexts(scene!!.requireView()).contains("Morning Chant"))
    }

    @Test
    fun hiddenStationBarStaysHiddenAfterItsStateIsParcelled() {
        // The `!!` fails the test if the station's view has no bar with this id.
        val bar = openStation()!!.requireView().findViewById<HallowAppBarLayout>(R.id.radio_toolbar_layout)!!
        // Writes a SavedState with an empty super state and false, then rewinds to position 0 so
        // the read below starts at the beginning of the data just written.
        val parcel = Parcel.obtain().apply { writeParcelable(HallowAppBarLayout.SavedState(AbsSavedState.EMPTY_STATE, false), 0); setDataPosition(0) }
        // The state goes in under the bar's own id, so restoreHierarchyState hands it to the bar.
        // readParcelable rebuilds it with this class's loader, which goes through the same
        // parcelling path a real restore would.
        bar.restoreHierarchyState(SparseArray<Parcelable>().apply { put(bar.id, parcel.readParcelable(javaClass.classLoader)) })
        // Recycled only after the read, since the restored object comes from this parcel.
        parcel.recycle()
        assertFalse("the bar restores as hidden", bar.isShowing)
    }

    /**
     * Each test calls this once, because the activity controller is used once per test.
     */
    private fun openStation(): BaseSceneFragment? {
        AppConfig.apiUrl = backend.start()
        backend.addRadioStation(7, "Morning Chant", "Gregorian chant all morning")
        signInWithEmail("radio@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Opens the station as its link does, by id 7 as seeded above.
        activity.currentScene()!!.sceneInjector.openRadioStationById(7)
        val end = System.currentTimeMillis() + 20_000
        // Polls until the name shows in a TextView or the deadline passes; orEmpty covers the
        // moments with no scene or view.
        while (!(activity.currentScene()?.view?.let { textViewTexts(it) }.orEmpty().contains("Morning Chant")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // After a timeout this can be null or another scene; the callers' assertions catch that.
        return activity.currentScene()
    }
}
