/*
 * Draws the large card for one section item in a Compose feed. largeSectionItem picks the card by
 * the item's type and, for routine items, by the kind of activity they hold: a trivia, The Word or
 * Categories game card, or a generic data card for everything else. Every card is a clickable
 * column that holds a fixed-ratio HallowCard, followed by title and subtitle text, and the click
 * handlers receive the item itself. Game cards show either a finished-game summary or a thumbnail,
 * while the data card wraps its image in completionOverlay. Every card then lays a tag chosen by
 * tags over the image: a routine time, an assignment due date or a listening-now badge.
 */
package pages

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.models.games.GameState
import app.hallow.android.models.routine.ActivityItem
import app.hallow.android.models.routine.RoutineItemActivity
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionAssignment
import app.hallow.android.models.section.SectionDataItem
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionRoutineItem
import app.hallow.android.scenes.trivia.leaderboard.TriviaLeaderboard
import app.hallow.android.scenes.trivia.leaderboard.TriviaLeaderboardImage
import components.AppIcons
import components.HallowCard
import components.NetworkImage
import components.tagWithCount
import adapters.formatCompact
import adapters.formatDate
import adapters.formatRoutineTime
import adapters.htmlToSpanned
import app.hallow.android.utilities.LocaleUtils
import games.CategoriesGuessesGrid
import games.CategoriesStreakSummary
import games.TheWordGuessesGrid
import games.TheWordStreakSummary
import inject.factory.LocalFeatureFlags
import theme.HallowTheme
import theme.HallowShapes
import theme.TriviaCardBackground

/**
 * Entry point for one large card; it holds no state of its own, so what it draws depends only on
 * the item, the section and the display options passed in. The same item object is handed back
 * through onClick and onLongClick.
 */
@Composable
fun largeSectionItem(
    sectionItem: SectionItem,
    modifier: Modifier = Modifier,
    section: Section = Section.EMPTY,
    sectionDisplayOptions: SectionDisplayOptions = SectionDisplayOptions.DEFAULT,
    onClick: (SectionItem) -> Unit = { },
    onLongClick: (SectionItem) -> Unit = { },
    onDismiss: (SectionItem) -> Unit = { },
    onIgnore: (Challenge) -> Unit = { },
) {
    // Only routine items and data items produce a card; any other SectionItem type matches else
    // and draws nothing, taking up no space in the layout.
    when (sectionItem) {
        is SectionRoutineItem -> {
            // The is-check smart-casts reference, so its own reference can be read as the activity
            // that selects one of the game cards below.
            if (sectionItem.reference is RoutineItemActivity) {
                // Each of the three game kinds gets its own card with its own title strings; the
                // item, section and callbacks are passed through unchanged.
                when (val activityItem = sectionItem.reference.reference) {
                    is ActivityItem.TriviaActivityItem -> triviaItem(sectionItem, section, activityItem, modifier, onClick, onLongClick)
                    is ActivityItem.TheWordActivityItem -> theWordItem(sectionItem, section, activityItem, modifier, onClick, onLongClick)
                    is ActivityItem.CategoriesActivityItem -> categoriesItem(sectionItem, section, activityItem, modifier, onClick, onLongClick)
                }
            } else {
                // A routine item whose reference is not an activity still gets the generic card,
                // which works because SectionRoutineItem is accepted where a SectionDataItem is
                // expected.
                dataItem(sectionItem, section, modifier, sectionDisplayOptions, onClick, onLongClick)
            }
        }
        is SectionDataItem -> {
            // Plain data items always use the generic card, which takes the display options; the
            // game cards do not take them.
            dataItem(sectionItem, section, modifier, sectionDisplayOptions, onClick, onLongClick)
        }
        else -> {}
    }
}

/**
 * Card for the Categories game, which shows the finished grid once the game is over and the
 * artwork before that.
 */
@Composable
private fun categoriesItem(item: SectionRoutineItem, section: Section, activityItem: ActivityItem.CategoriesActivityItem, modifier: Modifier = Modifier, onClick: (SectionItem) -> Unit = { }, onLongClick: (SectionItem) -> Unit = { }) {
    // The game and its state are read separately because both may be null, for example before a
    // game has loaded.
    val game = activityItem.game
    val gameState = activityItem.state
    // The game's own images take priority; the routine item's images are used only when there is
    // no game, and these images give both the card background color and the thumbnail.
    val images = game?.images ?: item.images

    // A tap notifies both callbacks
    Column(
        modifier = modifier.clickable(enabled = true) { onClick(item); onLongClick(item) }
    ) {
        // aspectRatio fixes width over height at about 1.4255, so a card 350dp wide is about
        // 245.5dp tall; widthIn asks for a width of at least 350dp.
        HallowCard(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.4255319f)
                .widthIn(min = 350.dp),
            shape = HallowTheme.shapes.card,
            backgroundColor = images.color,
            elevation = 0.dp,
        ) {
            // The summary needs all three conditions: a game, a state, and a state of FINISHED; if
            // any is missing the card falls back to the thumbnail.
            if (game != null && gameState != null && gameState.state == GameState.FINISHED) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(HallowTheme.spacing.contentPadding),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.categories_game_finished_title_routine),
                        color = HallowTheme.colors.onOverlay,
                        style = HallowTheme.typography.title,
                    )

                    // The grid is built only from the summary matrix of the finished state.
                    CategoriesGuessesGrid(gameState.summary.matrix)

                    CategoriesStreakSummary(gameState, Modifier.fillMaxWidth())
                }
            } else {
                // Show game thumbnail
                NetworkImage(
                    url = images.large,
                    modifier = Modifier.fillMaxSize()
                )
            }

            // Tags are drawn after the card content with fillMaxSize, so their own Box spans the
            // whole card and can align the tag to its top-left corner.
            tags(item, section, Modifier.fillMaxSize())
        }

        Spacer(Modifier.size(HallowTheme.spacing.cardSpacing))
        Text(
            text = stringResource(R.string.games_categories_title),
            color = HallowTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = HallowTheme.typography.title,
        )
        Spacer(Modifier.height(HallowTheme.spacing.titleSpacing))
        Text(
            text = stringResource(R.string.games_categories_subtitle),
            color = HallowTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = HallowTheme.typography.subtitle,
        )
    }
}

/**
 * Generic card for section data, including routines that are not games and assignments; unlike the
 * game cards it uses the display options to decide on lock and completion icons.
 */
@Composable
private fun dataItem(item: SectionDataItem, section: Section, modifier: Modifier = Modifier, sectionDisplayOptions: SectionDisplayOptions = SectionDisplayOptions.DEFAULT, onClick: (SectionItem) -> Unit = { _ -> }, onLongClick: (SectionItem) -> Unit = { _ -> }) {
    // Only the SquareWithBorder style gets a colored border, taking the corner images' color first
    // and the item's images' color second; every other case gets a transparent stroke of the same
    // width, so the card's size does not change between styles.
    val borderColor = if (item.cornerImageStyle == SectionDataItem.CornerImageStyle.SquareWithBorder) {
        (item.getCornerImages(LocalContext.current) ?: item.images)?.color ?: Color.Transparent
    } else {
        Color.Transparent
    }

    // A tap notifies both callbacks
    Column(
        modifier = modifier.clickable(enabled = true) { onClick(item); onLongClick(item) }
    ) {
        HallowCard(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.4255319f)
                .widthIn(min = 350.dp),
            shape = HallowTheme.shapes.card,
            border = BorderStroke(HallowTheme.spacing.borderWidth, borderColor),
            elevation = 0.dp,
        ) {
            // The overlay receives the image content as a lambda and draws it first, so the check
            // mark, dimming and tags are drawn on top of it.
            completionOverlay(item, section, sectionDisplayOptions.showCompletionIcons) {
                sectionDataItemContent(item)
            }
        }

        Spacer(Modifier.size(HallowTheme.spacing.cardSpacing))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The lock icon needs both a locked item and showLockIcons, so a section can hide
            // locks even on locked items.
            if (item.isLocked && sectionDisplayOptions.showLockIcons) {
                Image(painterResource(R.drawable.ic_lock_inline), contentDescription = null)
                Spacer(Modifier.size(HallowTheme.spacing.iconSpacing))
            }
            // The title is turned into a plain string before display and is allowed up to two
            // lines, while the description below may use three.
            Text(
                text = item.titleText.toString(),
                color = HallowTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = HallowTheme.typography.title,
            )
        }
        Text(
            text = item.descriptionText.toString(),
            color = HallowTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = HallowTheme.typography.description,
        )

        // The underline row appears only when the item reports that it has underline text; its
        // icon is optional and is drawn only when underlineIcon is not null.
        if (item.showUnderlineText()) {
            Spacer(Modifier.size(HallowTheme.spacing.iconSpacing))
            Row(verticalAlignment = Alignment.CenterVertically) {
                item.underlineIcon?.let { icon ->
                    Image(painterResource(icon), contentDescription = null)
                    Spacer(Modifier.size(HallowTheme.spacing.iconSpacing))
                }
                Text(
                    text = item.getUnderlineText(LocalContext.current).toString(),
                    color = HallowTheme.colors.textTertiary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Card for The Word game; unlike Categories it reads the finished state straight from the game
 * object.
 */
@Composable
private fun theWordItem(item: SectionRoutineItem, section: Section, activityItem: ActivityItem.TheWordActivityItem, modifier: Modifier = Modifier, onClick: (SectionItem) -> Unit = { }, onLongClick: (SectionItem) -> Unit = { }) {
    val game = activityItem.game
    val images = game?.images ?: item.images

    // A tap notifies both callbacks
    Column(
        modifier = modifier.clickable(enabled = true) { onClick(item); onLongClick(item) }
    ) {
        HallowCard(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.4255319f)
                .widthIn(min = 350.dp),
            shape = HallowTheme.shapes.card,
            backgroundColor = images.color,
            elevation = 0.dp,
        ) {
            // When game is null the safe call yields null, which is not FINISHED, so the thumbnail
            // is shown; inside the branch game is smart-cast to non-null.
            if (game?.state == GameState.FINISHED) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(HallowTheme.spacing.contentPadding),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.categories_game_finished_title_routine),
                        color = HallowTheme.colors.onOverlay,
                        style = HallowTheme.typography.title,
                    )

                    // Builds the text a screen reader hears for the grid: on success the guess
                    // count goes into an HTML-formatted string that is then flattened to plain
                    // text, and on failure a fixed description is used.
                    val successfulExplanation =
                        if (game.hasCompletedSuccessfully) {
                            stringResource(R.string.the_word_successful_explaination, game.summary.guesses.size).htmlToSpanned().toString()
                        } else {
                            stringResource(R.string.the_word_failed_description)
                        }

                    // Setting contentDescription on the grid's semantics lets the grid be
                    // announced as this one sentence rather than left without a description.
                    TheWordGuessesGrid(game.summary.matrix, Modifier.semantics { contentDescription = successfulExplanation })

                    TheWordStreakSummary(game, Modifier.fillMaxWidth())
                }
            } else {
                // Show game thumbnail
                NetworkImage(
                    url = images.large,
                    modifier = Modifier.fillMaxSize()
                )
            }

            tags(item, section, Modifier.fillMaxSize())
        }

        Spacer(Modifier.size(HallowTheme.spacing.cardSpacing))
        Text(
            text = stringResource(R.string.the_word_title),
            color = HallowTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = HallowTheme.typography.title,
        )
        Spacer(Modifier.height(HallowTheme.spacing.titleSpacing))
        Text(
            text = stringResource(R.string.the_word_card_description),
            color = HallowTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = HallowTheme.typography.subtitle,
        )
    }
}

/**
 * Card for the trivia game, with a fixed background color instead of one taken from the images.
 */
@Composable
private fun triviaItem(item: SectionRoutineItem, section: Section, activityItem: ActivityItem.TriviaActivityItem, modifier: Modifier = Modifier, onClick: (SectionItem) -> Unit = { }, onLongClick: (SectionItem) -> Unit = { }) {
    // A tap notifies both callbacks
    Column(
        modifier = modifier.clickable(enabled = true) { onClick(item); onLongClick(item) }
    ) {
        HallowCard(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.4255319f)
                .widthIn(min = 350.dp),
            shape = HallowTheme.shapes.card,
            backgroundColor = TriviaCardBackground,
            elevation = 0.dp,
        ) {
            val game = activityItem.game
            if (game?.state == GameState.FINISHED) {
                // Once finished, the leaderboard is drawn from the game itself; before that, only
                // the item's large image is shown as leaderboard art.
                TriviaLeaderboard(activityItem.game)
            } else {
                TriviaLeaderboardImage(item.images.large)
            }

            tags(item, section, Modifier.fillMaxSize())
        }

        Spacer(Modifier.size(HallowTheme.spacing.cardSpacing))
        Text(
            text = stringResource(R.string.trivia_section_title),
            color = HallowTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = HallowTheme.typography.title,
        )
        Spacer(Modifier.height(HallowTheme.spacing.titleSpacing))
        Text(
            text = stringResource(R.string.routines_subtitle_trivia),
            color = HallowTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = HallowTheme.typography.subtitle,
        )
    }
}

/**
 * Wraps card content with a completion check mark and the item's tags; the check mark appears only
 * for completed items when showCompletionIcons is true.
 */
@Composable
private fun completionOverlay(item: SectionDataItem, section: Section, showCompletionIcons: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Routine and assignment items count as centered; every other data item gets the corner style.
    val isCentered = item is SectionRoutineItem || item is SectionAssignment
    // Routines and assignments get a large centered check mark, other items a small one in the corner
    val (alignment, iconSize) = if (isCentered) {
        Alignment.Center to 32.dp
    } else {
        Alignment.TopEnd to 20.dp
    }

    // Children of the Box are drawn in order, so the content comes first, then the dim layer and
    // check mark, and last the tags, which stay visible above the dimming.
    Box(modifier) {
        content()

        if (item.isCompleted && showCompletionIcons) {
            if (isCentered) {
                // Only centered items are dimmed under the check mark; corner check marks sit
                // directly on the image.
                Box(Modifier.fillMaxSize().background(HallowTheme.colors.overlay))
            }
            Icon(
                painter = painterResource(AppIcons.completed),
                contentDescription = null,
                modifier = Modifier
                    .padding(HallowTheme.spacing.overlayPadding)
                    .size(iconSize)
                    .align(alignment),
                tint = HallowTheme.colors.onOverlay
            )
        }

        tags(item, section, Modifier.fillMaxSize())
    }
}

/**
 * Draws the item's large image full-size and, when the item has corner images for this context, an
 * 85dp badge in the bottom-left corner.
 */
@Composable
private fun sectionDataItemContent(item: SectionDataItem, modifier: Modifier = Modifier) {
    Box(modifier) {
        NetworkImage(
            url = item.images?.large
        )

        // Corner images depend on the Android context, so they are looked up during composition
        // with LocalContext.
        val cornerImages = item.getCornerImages(LocalContext.current)

        if (cornerImages != null) {
            // The badge is clipped with only its top-end corner rounded, so it fits against the
            // card's bottom-left edges.
            NetworkImage(
                url = cornerImages.medium,
                modifier = Modifier
                    .size(85.dp)
                    .align(Alignment.BottomStart)
                    .clip(RoundedCornerShape(topEnd = HallowShapes.mSize))
                    .then(
                        if (item.cornerImageStyle == SectionDataItem.CornerImageStyle.CircleInCorner) {
                            Modifier
                                .background(cornerImages.color)
                                .padding(HallowTheme.spacing.iconSpacing)
                                .clip(HallowTheme.shapes.circle)
                        } else {
                            Modifier
                        }
                    )
            )
        }
    }
}

/**
 * Picks at most one tag per item and places it at the card's top-left.
 */
@Composable
private fun tags(item: SectionDataItem, section: Section, modifier: Modifier = Modifier) {
    Box(modifier) {
        // Routine items show the time of their session, and only when that session and its
        // timestamp exist.
        if (item is SectionRoutineItem) {
            val timestamp = item.reference.session?.timestamp
            if (timestamp != null) {
                tagWithCount(
                    timestamp.formatRoutineTime(LocalContext.current),
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(HallowTheme.spacing.overlayPadding)
                )
            }
        } else if (item is SectionAssignment) {
            // Assignments always get a tag, showing their due date formatted for the current
            // context inside the due-at string.
            tagWithCount(
                stringResource(R.string.assignments_due_at, formatDate(item.reference.dueAt, LocalContext.current)),
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(HallowTheme.spacing.overlayPadding)
            )
        } else {
            // Other items get a listening-now badge only when the section is a trending or now
            // section, the item has a playingNow value, and the feature flag enables these badges;
            // the flag is read only when the first two conditions hold.
            val showPlayingNow = if (section.isTrendingOrNowSection() && item.playingNow != null) {
                LocalFeatureFlags.current.showListeningNowBadgesEnabled
            } else {
                false
            }
            if (showPlayingNow) {
                val text = buildAnnotatedString {
                    // The count is shortened with formatCompact for the first locale from
                    // LocaleUtils and placed in the listening text.
                    append(stringResource(R.string.listening_text, item.playingNow?.formatCompact(LocaleUtils.getLocales().first()) ?: ""))
                }
                tagWithCount(
                    text,
                    modifier = Modifier
                        .padding(HallowTheme.spacing.iconSpacing)
                        .align(Alignment.TopStart)
                )
            }
        }
    }
}
