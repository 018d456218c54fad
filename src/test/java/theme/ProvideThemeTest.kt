/*
 * Composes ProvideTheme in a plain activity with its dark-mode flag held in Compose state, and
 * records the background colour HallowTheme gives the content on each pass. Flipping the flag
 * after the first pass must change that recorded colour from white to the dark grey without the
 * content being set again.
 */
package theme

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProvideThemeTest {

    // ProvideTheme hands the same colour set down on every pass (a static local), so switching to
    // dark mode reaches a reader only through updateColorsFrom.
    @Test
    fun switchingToDarkModeRecoloursWhatIsAlreadyComposed() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val dark = mutableStateOf(false)
        var background: Color? = null
        activity.setContent {
            ProvideTheme(darkMode = dark.value) { background = HallowTheme.colors.background }
        }
        // Idling the main looper lets the pending composition run, so background is set before
        // each assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Color.White, background)

        dark.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Color(0xFF171717), background)
    }
}
