/*
 * Checks that LoadingButton clears its text and clickability while loading. After stopLoading it
 * must show the text assigned during loading, not the text it had before loading began.
 */
package app.hallow.android.ui

import android.app.Application
import android.view.ContextThemeWrapper
import app.hallow.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingButtonTest {

    @Test
    fun textSetWhileLoadingShowsOnceLoadingStops() {
        // Wrapping the application in the app's theme gives the button the theme attributes it
        // resolves when it is built.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Hallow)
        val button = LoadingButton(context).apply { text = "Save" }

        button.startLoading()
        assertEquals("", button.text.toString())
        assertFalse(button.isClickable)

        // This text is assigned mid-load, so the expected result after stopLoading is "Saved", not
        // the earlier "Save".
        button.text = "Saved"
        button.stopLoading()
        assertEquals("Saved", button.text.toString())
        assertTrue(button.isClickable)
    }
}
