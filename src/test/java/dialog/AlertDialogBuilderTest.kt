/*
 * Builds a dialog with AlertDialogBuilder on a created, themed AppCompatActivity, with a title, a
 * message, a positive button that runs an action and a negative button without one. It checks the
 * title and button text through the Material Dialogs instance the builder exposes, then checks
 * that tapping the positive button runs the action once and closes the dialog.
 */
package dialog

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.hallow.android.R
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertDialogBuilderTest {

    @Test
    fun confirmingRunsTheScreensActionAndClosesTheDialog() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The theme is applied before the builder takes the activity as its context.
        activity.setTheme(R.style.Theme_Hallow)
        var confirmed = 0
        val builder = AlertDialogBuilder(activity).apply {
            setTitle(text = "Terms and Conditions")
            setMessage(text = "Continue?")
            setPositiveButton(text = "Continue") { confirmed++ }
            setNegativeButton(text = "Cancel")
        }
        builder.show()
        // Idling runs the work posted while the dialog is shown.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Continue", builder.dialog.getActionButton(WhichButton.POSITIVE).text.toString())
        assertEquals("Terms and Conditions", builder.dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_title)!!.text.toString())
        builder.dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // The dismissal and the action are only checked after the posted click work has run.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, confirmed)
        assertFalse(builder.dialog.isShowing)
    }
}
