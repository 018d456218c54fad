/*
 * Checks that the String extension and the plain function both turn hex text into Compose colors:
 * six digits come out fully opaque, and eight digits are read with the alpha first.
 */
package adapters

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ColorExtensionsTest {
    @Test
    fun sixDigitHexIsOpaqueAndEightDigitHexKeepsItsAlpha() {
        assertEquals(Color(0xFF336699), "#336699".parseColor())
        assertEquals(Color(0x80336699), parseColor("#80336699"))
    }
}
