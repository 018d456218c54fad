/*
 * Draws one selectable Bible translation row inside a card: a 64dp tile with the title, then the
 * translation name and description, then an optional coming-soon badge and checkmark. The public
 * composable sets the card's fill and overall opacity from the selected and coming-soon flags. It
 * then passes every value to the private content composable, which lays out the row and attaches
 * the tap handler. Coming-soon rows are drawn at half opacity and get no click modifier, so
 * onClick cannot fire for them. Selected rows get a filled card, a different tile color, an
 * accent-colored name and a checkmark.
 */
package app.bible.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.HallowCard
import components.debounceClickable
import theme.HallowTheme

@Composable
fun BibleTranslationItemV2(
    title: String,
    translationName: String,
    description: String,
    isSelected: Boolean,
    isComingSoon: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The alpha covers the whole card, so the badge and checkmark fade as well: a coming-soon row
    // gets 0.5, any other row gets 1.
    val contentAlpha = if (isComingSoon) ComingSoonContentAlpha else ActiveContentAlpha
    HallowCard(
        modifier = modifier.fillMaxWidth().alpha(contentAlpha),
        shape = HallowTheme.shapes.card,
        containerColor = if (isSelected) {
            HallowTheme.colors.surfaceSecondary
        } else {
            Color.Transparent
        },
        elevation = 0.dp
    ) {
        BibleTranslationItemContent(
            isComingSoon = isComingSoon,
            onClick = onClick,
            isSelected = isSelected,
            title = title,
            translationName = translationName,
            description = description
        )
    }
}

@Composable
private fun BibleTranslationItemContent(
    isComingSoon: Boolean,
    onClick: () -> Unit,
    isSelected: Boolean,
    title: String,
    translationName: String,
    description: String
) {
    // Items that are not available yet cannot be tapped
    val tapModifier = Modifier.fillMaxWidth()
        .then(if (!isComingSoon) Modifier.debounceClickable(onClick = onClick) else Modifier)
    // Padding is chained after the click modifier, so the padded margin is part of the tap target
    // too.
    Row(
        modifier = tapModifier.padding(HallowTheme.dimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The card of a selected row is surfaceSecondary, so a selected tile switches to
        // surfaceSelected to stay distinct from the card, while an unselected tile uses
        // surfaceSecondary against a transparent card.
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(
                    if (isSelected) HallowTheme.colors.surfaceSelected else HallowTheme.colors.surfaceSecondary,
                    HallowTheme.shapes.tile
                ),
            contentAlignment = Alignment.Center
        ) {
            // The title is capped at two lines with an ellipsis. Heading line breaking and
            // automatic hyphenation help long words fit the narrow tile.
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = HallowTheme.dimens.innerPadding),
                color = HallowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = HallowTheme.typography.title.copy(
                    lineBreak = LineBreak.Heading,
                    hyphens = Hyphens.Auto
                )
            )
        }
        Spacer(Modifier.width(HallowTheme.dimens.itemSpacing))
        // The weight makes this column take whatever width is left, which keeps the badge and
        // checkmark pinned to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = translationName,
                color = if (isSelected) HallowTheme.colors.accent else HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.body
            )
            Spacer(Modifier.height(HallowTheme.dimens.lineSpacing))
            Text(
                text = description,
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.caption
            )
        }

        // The badge is uppercased at runtime, so the string resource can be in any case.
        if (isComingSoon) {
            Spacer(Modifier.width(HallowTheme.dimens.contentPadding))
            Text(
                stringResource(R.string.bible_selection_item_coming_soon).uppercase(),
                modifier = Modifier
                    .background(HallowTheme.colors.surfaceSecondary, HallowTheme.shapes.pill)
                    .padding(HallowTheme.dimens.innerPadding),
                color = HallowTheme.colors.textSecondary,
                style = HallowTheme.typography.caption
            )
        }

        // A row that is both selected and coming soon shows both the badge and the checkmark, each
        // after its own spacer. The null content description marks the icon as decorative.
        if (isSelected) {
            Spacer(Modifier.width(HallowTheme.dimens.contentPadding))
            Icon(
                painter = painterResource(R.drawable.checkmark),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = HallowTheme.colors.accent
            )
        }
    }
}

/**
 * These opacities are used for the whole card: full for active rows and half for coming-soon rows.
 */
private const val ActiveContentAlpha = 1f
private const val ComingSoonContentAlpha = .5f
