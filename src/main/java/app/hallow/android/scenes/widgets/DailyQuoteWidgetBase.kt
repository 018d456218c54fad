/*
 * Glance widget receiver shared by the small and medium daily quote widgets. Every broadcast goes
 * through onReceive, which injects the fields before the base receiver dispatches to onUpdate,
 * onEnabled or onDisabled. An update asks WorkManager to refresh the quote once a network
 * connection is available. Enabling or disabling stores in the session store whether any daily
 * quote widget is placed, re-identifies the current user, and logs a configuration event with
 * widget counts.
 */
package app.hallow.android.scenes.widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.EventTracker
import app.hallow.android.workers.DailyQuoteUpdateWorker

import dagger.android.AndroidInjection

import widgets.DailyQuoteWidget

import javax.inject.Inject

abstract class DailyQuoteWidgetBase : GlanceAppWidgetReceiver() {
    @Inject lateinit var tracker: EventTracker
    @Inject lateinit var settingsRepository: SessionStore
    @Inject lateinit var userRepository: UserRepository

    /**
     * Used as a property key in the enabled event, holding the count of widgets of this subclass
     * only.
     */
    abstract val systemName: String

    override val glanceAppWidget: GlanceAppWidget = DailyQuoteWidget()
    private val defaultName: String = ""

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // No unique work name is used, so every update call enqueues a separate request.
        scheduleUpdateWork(context)
    }

    // Refreshes the quote once a network connection is available
    private fun scheduleUpdateWork(context: Context) {
        val request = OneTimeWorkRequestBuilder<DailyQuoteUpdateWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build())
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }

    /**
     * Counts both sizes together, so 2 small and 1 medium widgets give 3.
     */
    private fun countAllWidgets(context: Context): Int {
        val manager = AppWidgetManager.getInstance(context)
        val smallWidgetCount = manager.getAppWidgetIds(ComponentName(context, DailyQuoteWidgetSmall::class.java)).size
        val mediumWidgetCount = manager.getAppWidgetIds(ComponentName(context, DailyQuoteWidgetMedium::class.java)).size

        return smallWidgetCount + mediumWidgetCount
    }

    private fun countCurrentWidgets(context: Context): Int {
        val manager = AppWidgetManager.getInstance(context)
        // javaClass is the runtime subclass, so only widgets of this one size are counted.
        val widgetIds = manager.getAppWidgetIds(ComponentName(context, this.javaClass))

        return widgetIds.size
    }

    private fun trackEnabled(context: Context) {
        // Enabling means at least one widget now exists, so the flag is set without counting.
        syncEnabledState(true)

        tracker.logEventWithProperties(
            "Widget Configuration Changed",
            mapOf(
                "widget_count" to countAllWidgets(context),
                systemName to countCurrentWidgets(context)
            )
        )
    }

    private fun trackDisabled(context: Context) {
        val count = countAllWidgets(context)

        // Another size may still be placed when this size's last widget goes away; with 1 medium
        // left the count is 1 and the flag stays true.
        syncEnabledState(count > 0)

        tracker.logEventWithProperties(
            "Widget Configuration Changed",
            mapOf(
                "widget_count" to count
            )
        )
    }

    private fun syncEnabledState(enabled: Boolean) {
        settingsRepository.hasDailyQuoteWidget = enabled
        // The user is re-identified only after the flag is written, and this is skipped when no
        // user is loaded.
        userRepository.user?.let {
            tracker.identifyUser(it)
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        trackEnabled(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        trackDisabled(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Must run before super, which calls the lifecycle callbacks that read these lateinit
        // fields; otherwise they would throw on first access.
        AndroidInjection.inject(this, context)
        super.onReceive(context, intent)
    }
}
