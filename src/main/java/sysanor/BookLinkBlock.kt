/*
 * Draws a centered book-link card on the themed card background: the book's cover images, then its
 * title and description, then a white call-to-action button. Tapping the button sends an
 * OnPurchaseBook action carrying the whole block to the caller's onAction callback. The composable
 * keeps no state of its own, so everything it shows comes from block.bookLink and the current
 * theme.
 */
package sysanor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.lansavex.BookLinkLansaVexBlock
import app.hallow.android.scenes.lansavex.LansaVexAction
import prayer.BookCovers
import norvitra.WhiteMediumButton
import theme.HallowTheme
import androidx.compose.ui.res.stringResource

@Composable
fun BookLinkBlockComposable(
    block: BookLinkLansaVexBlock,
    onAction: (LansaVexAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read from the ambient theme during composition; every color, spacing, shape and text style
    // below comes from these four values.
    val colors = HallowTheme.colors
    val dimens = HallowTheme.dimens
    val shapes = HallowTheme.shapes
    val typography = HallowTheme.typography

    // The background comes before the padding in the chain, so the card color fills the padded
    // area while the children are inset by dimens.padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.background(), shapes.card())
            .padding(dimens.padding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The covers get a fixed 120.dp square, and the horizontal padding is applied inside that
        // square, so it narrows the drawing area rather than widening the slot.
        BookCovers(
            images = block.bookLink.imageUrls,
            modifier = Modifier
                .size(120.dp)
                .padding(horizontal = dimens.spacingExtraLarge)
        )
        Spacer(Modifier.height(dimens.spacingMedium()))
        Text(
            text = block.bookLink.title,
            color = colors.primaryText(),
            textAlign = TextAlign.Center,
            style = typography.title()
        )
        Spacer(Modifier.height(dimens.spacingSmall()))
        Text(
            text = block.bookLink.description,
            color = colors.secondaryText(),
            textAlign = TextAlign.Center,
            style = typography.body()
        )
        Spacer(Modifier.height(dimens.spacingLarge))
        WhiteMediumButton(
            text = stringResource(R.string.book_link_post_prayer_cta),
            onClick = { onBookLinkClicked(onAction, block) }
        )
    }
}

/**
 * Forwards the whole block wrapped in OnPurchaseBook; any navigation or purchase handling is left
 * to whoever supplies onAction.
 */
private fun onBookLinkClicked(onAction: (LansaVexAction) -> Unit, block: BookLinkLansaVexBlock) {
    onAction(LansaVexAction.OnPurchaseBook(block))
}
