/*
 * Draws a fixed-layout card for empty pinned content that invites the user to add a prayer. An
 * illustration, with a title laid over its bottom edge, fills the space above a body text and a
 * button. The card and the button both call onAddPrayerClick, so a tap anywhere on the card runs
 * it. The card takes no data, and all its text comes from string resources.
 */
package pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.AppIcons
import components.fadingEdge
import norvitra.WhiteFullButton
import theme.AppTheme

@Composable
internal fun PinnedContentEmptyStateSectionItem(
    onAddPrayerClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip comes before clickable and background, so both the press ripple and the fill stay
    // inside the card shape. The aspect ratio ties the card's height to its width.
    Column(
        modifier = modifier
            .clip(AppTheme.shapes.card)
            .clickable(onClick = onAddPrayerClick)
            .background(Color(0xFF311757))
            .aspectRatio(0.7860577f)
            .widthIn(min = 350.dp)
    ) {
        // Illustration with the title laid over its bottom edge
        Box(modifier = Modifier.weight(1f)) {
            // A null content description marks the picture as decorative, so accessibility
            // services skip it. Crop scales the image to fill the box and cuts off the overflow.
            Image(
                painter = painterResource(id = R.drawable.community_today_empty_state),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().fadingEdge(80.dp),
                contentScale = ContentScale.Crop,
            )
            // This text is declared after the image in the same Box, so it draws on top of the
            // illustration, aligned to its bottom center.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(vertical = AppTheme.dimens.titlePadding),
                text = stringResource(id = R.string.parish_waiting_list_preview_title_3),
                color = AppTheme.colors.imageTitleText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title,
            )
        }
        Column(
            modifier = Modifier.padding(
                start = AppTheme.dimens.contentPadding,
                end = AppTheme.dimens.contentPadding,
                bottom = AppTheme.dimens.contentPadding,
            )
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.community_library_empty_state_with_add_item_text),
                color = AppTheme.colors.bodyText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.itemSpacing))
            // The button has its own click handler, which calls the same callback as the card. A
            // tap on the button is taken by the button, so the callback runs once per tap.
            WhiteFullButton(
                text = stringResource(R.string.community_library_empty_state_with_add_item_button_title),
                leadingIcon = painterResource(AppIcons.add),
                onClick = {
                    onAddPrayerClick()
                },
            )
        }
    }
}
