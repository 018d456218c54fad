/*
 * Renders the readings screen. A toolbar takes its title from the section key, and the body shows
 * a shimmer while the reading is null and a BibleWebView once it arrives. ReadingsScreen passes
 * every argument straight to ReadingsScreenContent, which logs a screen view once and hands a
 * loaded reading to WebContent. Taps on the back button, the options button and the content cards
 * all go back out through the caller's callbacks. The options tap is logged to analytics before
 * onOptions runs.
 */
package rh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.hallow.android.R
import app.hallow.android.api.responses.DailyReading
import app.hallow.android.models.DeeplinkCardData
import app.hallow.android.ui.BibleWebView
import app.hallow.android.ui.TextSize
import adapters.kebabToSnakeCase
import adapters.openUrl
import components.CenteredToolbarWithBackButton
import components.ScaffoldContent
import norvitra.HallowIconButton
import norvitra.IconButtonStyle as HallowIconButtonStyle
import md.LocalAnalyticsTracker as LocalAnalytics
import androidx.compose.foundation.layout.statusBarsPadding
import shimmers.ReadingsShimmer

/**
 * Only "daily-mass-readings", "confession-guide" and "order-of-mass" get a title. Any other
 * section key leaves the toolbar title empty.
 */
@Composable
private fun ReadingsScreenContent(
    sectionKey: String,
    reading: DailyReading?,
    encodedCss: String,
    textSize: TextSize,
    onContentCardTapped: (DeeplinkCardData, Boolean) -> Unit,
    onSectionTapped: () -> Unit,
    onOptions: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val analytics = LocalAnalytics.current

    // Keyed on Unit, so the screen-view event is logged once when this composable enters
    // composition, not again when the reading or text size changes.
    LaunchedEffect(Unit) {
        analytics.get().logEvent("Viewed Screen", "screen_name" to "readings_screen")
    }

    // Status bar padding is added to the caller's modifier, so it applies on top of whatever
    // padding the caller passes in.
    ScaffoldContent(
        modifier = modifier.statusBarsPadding(),
        topBar = {
            val title = when (sectionKey) {
                "daily-mass-readings" -> stringResource(R.string.daily_readings_section_item_title)
                "confession-guide" -> stringResource(R.string.confession_guide_section_item_title)
                "order-of-mass" -> stringResource(R.string.order_of_mass_section_item_title)
                else -> ""
            }

            CenteredToolbarWithBackButton(
                onBack = onSectionTapped,
                title = title,
            ) {
                // The analytics content field sends the section key after kebabToSnakeCase, not
                // the raw key.
                HallowIconButton(
                    icon = R.drawable.ic_text_size_medium_v2,
                    style = HallowIconButtonStyle.Transparent,
                    contentDescription = stringResource(R.string.reading_preferences_title),
                    onClick = {
                        analytics.get().logEvent(
                            "Tapped Readings Options",
                            "screen_name" to "readings_screen",
                            "content" to sectionKey.kebabToSnakeCase()
                        )
                        onOptions()
                    }
                )
            }
        }
    ) { contentPadding ->
        // Shimmer placeholder until the reading has loaded
        if (reading == null) {
            ReadingsShimmer()
        } else {
            WebContent(
                reading = reading,
                encodedCss = encodedCss,
                textSize = textSize,
                onContentCardTapped = onContentCardTapped
            )
        }
    }
}

@Composable
private fun WebContent(
    reading: DailyReading,
    encodedCss: String,
    textSize: TextSize,
    onContentCardTapped: (DeeplinkCardData, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only textSize reaches an existing view through update. The HTML, deeplinks, CSS and
    // callbacks are applied when factory creates the view, which is recreated when the reading or CSS changes.
    val data = BibleWebView.UriData(
        reading.html,
        true,
        reading.topContentDeeplink,
        reading.bottomContentDeeplink,
    )
    key(reading, encodedCss) {
    // AndroidView calls update after factory and again on recompositions that read a changed
    // textSize. This lets a new text size reach the live view without rebuilding it.
    AndroidView(
        factory = { context ->
            BibleWebView(context).apply {
                setEncodedCss(encodedCss)
                // The CSS is set on the view before the reading data is loaded into it.
                this.loadData(data)

                // The Boolean tells the caller which card was tapped: true means the top content
                // card here, and false means the bottom one below.
                setOnTapTopContent { card ->
                    onContentCardTapped(card, true)
                }

                setOnTapBottomContent { card ->
                    onContentCardTapped(card, false)
                }

                // External link taps are passed to the context's openUrl, not to any caller
                // callback.
                setOnExternalLinkTapped { url ->
                    context.openUrl(url)
                }
            }
        },
        modifier = modifier,
        update = { webView ->
            webView.setTextSize(textSize)
        }
    )
    }
}

@Composable
fun ReadingsScreen(
    sectionKey: String,
    reading: DailyReading?,
    encodedCss: String,
    textSize: TextSize,
    onContentCardTapped: (DeeplinkCardData, Boolean) -> Unit,
    onSectionTapped: () -> Unit,
    onOptions: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Adds nothing of its own, so any change to the screen's parameters must be made in both
    // signatures.
    ReadingsScreenContent(
        sectionKey = sectionKey,
        reading = reading,
        encodedCss = encodedCss,
        textSize = textSize,
        onContentCardTapped = onContentCardTapped,
        onSectionTapped = onSectionTapped,
        onOptions = onOptions,
        modifier = modifier
    )
}
