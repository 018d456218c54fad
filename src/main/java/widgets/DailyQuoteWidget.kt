/*
 * Renders a home-screen widget that shows a daily quote and its attribution, centred over a
 * drawable background, and opens the app's navigation screen with that quote when tapped.
 * provideGlance hands the composable to Glance, which reads the widget's Preferences state on each
 * composition and decodes the stored quote JSON, falling back to a default quote when the entry is
 * absent or malformed. The current widget width picks one of two size tiers, which set the
 * padding, spacing and font sizes together. Companion helpers build day/night color pairs and text
 * styles, and the same decoded quote feeds both the displayed text and the click intent.
 */
package widgets

import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.hallow.android.R
import app.hallow.android.models.publicdata.DailyQuote
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.workers.DailyQuoteUpdateWorker
import logging.DebugLog
import kotlinx.serialization.json.Json

/**
 * Daily Quote Widget : Compose Glance, fond via drawable.
 */
class DailyQuoteWidget : GlanceAppWidget() {
    /**
     * Only installs the composable; all data loading happens inside composition, so each
     * recomposition re-reads the current stored state.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { DailyQuoteWidgetContent() }
    }

    @Composable
    private fun DailyQuoteWidgetContent(modifier: GlanceModifier = GlanceModifier) {
        val context = LocalContext.current
        val prefs = currentState<Preferences>()
        // The comparison is strict: a width of exactly 200dp stays on the compact tier.
        val layoutDims = LocalSize.current
        // Mise en page élargie au-delà de 200dp de large
        val isTabletOrBig = layoutDims.width > 200.dp

        // Each brush pairs a day color with a night color, and Glance picks between them by the
        // system theme. The brushes are resolved from resources on every composition.
        val lightGradientBrush = createLightBrush(context)
        val darkGradientBrush = createDarkBrush(context)

        // Never fails: a missing or undecodable entry yields the default quote, so the layout
        // below always has text and attribution to show.
        val quote = loadQuote(context, prefs)

        GlanceTheme {
            // The tap action carries the quote that is shown, so the dialog opened in the app
            // matches the widget text.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(ImageProvider(R.drawable.bg_widget_daily_quote))
                    .padding(if (isTabletOrBig) 20.dp else 16.dp)
                    .clickable(actionStartActivity(createDialogIntent(context, quote))),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = GlanceModifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Example: at 250dp wide, the padding is 20dp, the spacer 12dp and this text
                    // 14sp with a 12sp attribution; at 180dp they are 16dp, 8dp, 12sp and 10sp.
                    Text(
                        text = quote.text,
                        modifier = GlanceModifier.fillMaxWidth(),
                        style = createDarkTextStyle(darkGradientBrush, isTabletOrBig),
                    )
                    Spacer(modifier = GlanceModifier.height(if (isTabletOrBig) 12.dp else 8.dp))
                    Text(
                        text = quote.attributedTo.uppercase(),
                        modifier = GlanceModifier.fillMaxWidth(),
                        style = createLightTextStyle(lightGradientBrush, isTabletOrBig),
                    )
                }
            }
        }
    }

    companion object {
        private fun createLightBrush(context: Context) =
            ColorProvider(
                day = Color(context.getColor(R.color.purple60)),
                night = Color(context.getColor(R.color.lightenHigh)),
            )

        /**
         * Styles the attribution line, two sp smaller than the quote on each tier. The color pair
         * comes in through isDayTime.
         */
        private fun createLightTextStyle(
            isDayTime: ColorProvider,
            isTabletOrBig: Boolean,
        ): TextStyle {
            val sp = if (isTabletOrBig) 12 else 10
            return TextStyle(
                color = isDayTime,
                fontSize = sp.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                fontFamily = FontFamily.Serif,
            )
        }

        private fun createDarkBrush(context: Context) =
            ColorProvider(
                day = Color(context.getColor(R.color.purple30)),
                night = Color(context.getColor(R.color.white100)),
            )

        private fun createDarkTextStyle(
            isDayTime: ColorProvider,
            isTabletOrBig: Boolean,
        ): TextStyle {
            val sp = if (isTabletOrBig) 14 else 12
            return TextStyle(
                color = isDayTime,
                fontSize = sp.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                fontFamily = FontFamily.Serif,
            )
        }
    }

    /**
     * Decodes the JSON stored under the worker's key in the widget state. Any exception during
     * decoding is logged and replaced by the default quote rather than propagated into
     * composition.
     */
    private fun loadQuote(
        context: Context,
        prefs: Preferences,
    ): DailyQuote {
        val jsonQuote = prefs[DailyQuoteUpdateWorker.WIDGET_DATA_KEY]
        return if (jsonQuote != null) {
            try {
                Json.decodeFromString<DailyQuote>(jsonQuote)
            } catch (e: Exception) {
                DebugLog.error("DailyQuoteWidget", "Failed to decode quote JSON", e)
                DailyQuote.default(context)
            }
        } else {
            DailyQuote.default(context)
        }
    }

    private fun createDialogIntent(
        context: Context,
        quote: DailyQuote,
    ): Intent =
        Intent(context, NavigationActivity::class.java).apply {
            action = "app.hallow.android.SHOW_DAILY_QUOTE_DIALOG"
            putExtra("extra_daily_quote", quote)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
}
