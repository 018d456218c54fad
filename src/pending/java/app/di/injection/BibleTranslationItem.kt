/*
 * Draws one entry in a list of Bible translations: a card holding a language icon, the title and
 * localized language name, an optional coming-soon badge, an optional checkmark and a description
 * that can be expanded. BibleTranslationItem sets the card's width, opacity and background, then
 * hands every value unchanged to the private BibleTranslationItemContent, which lays out the rows
 * and wires the two callbacks. The caller owns all state: selection and coming-soon arrive as
 * flags, and taps go back out through onClick and onShowMore, so the item changes only when the
 * caller passes new values.
 */
package app.di.injection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.HallowCard as AppCard
import components.LanguageIcon
import components.SeeMoreText
import theme.AppTheme

/**
 * The caller's modifier is chained before fillMaxWidth and alpha, so it applies to the outer card
 * only and never reaches the inner content. onClick and onShowMore are separate callbacks, and the
 * caller must supply both.
 */
@Composable
fun BibleTranslationItem(
    title: String,
    language: String,
    languageLocalized: String,
    description: String,
    isSelected: Boolean,
    isComingSoon: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onShowMore: () -> Unit,
) {
    // Coming-soon items are drawn at half opacity, and only a selected item gets the accent
    // background.
    AppCard(
        modifier = modifier
            .fillMaxWidth()
            .alpha(if (isComingSoon) 0.5f else 1f),
        shape = AppTheme.shapes.card,
        backgroundColor = when (isSelected) {
            true -> AppTheme.colors.accent
            false -> Color.Transparent
        },
        elevation = 0.dp,
        content = {
            BibleTranslationItemContent(
                isComingSoon = isComingSoon,
                onClick = onClick,
                description = description,
                isSelected = isSelected,
                onShowMore = onShowMore,
                language = language,
                title = title,
                languageLocalized = languageLocalized,
            )
        }
    )
}

/**
 * Every argument comes straight from BibleTranslationItem by name, so the order of these
 * parameters need not match the call site.
 */
@Composable
private fun BibleTranslationItemContent(
    isComingSoon: Boolean,
    onClick: () -> Unit,
    description: String,
    isSelected: Boolean,
    onShowMore: () -> Unit,
    language: String,
    title: String,
    languageLocalized: String
) {
    // Only the description follows selection (accent or muted). The title and the localized
    // language keep fixed colors.
    val textColor = if (isSelected) AppTheme.colors.accent else AppTheme.colors.textMuted

    // clickable comes before padding, so the tap area covers the padding too. For coming-soon
    // items it is disabled, so onClick never fires for them, but the layout stays the same.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = !isComingSoon, onClick = onClick)
            .padding(AppTheme.dimens.cardPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // The icon gets the raw language value, while the row below shows languageLocalized.
            LanguageIcon(language = language, isSelected = isSelected)

            // The same spacing dimension is reused for the vertical gap above the description, so
            // changing it moves both gaps.
            Spacer(modifier = Modifier.width(AppTheme.dimens.spacing))

            // weight(1f) gives this column all the width left in the row. That pushes the badge
            // and the checkmark to the trailing edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = title,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.titleSmall
                )

                Text(
                    text = languageLocalized,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.bodySmall
                )
            }

            // The coming-soon badge and the checkmark depend on separate flags, so both show when
            // both are true.
            if (isComingSoon) {
                // uppercase() uses Kotlin's locale-independent rules, not the device locale.
                Text(
                    text = stringResource(R.string.bible_selection_item_coming_soon)
                        .uppercase(),
                    modifier = Modifier
                        .background(
                            color = AppTheme.colors.accent,
                            shape = AppTheme.shapes.badge
                        )
                        .padding(AppTheme.dimens.badgePadding),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.labelSmall
                )
            }

            // The checkmark has a fixed size of 32.dp rather than a theme dimension. It does not
            // check isComingSoon, so a selected coming-soon item still shows it.
            if (isSelected) {
                // With no content description, accessibility services skip the checkmark.
                Image(
                    modifier = Modifier.size(32.dp),
                    painter = painterResource(id = R.drawable.checkmark),
                    contentDescription = null
                )
            }
        }

        Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))

        // onShowMore is passed whatever the value of isComingSoon, so the description can still be
        // expanded on items whose row click is disabled.
        SeeMoreText(
            text = description,
            color = textColor,
            onShowMore = onShowMore,
        )
    }
}
