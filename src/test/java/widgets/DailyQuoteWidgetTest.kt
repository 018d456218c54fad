package widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.hallow.android.scenes.widgets.DailyQuoteWidgetSmall
import app.hallow.android.utilities.AppConfig
import app.hallow.android.workers.DailyQuoteUpdateWorker
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import start.idleUntil
import start.runWork
import java.time.LocalDate

/**
 * A placed daily-quote widget: the launcher's update reaches its receiver (declared in the manifest, injected by the
 * component), which enqueues the quote's update work to run once the network is connected; the work, created by the
 * component's worker factory and run here as WorkManager starts it ([runWork]), fetches the day's quote from the backend and
 * leaves it in the placed widget's Glance state, which the widget's content reads.
 */
@RunWith(RobolectricTestRunner::class)
class DailyQuoteWidgetTest {
    private val backend = BackendStandIn()

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun updateShowsTheDaysQuote() {
        // The app runs in its own (default) process, whose name is the package's, as on a device.
        ShadowApplication.setProcessName("app.hallow.android")
        AppConfig.apiUrl = backend.start()
        backend.addDailyQuote(LocalDate.now().toString(), "en", "Pray, hope, and do not worry.", "Saint Pio")
        val context = RuntimeEnvironment.getApplication()
        val provider = ComponentName(context, DailyQuoteWidgetSmall::class.java)
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // Placed as the launcher places it: the provider installed (from the manifest's receiver) and widget 7 bound to it.
        widgets.addBoundWidget(7, AppWidgetProviderInfo().apply { this.provider = provider })
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))

        val work = { WorkManager.getInstance(context).getWorkInfosByTag(DailyQuoteUpdateWorker::class.java.name).get() }
        assertTrue("the update work is enqueued", idleUntil { work().isNotEmpty() })
        assertTrue("waiting for a connected network: ${work()}", work().all { it.state == WorkInfo.State.ENQUEUED && it.constraints.requiredNetworkType == NetworkType.CONNECTED })

        // Glance learns of the placed widget from the receiver's update (the widget the work will write to).
        val glance = GlanceAppWidgetManager(context)
        val placed = glance.getGlanceIdBy(7)
        assertTrue("Glance knows the placed widget", idleUntil { runBlocking { glance.getGlanceIds(DailyQuoteWidget::class.java) } == listOf(placed) })
        assertTrue("the work succeeds", runWork(context, work().first().id) is androidx.work.ListenableWorker.Result.Success)
        assertTrue("it fetched the day's quote: ${backend.requests.map { it.path }}",
            backend.requests.any { it.path == "/public/daily-quotes/${LocalDate.now()}?locale=en" })
        val quote = runBlocking { getAppWidgetState(context, PreferencesGlanceStateDefinition, placed) }[DailyQuoteUpdateWorker.WIDGET_DATA_KEY]
        assertTrue("the widget's state holds the quote: $quote", quote != null && "Pray, hope, and do not worry." in quote && "Saint Pio" in quote)
    }
}
