/*
 * Shows a full-screen, scrollable page about print shipping, with a close icon in the top bar and
 * a close button pinned over the bottom of the content. A screen-view event is logged once on
 * first composition, and the bottom button logs a tap event before it calls onClose. Both events
 * carry the same screen_name value. The body text is built by styledAnnotatedString from a string
 * resource, using the highlight color and a bold emphasis style for the marked parts.
 */
package prints

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import adapters.styledAnnotatedString
import components.NavigationIconButton
import components.ScaffoldContent
import components.fadingEdgeBottom
import norvitra.IconButtonStyle
import norvitra.PrimarySmallButton as PrimarySmallButtonPlaceholder
import md.LocalAnalyticsTracker as LocalTracker
import theme.HallowTheme

@Composable
fun PrintShippingInfoScreen(
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The tracker is read once from the composition local and captured by both the effect and the
    // bottom button's click handler.
    val tracker = LocalTracker.current
    // Keyed on Unit, this runs when the screen enters composition but not on recomposition, so the
    // view event is logged once per appearance.
    LaunchedEffect(Unit) {
        tracker.get().logEvent(
            "Viewed Screen",
            "screen_name" to "illo_print_shipping_info_dialog"
        )
    }

    // The top-bar icon calls onClose directly and logs no tap event, unlike the bottom button. Its
    // content description reuses the back-arrow string.
    ScaffoldContent(
        modifier = modifier,
        topBar = {
            NavigationIconButton(
                iconId = R.drawable.ic_close,
                onClick = onClose,
                contentDescription = stringResource(R.string.button_description_back_arrow),
                style = IconButtonStyle.TopBar
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
            ) {
                // The Column fills the Box and scrolls on its own, so long text scrolls under the
                // pinned button instead of pushing it off screen.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .fadingEdgeBottom(80.dp)
                        .padding(horizontal = HallowTheme.spacing.horizontalPadding)
                ) {
                    Spacer(modifier = Modifier.height(HallowTheme.spacing.topSpacing))
                    Text(
                        text = styledAnnotatedString(
                            stringResource(R.string.illo_print_address_info_body),
                            HallowTheme.colors.textHighlight,
                            HallowTheme.colors.textHighlight,
                            HallowTheme.typography.body,
                            HallowTheme.typography.emphasis.copy(fontWeight = FontWeight.Bold)
                        ),
                        style = HallowTheme.typography.body,
                        color = HallowTheme.colors.textPrimary
                    )
                    // Leaves room for the close button drawn over the bottom of the list
                    Spacer(modifier = Modifier.height(140.dp))
                }
                // Declared after the Column inside the Box, so it is drawn on top of the scrolling
                // text. Its bottom-center alignment keeps it fixed while the content scrolls.
                PrimarySmallButtonPlaceholder(
                    text = stringResource(R.string.general_word_close),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = HallowTheme.spacing.horizontalPadding,
                            vertical = HallowTheme.spacing.verticalPadding
                        )
                        .align(Alignment.BottomCenter),
                    onClick = {
                        tracker.get().logEvent(
                            "Tapped Close",
                            "screen_name" to "illo_print_shipping_info_dialog"
                        )
                        onClose()
                    }
                )
            }
        }
    )
}
