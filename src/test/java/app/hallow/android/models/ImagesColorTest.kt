package app.hallow.android.models

import android.app.Application
import androidx.compose.ui.graphics.toArgb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImagesColorTest {
    // Both colour getters read the same hex: #RRGGBB is opaque, #AARRGGBB keeps its alpha.
    @Test
    fun composeAndAndroidColorsAgree() {
        for (hex in listOf("#336699", "#80336699")) {
            val images = Images("s", "m", "l", hex)
            assertEquals(hex, images.colorInt, images.color.toArgb())
        }
    }
}
