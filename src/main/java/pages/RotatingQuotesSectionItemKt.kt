/*
 * Shows a section's quotes one at a time on a timer, cross-fading between them. QuoteSectionItem
 * lays out one quote with its attribution above it. RotatingQuotesSectionItem keeps the current
 * index in saveable state tied to the quote list, and a launched effect advances that index.
 * AnimatedContent then renders the quote at each index through QuoteSectionItem in highlighted
 * mode.
 */
package pages

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.models.QuoteData
import app.hallow.android.models.section.SectionRotatingQuotes
import kotlinx.coroutines.delay
import theme.HallowTheme
import kotlin.time.Duration.Companion.seconds

@Composable
fun QuoteSectionItem(
    quoteData: QuoteData,
    modifier: Modifier = Modifier,
    color: Color = HallowTheme.colors.quoteText,
    isHighlighted: Boolean = false
) {
    Column(
        modifier = modifier
            .padding(
                horizontal = HallowTheme.dimens.quoteHorizontalPadding,
                vertical = HallowTheme.dimens.quoteVerticalPadding,
            )
            .then(
                if (isHighlighted) {
                    // A fixed height keeps the column the same size whatever the quote's length,
                    // and Arrangement.Center keeps the text in the middle of it.
                    Modifier.height(166.dp)
                } else {
                    Modifier
                },
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = quoteData.attributedTo,
            style = HallowTheme.typography.attribution,
            color = HallowTheme.colors.attributionText,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimens.quoteSpacing))
        // Step-based auto-size shrinks the font in steps until the quote fits, never going above
        // the theme's quote size. This matters most inside the fixed-height highlighted column.
        BasicText(
            modifier = Modifier.fillMaxWidth(),
            text = quoteData.text,
            style = HallowTheme.typography.quote.copy(textAlign = TextAlign.Center),
            color = { color },
            autoSize = TextAutoSize.StepBased(maxFontSize = HallowTheme.typography.quote.fontSize),
        )
    }
}

@Composable
fun RotatingQuotesSectionItem(
    sectionItem: SectionRotatingQuotes,
    modifier: Modifier = Modifier
) {
    // Keying on the quote list resets the index to 0 whenever the list changes, so an index from
    // an older list is not carried over. Being saveable, it also survives configuration changes.
    var quoteIndex by rememberSaveable(sectionItem.reference.quotes) {
        mutableIntStateOf(0)
    }

    // Advance to the next quote every five seconds, wrapping back to the first
    LaunchedEffect(sectionItem.reference.quotes) {
        // The loop runs until the composable leaves composition, which cancels the effect's
        // coroutine. Recomposition restarts it only when the quotes change.
        while (true) {
            delay(5.seconds)
            // With three quotes, lastIndex is 2, so the index runs 0, 1, 2, 0, 1 and so on.
            quoteIndex = if (quoteIndex == sectionItem.reference.quotes.lastIndex) {
                0
            } else {
                quoteIndex + 1
            }
        }
    }

    // During each 1500 ms cross-fade the outgoing and incoming quotes are both composed. Each
    // lambda call receives its own index as it, which need not equal the current quoteIndex.
    AnimatedContent(
        targetState = quoteIndex,
        modifier = modifier,
        transitionSpec = {
            fadeIn(animationSpec = tween(durationMillis = 1500)) togetherWith fadeOut(
                animationSpec = tween(durationMillis = 1500),
            )
        },
    ) {
        // Clamping to lastIndex keeps an older index that is still fading out within the bounds of
        // a list that has since shrunk.
        QuoteSectionItem(
            quoteData = sectionItem.reference.quotes[it.coerceAtMost(sectionItem.reference.quotes.lastIndex)],
            color = HallowTheme.colors.highlightedQuoteText,
            isHighlighted = true,
        )
    }
}
