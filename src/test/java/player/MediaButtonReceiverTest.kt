/*
 * Sends a play key-down as an ACTION_MEDIA_BUTTON broadcast to the app's own package, with no user
 * signed in, and watches Bugsnag breadcrumbs for the receiver's "Media Button Event" crumb. The
 * first test polls for that crumb, idling the main looper between checks for up to 20 seconds, and
 * checks the crumb's message and metadata and that no service was started. The second test sends
 * the same press as an ordered broadcast whose final receiver runs after the app's receiver. That
 * final receiver records whether the crumb already existed when the broadcast ended.
 */
package player

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import com.bugsnag.android.Bugsnag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A media button press reaches the manifest's receiver, which the component injects; a signed-out user's press is dropped. */
@RunWith(RobolectricTestRunner::class)
class MediaButtonReceiverTest {

    @Test
    fun playPressWithoutProfileIsIgnored() {
        // The backend only supplies an API URL; nobody signs in, so the crumb should report
        // isLoggedIn as false.
        AppConfig.apiUrl = BackendStandIn().start()
        val app = RuntimeEnvironment.getApplication()
        // Breadcrumbs are global, so clearing them first stops a crumb from an earlier test
        // satisfying the search.
        Bugsnag.breadcrumbs.clear()
        app.sendBroadcast(
            Intent(Intent.ACTION_MEDIA_BUTTON)
                .setPackage(app.packageName)
                .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY))
        )
        // Handling may finish off the main thread, so each pass idles the looper and also sleeps
        // in real time. After the 20-second deadline a null crumb fails at the assertions below.
        val end = System.currentTimeMillis() + 20_000
        var crumb = Bugsnag.breadcrumbs.firstOrNull { it.message.endsWith("Media Button Event") }
        while (crumb == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            crumb = Bugsnag.breadcrumbs.firstOrNull { it.message.endsWith("Media Button Event") }
        }
        assertEquals("Ignoring Media Button Event", crumb?.message)
        assertEquals(false, crumb!!.metadata["isLoggedIn"])
        assertEquals(true, crumb.metadata["isMediaButtonPlayEvent"])
        // A null nextStartedService shows that the ignored press started no service.
        assertNull(shadowOf(app).nextStartedService)
    }

    /** The broadcast is kept open until the press has been handled, so the process is not given up while the checks run. */
    @Test
    fun theBroadcastEndsOnlyOnceThePressIsHandled() {
        AppConfig.apiUrl = BackendStandIn().start()
        val app = RuntimeEnvironment.getApplication()
        Bugsnag.breadcrumbs.clear()
        var handledWhenEnded: Boolean? = null
        // The final receiver of an ordered broadcast runs only after the earlier receivers are
        // done, so what it sees is the state at the broadcast's end.
        app.sendOrderedBroadcast(
            Intent(Intent.ACTION_MEDIA_BUTTON)
                .setPackage(app.packageName)
                .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)),
            null,
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Null means the final receiver has not run yet; true or false records whether
                    // the crumb was already logged at that moment.
                    handledWhenEnded = Bugsnag.breadcrumbs.any { it.message.endsWith("Media Button Event") }
                }
            },
            null, Activity.RESULT_OK, null, null
        )
        val end = System.currentTimeMillis() + 20_000
        while (handledWhenEnded == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(true, handledWhenEnded)
    }
}
