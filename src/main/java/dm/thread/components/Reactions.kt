/*
 * Draws a row of reaction pills. Each pill shows a reaction's string value and its count, and
 * takes its colors from whether the current user reacted. Tapping a pill passes that reaction and
 * its current iReacted flag back to the caller. Reactions reads the summary's reactionsToShow list
 * and draws the first entry, draws a second entry only when bordered is true, and may add a "+ N"
 * pill that calls onViewAllReactionsClick.
 */
package dm.thread.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.hallow.android.models.community.ReactionCount
import app.hallow.android.models.community.Reaction
import app.hallow.android.models.community.ReactionSummary
import app.hallow.android.models.community.sumOtherReactions
import norvitra.neutralButtonColors
import norvitra.reactedButtonColors
import theme.AppTheme

@Composable
fun ReactionPill(
    reactionCount: ReactionCount,
    onReactionClick: (reaction: Reaction, iReacted: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    // optionally have border, defaults to true
    bordered: Boolean = true,
) {
    // The source is remembered so it survives recomposition. The same instance goes to the color
    // functions and to clickable, so both see the same interactions.
    val interactionSource = remember { MutableInteractionSource() }

    val buttonColors =
        if (reactionCount.iReacted) {
            reactedButtonColors(interactionSource)
        } else {
            neutralButtonColors(interactionSource)
        }

    // Both colors are state values read through delegation, and enabled is always true here.
    val backgroundColor by buttonColors.backgroundColor(enabled = true)
    val contentColor by buttonColors.contentColor(enabled = true)

    // Modifier order matters here. Because clickable comes first, the whole pill, border included,
    // is tappable. The inset by borderWidth after the border keeps the background from painting
    // over the border. Setting indication to null means no ripple is drawn.
    val pillModifier =
        modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // The callback gets the flag as it was at tap time, so the caller decides whether
                // the tap adds or removes the reaction.
                onReactionClick(
                    reactionCount.reaction,
                    reactionCount.iReacted,
                )
            }
            .then(
                if (bordered) {
                    Modifier
                        .border(
                            AppTheme.dimens.borderWidth,
                            AppTheme.colors.border,
                            AppTheme.shapes.pill,
                        )
                        .padding(AppTheme.dimens.borderWidth)
                } else {
                    Modifier
                },
            )

    // The end edge gets horizontalPadding plus xxsSpacing, because this extra end padding is
    // applied after the symmetric horizontal padding.
    Row(
        modifier =
            pillModifier
                .background(backgroundColor, AppTheme.shapes.pill)
                .padding(
                    horizontal = AppTheme.dimens.horizontalPadding,
                    vertical = AppTheme.dimens.verticalPadding,
                )
                .padding(end = AppTheme.dimens.xxsSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the count text below receives contentColor, and the reaction text uses the larger
        // body style.
        Text(
            reactionCount.reaction.stringValue,
            style = AppTheme.typography.body,
        )

        Spacer(
            modifier =
                Modifier.width(
                    AppTheme.dimens.xxsSpacing,
                ),
        )

        Text(
            text = reactionCount.count.toString(),
            color = contentColor,
            style = AppTheme.typography.caption,
        )
    }
}

@Composable
fun Reactions(
    reactionSummary: ReactionSummary,
    bordered: Boolean,
    onReactionClick: (reaction: Reaction, iReacted: Boolean) -> Unit,
    onViewAllReactionsClick: () -> Unit,
    // applies to outer row
    modifier: Modifier = Modifier,
) {
    // Returning here emits nothing for an empty list, so first() below cannot throw.
    if (reactionSummary.reactionsToShow.isEmpty()) return

    Row(
        // applies to outer row
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.xxsSpacing),
    ) {
        // These pills don't pass bordered, so each one uses its default border whatever this
        // function's bordered value is.
        val firstReactionToShow = reactionSummary.reactionsToShow.first()
        ReactionPill(
            reactionCount = firstReactionToShow,
            onReactionClick = onReactionClick,
        )
        val secondReactionToShow = reactionSummary.reactionsToShow.getOrNull(1)
        if (bordered && secondReactionToShow != null) {
            ReactionPill(
                reactionCount = secondReactionToShow,
                onReactionClick = onReactionClick,
            )
        }

        // For example, bordered with 3 reactions gives 3 > 2, so the overflow pill is considered.
        // Non-bordered with 2 reactions gives 2 > 1. The pill still appears only when the sum is
        // above zero.
        val maxReactionsToTake = if (bordered) 2 else 1
        // The argument is true exactly when only one pill is shown.
        val sumReactionsToShow =
            reactionSummary.sumOtherReactions(
                !bordered,
            )
        if (reactionSummary.reactionsToShow.size > maxReactionsToTake && sumReactionsToShow > 0) {
            // This source is remembered only while the overflow pill stays in composition. Its
            // state is dropped whenever the condition above turns false.
            val buttonInteractionSource = remember { MutableInteractionSource() }

            val buttonColors = neutralButtonColors(buttonInteractionSource)

            val backgroundColor by buttonColors.backgroundColor(enabled = true)
            val contentColor by buttonColors.contentColor(enabled = true)

            // The overflow pill always has a border, whatever bordered is, and it uses the same
            // border-inset-background order as ReactionPill.
            Box(
                modifier =
                    Modifier
                        .clickable(
                            interactionSource = buttonInteractionSource,
                            indication = null,
                            onClick = onViewAllReactionsClick,
                        )
                        .border(
                            AppTheme.dimens.borderWidth,
                            AppTheme.colors.border,
                            AppTheme.shapes.pill,
                        )
                        .padding(AppTheme.dimens.borderWidth)
                        .background(backgroundColor, AppTheme.shapes.pill)
                        .padding(
                            horizontal = AppTheme.dimens.horizontalPadding,
                            vertical = AppTheme.dimens.verticalPadding,
                        ),
                contentAlignment = Alignment.Center,
            ) {
                // For example, a sum of 5 shows "+ 5".
                Text(
                    text = "+ $sumReactionsToShow",
                    color = contentColor,
                    style = AppTheme.typography.caption,
                )
                // invisible body-style text that contributes to the box's size
                Text(
                    text = "",
                    modifier = Modifier.alpha(0f),
                    style = AppTheme.typography.body,
                )
            }
        }
    }
}
