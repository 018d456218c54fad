/*
 * Shows one chat citation as a full screen: the public entry forwards to a private screen that
 * logs a view event once, then builds a scaffold with a back toolbar and a scrolling column of
 * citation details. Optional fields appear only when non-null, while the cited passage always
 * appears. The tracker is handed down as a Lazy and resolved only when an event is actually
 * logged. Opening the source link is left to the caller through onSourceClick.
 */
package welnetor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import md.AnalyticsProvider
import app.hallow.android.R
import app.hallow.android.api.responses.WelnetorCitation
import app.hallow.android.utilities.EventLogger
import components.CenteredToolbarWithBackButton as BackTopBar
import components.ScaffoldContent
import androidx.compose.foundation.layout.systemBarsPadding
import theme.HallowTheme
import dagger.Lazy

@Composable
fun ShowCitationScreen(citation: WelnetorCitation, onBack: () -> Unit, onSourceClick: (String) -> Unit, modifier: Modifier = Modifier) {
    // Forwards every argument unchanged, so callers see only this signature.
    CitationScreen(citation, onBack, onSourceClick, modifier)
}

@Composable
private fun CitationScreen(citation: WelnetorCitation, onBack: () -> Unit, onSourceClick: (String) -> Unit, modifier: Modifier = Modifier) {

    // Analytics
    val tracker = AnalyticsProvider.trackerProvider.current
    // Keyed on Unit, the effect runs once when the screen enters composition, not on each
    // recomposition; leaving and re-entering logs again.
    LaunchedEffect(key1 = Unit) {
        // The Lazy is resolved here, at the first use, and the event parameters are passed as
        // key-value pairs.
        tracker.get().logEvent(
            "Viewed AI Citation",
            "ai" to "welnetor",
            "context" to "chat",
            "screen_name" to "ai_citation",
        )
    }

    // systemBarsPadding is applied to the whole scaffold, so the toolbar and content both sit
    // inside the system bars.
    ScaffoldContent(
        modifier = modifier.systemBarsPadding(),
        topBar = { CitationTitle(onBack) },
        content = { contentPadding ->
            CitationContent(citation, tracker, onSourceClick, contentPadding)
        }
    )
}

@Composable
private fun CitationTitle(onBack: () -> Unit) {
    // The title comes from a string resource, and a back press is routed to the caller's onBack.
    BackTopBar(
        onBackPressed = onBack,
        title = stringResource(id = R.string.welnetor_citation),
    )
}

// The scaffold's content padding is not applied; only the theme's horizontal padding is used.
@Composable
private fun CitationContent(citation: WelnetorCitation, tracker: Lazy<EventLogger>, onSourceClick: (String) -> Unit, contentPadding: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(horizontal = HallowTheme.dimens.horizontalPadding)
            .verticalScroll(rememberScrollState()),
    ) {
        // Each metadata field is drawn only when non-null, and the null check lets the value be
        // passed to Text directly.
        if (citation.documentTitle != null) {
            Text(text = citation.documentTitle, color = HallowTheme.colors.textPrimary, style = HallowTheme.typography.titleText)
        }
        if (citation.documentAuthor != null) {
            Spacer(Modifier.size(HallowTheme.dimens.itemSpacing))
            Text(text = citation.documentAuthor, color = HallowTheme.colors.textPrimary, style = HallowTheme.typography.subtitleText)
        }
        if (citation.documentYear != null) {
            Spacer(Modifier.size(HallowTheme.dimens.itemSpacing))
            Text(text = citation.documentYear, color = HallowTheme.colors.textPrimary, style = HallowTheme.typography.captionText)
        }
        // The source URL becomes a single underlined link on one line, ellipsized when too long.
        if (citation.sourceUrl != null) {
            Spacer(Modifier.size(HallowTheme.dimens.itemSpacing))
            Text(
                text = AnnotatedString(
                    text = citation.sourceUrl,
                    spanStyles = listOf(
                        AnnotatedString.Range(
                            HallowTheme.typography.labelText.toSpanStyle().copy(
                                textDecoration = TextDecoration.Underline
                            ),
                            start = 0,
                            end = citation.sourceUrl.length
                        )
                    )
                ),
                modifier = Modifier.clickable {
                    // The tap is logged first, then the URL is passed to the caller; this screen
                    // never opens the link itself.
                    tracker.get().logEvent("Tapped Citation Link", "link" to citation.sourceUrl)
                    onSourceClick(citation.sourceUrl)
                },
                color = HallowTheme.colors.textLink,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // The divider is drawn whether or not any metadata above it was shown.
        HorizontalDivider(modifier = Modifier.padding(vertical = HallowTheme.dimens.sectionSpacing), color = HallowTheme.colors.divider)
        // Unlike the fields above, the heading and reference put their spacer after the text.
        if (citation.citedTextHeading != null) {
            Text(text = citation.citedTextHeading, color = HallowTheme.colors.textPrimary, style = HallowTheme.typography.headingText)
            Spacer(Modifier.size(HallowTheme.dimens.itemSpacing))
        }
        if (citation.documentReference != null) {
            Text(text = citation.documentReference, color = HallowTheme.colors.textSecondary, style = HallowTheme.typography.labelText)
            Spacer(Modifier.size(HallowTheme.dimens.itemSpacing))
        }

        // citedText is not checked for null, so the passage is always shown, followed by bottom
        // spacing at the end of the scroll.
        Text(text = citation.citedText, color = HallowTheme.colors.textBody, style = HallowTheme.typography.bodyText)
        Spacer(Modifier.size(HallowTheme.dimens.bottomSpacing))
    }
}
