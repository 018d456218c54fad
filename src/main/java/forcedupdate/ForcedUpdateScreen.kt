/*
 * Shows a full-screen forced-update prompt: a scrolling column with a remote header image and
 * centered title, body and version text, plus a primary button pinned at the bottom.
 * ForcedUpdateScreen wraps the content in a surface. ForcedUpdateContent lays it out and wraps the
 * caller's click handler so an analytics event is logged before the handler runs.
 */
package forcedupdate

import md.AnalyticsProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.models.ForcedUpdateContext
import app.hallow.android.utilities.EventLogger
import components.surface
import components.NetworkImage as RemoteImage
import norvitra.PrimaryFullButton
import androidx.compose.foundation.layout.systemBarsPadding
import theme.HallowTheme

@Composable
fun ForcedUpdateScreen(
    forcedUpdateContext: ForcedUpdateContext,
    versionText: String,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    surface(
        modifier = modifier.fillMaxSize(),
    ) {
        ForcedUpdateContent(
            context = forcedUpdateContext,
            onButtonClick = onButtonClick,
            versionText = versionText
        )
    }
}

@Composable
private fun ForcedUpdateContent(
    context: ForcedUpdateContext,
    onButtonClick: () -> Unit,
    versionText: String
) {
    // The Box lets the button sit over the scrolling column instead of scrolling with it, and
    // systemBarsPadding keeps both clear of the system bars.
    Box(
        modifier = Modifier.fillMaxSize().systemBarsPadding()
    ) {
        // The column fills the Box but takes its own measured height inside it, and verticalScroll
        // lets content taller than the screen scroll.
        Column(
            modifier = Modifier.fillMaxSize().wrapContentHeight()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(100.dp))

            // A null contentDescription marks the image as decorative, and Crop fills the
            // full-width, 200.dp-high area, trimming any overflow.
            RemoteImage(
                imageUrl = context.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentScale = ContentScale.Crop
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = HallowTheme.dimens.horizontalPadding, vertical = HallowTheme.dimens.verticalPadding),
                verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing)
            ) {
                androidx.compose.material3.Text(
                    text = context.title,
                    modifier = Modifier.fillMaxWidth(),
                    style = HallowTheme.typography.title,
                    color = HallowTheme.colors.textPrimary,
                    textAlign = TextAlign.Center
                )

                androidx.compose.material3.Text(
                    text = context.body,
                    modifier = Modifier.fillMaxWidth(),
                    style = HallowTheme.typography.body,
                    color = HallowTheme.colors.textSecondary,
                    textAlign = TextAlign.Center
                )

                androidx.compose.material3.Text(
                    text = versionText,
                    modifier = Modifier.fillMaxWidth(),
                    style = HallowTheme.typography.label,
                    color = HallowTheme.colors.textTertiary,
                    textAlign = TextAlign.Center
                )
            }

            // This trailing 100.dp gives the last text room to scroll up past the button that
            // overlays the bottom of the Box.
            Spacer(modifier = Modifier.height(100.dp))
        }

        // The tracker is read during composition, so the wrapper below captures this instance.
        val analyticsTracker = AnalyticsProvider.getTrackerProvider().current
        // Keying remember on the tracker and the caller's handler rebuilds the wrapper only when
        // one of them changes. Inside the lambda, onButtonClick still means the parameter, because
        // a local val is not in scope in its own initializer; the button receives the wrapper.
        val onButtonClick = androidx.compose.runtime.remember(analyticsTracker, onButtonClick) {
            {
                (analyticsTracker.get() as EventLogger).logEvent(
                    "Tapped Visit Web App",
                    "screen_name" to "force_update"
                )

                // The handler runs only after the event has been logged.
                onButtonClick()
            }
        }

        // BottomCenter alignment pins the button to the bottom of the Box while the column scrolls
        // behind it.
        PrimaryFullButton(
            text = context.buttonText,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = HallowTheme.dimens.horizontalPadding,
                    end = HallowTheme.dimens.horizontalPadding,
                    bottom = HallowTheme.dimens.itemSpacing
                ),
            onClick = onButtonClick
        )
    }
}
