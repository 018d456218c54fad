package databinding

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.hallow.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A post-prayer step card the dialog binds with showOverlay false (variable 206) dims its overlay to 0.4 and keeps its size. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LansaVexStepBindingTest {

    @Test
    fun aDefaultStepWithoutTheOverlayDimsItsOverlayAndKeepsItsSize() {
        val overlay = boundWithoutOverlay(R.layout.epoxy_post_prayer_default)
        assertEquals(0.4f, overlay.alpha, 0.001f)
        assertEquals(1f, overlay.scaleX, 0.001f)
    }

    @Test
    fun aStreakStepWithoutTheOverlayDimsItsOverlayAndKeepsItsSize() {
        val overlay = boundWithoutOverlay(R.layout.epoxy_post_prayer_streak)
        assertEquals(0.4f, overlay.alpha, 0.001f)
        assertEquals(1f, overlay.scaleX, 0.001f)
    }

    /** The layout's binding_1 view once the card is bound with showOverlay false and its 175 ms animation has run. */
    private fun boundWithoutOverlay(layout: Int): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Hallow)), layout, null, false)
        binding.setVariable(206, false)
        binding.executePendingBindings()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The root TileLayout adds its tile image and its own overlay first; binding_1 follows them.
        return (binding.root as ViewGroup).getChildAt(2)
    }
}
