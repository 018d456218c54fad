package widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.hallow.android.scenes.widgets.DailyQuoteWidgetSmall
import app.hallow.android.workers.DailyQuoteUpdateWorker
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import start.idleUntil

/**
 * A placed daily-quote widget: the launcher's update reaches its receiver (declared in the manifest, injected by the
 * component), which enqueues the quote's update work, to run once the network is connected. (Under Robolectric here
 * WorkManager hands no enqueued work to a scheduler, so the work's run is not followed.)
 */
@RunWith(RobolectricTestRunner::class)
class DailyQuoteWidgetTest {
    @Test
    fun updateEnqueuesTheQuoteUpdate() {
        // The app runs in its own (default) process, whose name is the package's, as on a device.
        ShadowApplication.setProcessName("app.hallow.android")
        val context = RuntimeEnvironment.getApplication()
        val provider = ComponentName(context, DailyQuoteWidgetSmall::class.java)
        shadowOf(AppWidgetManager.getInstance(context)).bindAppWidgetId(7, provider)
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))

        val work = { WorkManager.getInstance(context).getWorkInfosByTag(DailyQuoteUpdateWorker::class.java.name).get() }
        assertTrue("the update work is enqueued", idleUntil { work().isNotEmpty() })
        assertTrue("waiting for a connected network: ${work()}", work().all { it.state == WorkInfo.State.ENQUEUED && it.constraints.requiredNetworkType == NetworkType.CONNECTED })
    }
}
