/*
 * Draws the fixed-height top bar of the Bible screen, with a title on the left and a search button
 * on the right. Tapping the title sends BibleScreenAction.OpenDrawer through onAction, while the
 * search button calls onOpenSearch directly. From the state it reads only isDailySelected, which
 * picks the title text.
 */
package bible

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.bible.BibleBook
import components.debounceClickable
import norvitra.IconButtonSize
import norvitra.NeutralIconButton
import theme.HallowTheme

/**
 * The arguments are positional, so their order must match the BibleBook constructor; the last
 * value sets 50 chapters.
 */
private val GENESIS_BOOK = BibleBook(
    "NABRE",
    "",
    "Gen",
    "Genesis",
    "old",
    50
)

/**
 * Used as the toolbar's fixed height.
 */
private val TOOLBAR_PADDING = 48.dp

@Composable
fun BibleToolbar(
    state: BibleLandingPageScreenState,
    onAction: (BibleScreenAction) -> Unit,
    onOpenSearch: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(TOOLBAR_PADDING),
        contentAlignment = Alignment.Center
    ) {
        // Screen padding on both sides keeps the title and the icon aligned with the rest of the
        // screen's content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = HallowTheme.dimens.screenPadding(),
                    end = HallowTheme.dimens.screenPadding()
                ),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title row all the width the search button leaves, which pins
            // the button to the end. The whole area is the tap target, and debouncing keeps quick
            // repeat taps from sending several drawer actions.
            Row(modifier = Modifier
                .weight(1f)
                .debounceClickable(onClick = { onAction(BibleScreenAction.OpenDrawer) }),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                val labelResId =
                    if (state.isDailySelected) R.string.todays_readings else R.string.bible_title
                // A single ellipsized line keeps long localized titles from wrapping or pushing
                // the search button off the bar.
                Text(
                    text = stringResource(labelResId),
                    color = HallowTheme.colors.textPrimary,
                    style = HallowTheme.typography.title,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
            // Search goes through its own callback rather than a BibleScreenAction.
            NeutralIconButton(
                iconId = R.drawable.ic_search_new,
                iconSize = IconButtonSize.Medium,
                contentDescription = stringResource(R.string.bible_search_button_title),
                onClick = onOpenSearch
            )
        }
    }
}
