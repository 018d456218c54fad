/*
 * Refreshes the quote shown by every placed DailyQuoteWidget as background work. doWork fetches a
 * quote for today's date and the device language on the IO dispatcher, using a bundled default
 * when the API reports failure. It serializes the quote to JSON, stores that string under
 * WIDGET_DATA_KEY in each widget instance's Glance state, then asks that instance to redraw. Any
 * thrown exception is logged and the work is retried. The nested factory injects the repository.
 */
package app.hallow.android.workers

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.hallow.android.models.publicdata.DailyQuote
import app.hallow.android.repositories.QuoteRepository
import app.hallow.android.utilities.ApiResult
import adapters.getCurrentLocale
import adapters.logDebugWithTag
import factories.AppWorkerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import widgets.DailyQuoteWidget
import java.time.LocalDate

class DailyQuoteUpdateWorker(
    private val context: Context,
    private val publicRepository: QuoteRepository,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * Glance preferences key holding the JSON-encoded DailyQuote for each widget instance.
         */
        val WIDGET_DATA_KEY = stringPreferencesKey("widget_daily_quote_data")
    }

    override suspend fun doWork(): Result {
        return try {
            val quote = fetchQuote()
            val quoteJson = Json.encodeToString(DailyQuote.serializer(), quote)
            val widgetManager = GlanceAppWidgetManager(context)
            // With no widgets placed this list is empty, so nothing is written and the work still
            // succeeds.
            val widgetIds = widgetManager.getGlanceIds(DailyQuoteWidget::class.java)
            widgetIds.forEach { widgetId ->
                updateAppWidgetState(context, widgetId) { preferences ->
                    preferences[WIDGET_DATA_KEY] = quoteJson
                }
                // Runs only after the state write completes, so the redraw sees the new quote.
                DailyQuoteWidget().update(context, widgetId)
            }
            Result.success()
        } catch (exception: Exception) {
            logDebugWithTag("DailyQuoteUpdateWorker", "Failed to refresh daily quote data", exception)
            // Retry lets WorkManager reschedule with backoff; there is no attempt limit here.
            Result.retry()
        }
    }

    // Falls back to the bundled default quote when the request fails.
    private suspend fun fetchQuote(): DailyQuote = withContext(Dispatchers.IO) {
        // ISO yyyy-MM-dd form in the device's default time zone.
        val date = LocalDate.now().toString()
        // Language code only, so a locale such as en_US is sent as "en".
        val locale = context.getCurrentLocale().language
        val response = publicRepository.fetchDailyQuote(date, locale)

        when (response) {
            is ApiResult.ApiFailure -> DailyQuote.default(context)

            is ApiResult.ApiSuccess -> response.value
        }
    }

    class DailyQuoteUpdateWorkerFactory(
        private val publicRepository: QuoteRepository,
    ) : AppWorkerFactory {
        override fun create(
            appContext: Context,
            params: WorkerParameters
        ): ListenableWorker {
            return DailyQuoteUpdateWorker(appContext, publicRepository, params)
        }
    }
}
