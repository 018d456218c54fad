/*
 * Draws a card for a section item: a square illustration at the top of a rounded, colored box, and
 * a text footer at the bottom that is drawn over it. The public function passes the item and its
 * callbacks to two private pieces. The illustration handles join and challenge taps and shows a
 * completed icon or progress. The footer shows the title, the description, an optional action
 * button and a wrapping row of tags. Only the illustration keeps state of its own: a flag that
 * puts its join button into loading after a tap.
 */
package pages

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.models.section.SectionCollectionAndSession
import norvitra.WhiteSmallButton as ActionButton
import norvitra.HallowIconButton as ActionIconButton
import norvitra.IconButtonStyle
import components.ColorTokens
import components.TileImage
import components.TileImageParams
import components.fadingEdgeBottom
import components.lightenLiveIndicatorDot
import components.TagLighten
import adapters.formatInt
import adapters.formatLong
import extensions.textWithInlineIcon
import theme.HallowTheme

/**
 * Sends taps to the listeners by area. Taps on the illustration go to challengeTapListener, and
 * its join button goes to joinListener. Footer taps go to the prayer or challenge listener. The
 * footer's icon button reports the item's action state through onAction instead.
 */
@Composable
fun PlayerCardSectionItem(
    sectionItem: SectionCollectionAndSession,
    prayerTapListener: () -> Unit,
    challengeTapListener: () -> Unit,
    joinListener: () -> Unit,
    onAction: (SectionCollectionAndSession.ActionState) -> Unit,
    modifier: Modifier = Modifier
) {

    // The aspect ratio sets height from width, and widthIn sets only a minimum width, so a wider
    // card is also taller. Clipping comes before background so the color stays inside the card
    // shape.
    Box(
        modifier
            .aspectRatio(0.7860577f)
            .widthIn(min = 350.dp)
            .clip(HallowTheme.shapes.card())
            .background(
                sectionItem.reference.collection.images.color
            )
    ) {
        // The illustration is added first, so the footer, added later in the same Box, is drawn on
        // top where the two overlap.
        ChallengeIllo(
            sectionItem,
            challengeTapListener,
            joinListener,
            Modifier
                .aspectRatio(1f)
                .align(Alignment.TopCenter)
        )

        ChallengeFooter(
            sectionItem,
            actionListener = onAction,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .clickable {
                    // The footer is one click target, and this lambda reads showPrayerAtBottom
                    // only when the tap happens.
                    if (sectionItem.showPrayerAtBottom) {
                        prayerTapListener.invoke()
                    } else {
                        challengeTapListener.invoke()
                    }
                }
        )
    }
}

/**
 * Stacks a row with the text and an optional action button above a wrapping row of tags. The
 * context is read here because the tag builder needs it for the countdown text.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ChallengeFooter(
    section: SectionCollectionAndSession,
    actionListener: (SectionCollectionAndSession.ActionState) -> Unit,
    modifier: Modifier = Modifier
) {

    val context = LocalContext.current

    Column(
        modifier = modifier
            .padding(horizontal = HallowTheme.dimens.cardPadding())
            .padding(bottom = HallowTheme.dimens.cardPadding()),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.contentSpacing())
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the action button leaves, so a long
            // title wraps instead of pushing the button aside.
            Column(modifier = Modifier.weight(1f)) {
                // title gets a lock icon appended when the content is locked
                val (title, titleInlineContent) = textWithInlineIcon(
                    section.reference.collection.title,
                    section.showLockIcon,
                    HallowTheme.colors.cardText(),
                    R.drawable.ic_lock_inline_white,
                    20.dp,
                    16.dp
                )
                Text(
                    text = title,
                    color = HallowTheme.colors.cardText(),
                    inlineContent = titleInlineContent,
                    style = HallowTheme.typography.cardTitle()
                )

                Spacer(Modifier.height(HallowTheme.dimens.textSpacing()))

                // description gets a video icon appended when the collection has video
                val (description, descriptionInlineContent) = textWithInlineIcon(
                    section.description,
                    section.reference.collection.hasVideo,
                    HallowTheme.colors.cardText(),
                    ColorTokens.videoIcon()
                )
                // The description is cut to two lines with an ellipsis, while the title above has
                // no line limit.
                Text(
                    text = description,
                    color = HallowTheme.colors.cardText(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    inlineContent = descriptionInlineContent,
                    style = HallowTheme.typography.cardDescription()
                )
            }

            // NONE maps to null, and then no action button is drawn at all; each other state picks
            // its own icon.
            val actionIcon = when (section.actionState) {
                SectionCollectionAndSession.ActionState.NONE -> null
                SectionCollectionAndSession.ActionState.PLAY -> ColorTokens.playIcon()
                SectionCollectionAndSession.ActionState.SHARE -> ColorTokens.shareIcon()
                SectionCollectionAndSession.ActionState.COMMENT -> ColorTokens.commentIcon()
            }

            if (actionIcon != null) {
                // The click passes the item's current action state, for example PLAY when the play
                // icon is shown.
                ActionIconButton(
                    actionIcon,
                    IconButtonStyle.Default,
                    onClick = {
                        actionListener(section.actionState)
                    }
                )
            }
        }

        // Tags that do not fit the width move to a new line, with the same spacing between tags
        // and between lines.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.tagSpacing()),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.tagSpacing())
        ) {
            challengeFooterLabels(section, context)
        }
    }
}


/**
 * Emits up to three tags into the caller's FlowRow: a join tag (always), a countdown tag unless
 * the status is DONE, and a listening indicator when playingNow is non-null.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FlowRowScope.challengeFooterLabels(
    session: SectionCollectionAndSession,
    context: Context
) {

    // The join tag has two forms: place in line plus the joined count, or the joined count alone.
    // In both forms the joined icon appears only when hasJoined is true.
    if (session.reference.collection.shouldDisplayPlaceInLine) {


        // A null placeInLine passes an empty text as the place argument rather than null, so the
        // tag is still drawn.
        val place =
            session.reference.collection.placeInLine?.formatInt().orEmpty()

        TagLighten(
            text = stringResource(
                R.string.challenge_tile_of_joined,
                place,
                session.reference.collection.shortenedUsersCount
            ),
            icon = if (session.reference.collection.hasJoined) {
                ColorTokens.joinedIcon()
            } else {
                null
            },
        )
    } else {

        TagLighten(
            text = stringResource(
                R.string.challenge_tile_join_count,
                session.reference.collection.shortenedUsersCount
            ),
            icon = if (session.reference.collection.hasJoined) {
                ColorTokens.joinedIcon()
            } else {
                null
            }
        )
    }


    // The countdown is shown for every status other than DONE.
    if (session.reference.collection.status != Challenge.Status.DONE) {
        TagLighten(
            label = session.reference.collection.getCountDownText(context),
        )
    }

    // currently playing number
    session.playingNow?.let { playingNumber ->

        lightenLiveIndicatorDot(

            text = buildAnnotatedString {
                // The number is formatted and inserted into the listening string. The indicator is
                // shown for any non-null playingNow, including zero.
                append(
                    stringResource(
                        R.string.listening_text,
                        playingNumber.formatLong()
                    )
                )
            },
            textColor = HallowTheme.colors.liveText(),
            shape = HallowTheme.shapes.indicator()
        )
    }
}

/**
 * Shows the large image, blurred while the user has not joined a running challenge. Before
 * joining, a join or start button sits over the image; after joining, it shows a completed icon or
 * a progress indicator.
 */
@Composable
private fun ChallengeIllo(
    session: SectionCollectionAndSession,
    challengeTapListener: () -> Unit,
    joinListener: () -> Unit,
    modifier: Modifier = Modifier
) {

    // Becomes true on the join tap and is remembered, so the button keeps showing loading for as
    // long as this composable stays in composition.
    var started by remember { mutableStateOf(false) }

    val hasJoined = session.reference.collection.hasJoined
    val isDone = session.reference.collection.status == Challenge.Status.DONE

    // the tile is dimmed until the user joins a challenge that is still running
    val dimmed = !hasJoined && !isDone
    // The params are rebuilt only when the large image URL, the join state or the done state
    // changes; otherwise the remembered instance is reused across recompositions.
    val tileParams = remember(session.reference.collection.images.large, hasJoined, isDone) {
        // Blur follows dimmed. For example, not joined and not done gives a blurred image, while
        // joined or done gives a sharp one.
        TileImageParams(
            imageUrl = session.reference.collection.images.large,
            blur = dimmed,
        )
    }

    // The whole illustration is one click target for the challenge; the join button inside it
    // handles its own taps.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .fadingEdgeBottom(fadeSize = 80.dp)
            .clickable {
                challengeTapListener.invoke()
            }
    ) {
        TileImage(
            tileParams,
            modifier = Modifier.fillMaxSize()
        )

        // When not joined, a done challenge offers to start the plan, and any other status offers
        // to join.
        if (!hasJoined) {

            // Modifier order matters here. fillMaxSize and then background spread the scrim over
            // the whole tile, and wrapContentSize then shrinks the button itself back to its
            // content, centered.
            ActionButton(
                stringResource(
                    if (isDone) {
                        R.string.start_plan
                    } else R.string.challenge_details_join_challenge
                ),
                modifier = Modifier
                    .fillMaxSize()
                    .background(HallowTheme.colors.buttonScrim())
                    .wrapContentSize()
                    .align(Alignment.Center),
                loading = started
            ) {
                // Loading is switched on before the join listener runs.
                started = true
                joinListener.invoke()
            }
        } else {
            // Completed takes priority over progress, so a completed challenge shows only the
            // check icon even when showProgress is true.
            if (session.reference.collection.isCompleted) {

                Icon(
                    painterResource(id = ColorTokens.completedIcon()),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(HallowTheme.dimens.cardPadding()),
                    tint = HallowTheme.colors.completedIconTint()
                )
            } else if (session.reference.collection.showProgress) {

                // Progress is converted to Float, and a null progress is shown as 0f.
                SectionProgress(
                    session.reference.collection.progress?.toFloat()
                        ?: 0f, modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(HallowTheme.dimens.cardPadding())
                )
            }
        }
    }
}
