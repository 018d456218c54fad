package app.hallow.android.ui

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.hallow.android.R
import com.airbnb.lottie.LottieDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingButtonTest {

    @Test
    fun loadingShowsTheAnimationBlocksClicksAndKeepsTextSetMeanwhile() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_Hallow)
        val button = LoadingButton(context).apply { text = "Join" }

        button.startLoading()
        assertTrue(button.isLoading)
        assertFalse(button.isClickable)
        assertEquals("", button.text.toString())
        assertTrue(button.icon is LottieDrawable)

        button.text = "Joined"
        assertEquals("", button.text.toString())

        button.stopLoading()
        assertFalse(button.isLoading)
        assertTrue(button.isClickable)
        assertEquals("Joined", button.text.toString())
        assertNull(button.icon)
    }
}
