/*
 * Shows a report-reason picker that lists every FlagRecordReason as a tappable card and sends each
 * user choice to the caller as a FlagRecordAction. The selected reason and the flaggable type come
 * in through screenState; the screen keeps no selection of its own, so a card looks selected only
 * after the caller puts that reason back into screenState. Scroll position decides whether the top
 * bar shows a title. The bottom buttons sit outside the scrolling area, and Continue stays
 * disabled until screenState holds a reason. Analytics events are logged on first display, on card
 * taps and on Continue.
 */
package app.hallow.android.scenes.flagging

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.FlagRecordReason
import norvitra.PrimaryFullButton
import norvitra.TransparentAccentLargeButton
import components.HallowCard
import components.HallowIcons
import components.HallowScaffold
import components.HallowTopBar
import components.fadingEdge
import md.LocalAnalyticsTracker as LocalAnalyticsProvider
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import theme.HallowTheme

/**
 * Lays out a scrollable list of reasons above a fixed button area, and routes Back, reason
 * selection, guidelines and Continue through onAction.
 */
@Composable
fun FlagRecordReasonScreen(
    screenState: FlagRecordScreenState,
    onAction: (FlagRecordAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The analytics value is read from the composition local here, but get() is called separately
    // at each logging site rather than once.
    val analytics = LocalAnalyticsProvider.current
    // Keying on Unit runs the view event once when the screen enters composition, not on each
    // recomposition. The type is read at that moment, so a later change to flaggableType is not
    // logged again, and a null type is logged as null.
    LaunchedEffect(key1 = Unit) {
        analytics.get().logEvent(
            "Viewed Screen",
            "screen_name" to "report_reason",
            "type" to screenState.flaggableType?.name?.lowercase(),
        )
    }

    val scrollState = rememberScrollState()

    // derivedStateOf makes the top bar recompose only when the boolean flips. Scrolling from 0 to
    // 1 turns it true, while scrolling from 1 to 300 changes nothing, so the bar does not redraw
    // on every pixel.
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }

    HallowScaffold(
        modifier = modifier,
        topBar = {
            // The title only appears once the content has been scrolled.
            val title =
                if (isScrolled) {
                    stringResource(R.string.community_flag_submit_report_action)
                } else {
                    ""
                }
            HallowTopBar(
                onBack = { onAction(FlagRecordAction.Back) },
                title = title,
            )
        },
        content = { contentPadding ->
            Column(
                modifier =
                    (
                        (
                            Modifier
                                .fillMaxSize()
                                .padding(contentPadding)
                        ).imePadding().padding(
                            start = HallowTheme.dimens.screenHorizontalPadding,
                            end = HallowTheme.dimens.screenHorizontalPadding,
                            bottom = HallowTheme.dimens.screenBottomPadding,
                        )
                    ).navigationBarsPadding().animateContentSize(),
            ) {
                // weight(1f) gives this column all the height left after the button column, which
                // keeps the buttons pinned at the bottom while only this inner column scrolls. The
                // scrollState attached here is the same one that feeds isScrolled.
                Column(
                    modifier =
                        Modifier
                            .weight(1f)
                            .fadingEdge(50.dp)
                            .verticalScroll(scrollState),
                ) {
                    Text(
                        text = stringResource(R.string.dialog_report_title),
                        modifier =
                            Modifier.padding(
                                top = HallowTheme.dimens.sectionSpacing,
                                bottom = HallowTheme.dimens.sectionSpacing,
                            ),
                        color = HallowTheme.colors.primaryText,
                        style = HallowTheme.typography.headline,
                    )

                    Text(
                        text = stringResource(R.string.community_flag_familiar_guidelines),
                        color = HallowTheme.colors.primaryText,
                        style = HallowTheme.typography.caption,
                    )

                    Spacer(modifier = Modifier.height(HallowTheme.dimens.guidelinesSpacing))

                    Text(
                        text = stringResource(R.string.community_flag_select_reason),
                        color = HallowTheme.colors.secondaryText,
                        style = HallowTheme.typography.label,
                    )

                    Spacer(modifier = Modifier.height(HallowTheme.dimens.itemSpacing))

                    // One card is built per enum entry, in declaration order. Because the
                    // comparison is against screenState.reason, a null reason leaves every card
                    // unselected, and at most one card can match.
                    FlagRecordReason.entries.forEach { reason ->
                        val isSelected = screenState.reason == reason
                        // The tap handler ignores the lambda argument and sends the captured
                        // reason instead. This event carries only the screen name; the type and
                        // reason are logged only on Continue.
                        FlagRecordReasonItem(
                            reason = reason,
                            selected = isSelected,
                            onReasonSelected = {
                                analytics.get().logEvent(
                                    "Tapped Report Reason",
                                    "screen_name" to "report_reason",
                                )
                                onAction(FlagRecordAction.SelectReason(reason))
                            },
                        )

                        Spacer(modifier = Modifier.height(HallowTheme.dimens.sectionSpacing))
                    }

                    // Adds 80 dp of scroll room below the last card, so it can be scrolled further
                    // up than the list's own height would allow.
                    Spacer(modifier = Modifier.height(80.dp))
                }

                // This column is a sibling of the scrolling column, not a child of it, so both
                // buttons stay visible whatever the scroll position.
                Column {
                    TransparentAccentLargeButton(
                        text = stringResource(R.string.community_flag_view_guidelines),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        leadingIcon = painterResource(HallowIcons.viewGuidelines),
                        onClick = { onAction(FlagRecordAction.ViewGuidelines) },
                    )

                    Spacer(modifier = Modifier.height(HallowTheme.dimens.itemSpacing))

                    // Continue is enabled only when a reason is set, so the reason logged below is
                    // normally non-null when this runs.
                    PrimaryFullButton(
                        text = stringResource(R.string.community_flag_continue),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        enabled = screenState.reason != null,
                        onClick = {
                            analytics.get().logEvent(
                                "Tapped Report Reason",
                                "screen_name" to "report_reason",
                                "type" to screenState.flaggableType?.name?.lowercase(),
                                "reason" to screenState.reason?.name?.lowercase(),
                            )
                            onAction(FlagRecordAction.Continue)
                        },
                    )
                }
            }
        },
    )
}

/**
 * Draws one reason card whose text, background and border colours follow the selected flag and the
 * live press state. A tap reports this card's reason through onReasonSelected.
 */
@Composable
private fun FlagRecordReasonItem(
    reason: FlagRecordReason,
    selected: Boolean,
    onReasonSelected: (FlagRecordReason) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same remembered source goes to both clickable and collectIsPressedAsState, so press
    // changes recompose this card. With indication set to null there is no ripple, and the colour
    // changes below are the only press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The when branches are checked in order, so selected wins over pressed: pressing a card that
    // is already selected leaves its colours unchanged.
    val (titleColor, bodyColor) =
        when {
            selected -> {
                HallowTheme.colors.selectedTitleText to HallowTheme.colors.selectedBodyText
            }

            // Dimmed text while the item is pressed.
            isPressed -> {
                // Pressing dims both texts to half opacity. For example, a fully opaque primary
                // text colour becomes 50% transparent while the finger is down.
                HallowTheme.colors.primaryText.copy(alpha = 0.5f) to
                    HallowTheme.colors.secondaryText.copy(alpha = 0.5f)
            }

            else -> {
                HallowTheme.colors.primaryText to HallowTheme.colors.secondaryText
            }
        }

    val (backgroundColor, borderColor) =
        when {
            selected -> {
                HallowTheme.colors.selectedBackground to HallowTheme.colors.selectedBorder
            }

            // While pressed, the background and border both take the outline colour, so the whole
            // card fills with that colour.
            isPressed -> {
                HallowTheme.colors.outline to HallowTheme.colors.outline
            }

            else -> {
                HallowTheme.colors.cardBackground to HallowTheme.colors.outline
            }
        }

    // Elevation is zero, so only the border and background colours separate the card from the
    // screen.
    HallowCard(
        modifier =
        modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onReasonSelected(reason) },
            ),
        shape = HallowTheme.shapes.card,
        backgroundColor = backgroundColor,
        border = BorderStroke(HallowTheme.dimens.borderWidth, borderColor),
        elevation = 0.dp,
    ) {
        Column(
            modifier =
                Modifier
                    .padding(
                        horizontal = HallowTheme.dimens.itemSpacing,
                        vertical = HallowTheme.dimens.cardVerticalPadding,
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(reason.getTitleTextRes()),
                modifier = Modifier.fillMaxWidth(),
                color = titleColor,
                style = HallowTheme.typography.label,
            )

            Spacer(modifier = Modifier.height(HallowTheme.dimens.titleBodySpacing))

            // minLines of 2 keeps each body at least two lines tall, so a reason with short text
            // gets a card no shorter than one with two lines.
            Text(
                text = stringResource(reason.getBodyTextRes()),
                modifier = Modifier.fillMaxWidth(),
                color = bodyColor,
                minLines = 2,
                style = HallowTheme.typography.body,
            )
        }
    }
}
