/*
 * Draws a thread bubble for a shared collection and picks its layout from the collection's runtime
 * type. The first overload turns isHighlighted into a background shape and hands off to the
 * second. The second sends a DefaultCollection to the private row layout, a Challenge to
 * ChallengeBubble, and anything else, null included, to ContentUnavailable. Click callbacks get
 * the tapped item back as its own model type, while long presses pass no argument.
 */
package dm.thread.components

import adapters.isTablet
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.DefaultCollection
import components.NetworkImage
import theme.HallowShapes
import theme.HallowTheme

/**
 * Overload for callers that only know isHighlighted; it does not forward extraPadding, so that
 * value stays at the 0.dp default on this path.
 */
@Composable
fun CollectionBubble(
    collection: Collection?,
    isHighlighted: Boolean,
    onCollectionClick: (Collection) -> Unit,
    onChallengeClick: (Challenge) -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // One bottom corner is tightened; isHighlighted picks which one
    val backgroundShape = if (isHighlighted) {
        // copy keeps the other three corners of the theme's large shape and swaps in only the one
        // named here.
        HallowTheme.shapes.large.copy(bottomEnd = CornerSize(HallowShapes.xxsSize))
    } else {
        HallowTheme.shapes.large.copy(bottomStart = CornerSize(HallowShapes.xxsSize))
    }
    CollectionBubble(
        collection = collection,
        isHighlighted = isHighlighted,
        onCollectionClick = onCollectionClick,
        onChallengeClick = onChallengeClick,
        onLongClick = onLongClick,
        backgroundShape = backgroundShape,
        modifier = modifier
    )
}

/**
 * Overload that takes an explicit shape. extraPadding reaches only the DefaultCollection path,
 * where it pads the trailing edge of the title.
 */
@Composable
fun CollectionBubble(
    collection: Collection?,
    backgroundShape: Shape,
    isHighlighted: Boolean,
    onCollectionClick: (Collection) -> Unit,
    onChallengeClick: (Challenge) -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    extraPadding: Dp = 0.dp
) {
    // The type checks run in order and smart-cast collection for each branch; a null value matches
    // neither `is` check and ends in else.
    when (collection) {
        is DefaultCollection -> {
            // A (Collection) -> Unit can be passed where (DefaultCollection) -> Unit is expected,
            // because function parameters accept a wider type.
            DefaultCollectionBubble(
                collection = collection,
                backgroundShape = backgroundShape,
                onCollectionClick = onCollectionClick,
                onLongClick = onLongClick,
                extraPadding = extraPadding,
                modifier = modifier
            )
        }

        is Challenge -> {
            ChallengeBubble(
                challenge = collection,
                onChallengeClick = onChallengeClick,
                onLongClick = onLongClick,
                backgroundShape = backgroundShape,
                modifier = modifier
            )
        }

        else -> {
            // isHighlighted is passed on as isCurrentUser, and prayersUnavailable is always true
            // here.
            ContentUnavailable(
                modifier = modifier,
                prayersUnavailable = true,
                isCurrentUser = isHighlighted
            )
        }
    }
}

@Composable
private fun DefaultCollectionBubble(
    collection: DefaultCollection,
    backgroundShape: Shape,
    onCollectionClick: (DefaultCollection) -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    extraPadding: Dp = 0.dp
) {
    // Modifier order matters here. The width cap comes before fillMaxWidth, so on tablets the row
    // fills up to 300dp. The background and click come before padding, so the coloured shape and
    // the tap area both include the padded margin.
    Row(
        modifier = modifier
            .then(
                // Tablets cap the bubble width
                if (LocalContext.current.isTablet()) {
                    Modifier.widthIn(max = 300.dp)
                } else {
                    Modifier
                }
            )
            .fillMaxWidth()
            .background(color = collection.images.color, shape = backgroundShape)
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = { onCollectionClick(collection) }
            )
            .padding(HallowTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The artwork is a fixed 60dp square, clipped to the theme's medium shape.
        NetworkImage(
            url = collection.images.medium,
            modifier = Modifier.size(60.dp).clip(HallowTheme.shapes.medium)
        )
        Spacer(modifier = Modifier.width(HallowTheme.spacing.medium))
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Collections without access get an inline premium icon before the title
                val annotatedString = buildAnnotatedString {
                    // This condition matches the one that builds inlineContent below. If they ever
                    // differed, the "premiumIcon" placeholder would have no entry and would show
                    // as an empty gap.
                    if (!collection.hasAccess) {
                        appendInlineContent("premiumIcon")
                    }
                    append(collection.title)
                }
                val inlineContent = if (!collection.hasAccess) {
                    val density = LocalDensity.current
                    // Placeholder is sized in text units, so the 16dp by 12dp icon box is
                    // converted to sp with the current density to keep its on-screen size.
                    val (iconWidth, iconHeight) = with(density) { 16.dp.toSp() to 12.dp.toSp() }
                    mapOf(
                        "premiumIcon" to InlineTextContent(
                            Placeholder(iconWidth, iconHeight, PlaceholderVerticalAlign.Center)
                        ) {
                            Icon(imageVector = Icons.Default.Lock, contentDescription = null)
                        }
                    )
                } else {
                    // With access there is no placeholder in the text, so an empty map is enough.
                    emptyMap<String, InlineTextContent>()
                }
                // The title can wrap to two lines, with the lock icon taking part in the wrapping
                // as if it were a character, before it ends with an ellipsis.
                Text(
                    text = annotatedString,
                    modifier = Modifier.padding(end = extraPadding),
                    color = HallowTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    inlineContent = inlineContent,
                    style = HallowTheme.typography.titleSmall
                )
            }
            Spacer(modifier = Modifier.height(HallowTheme.spacing.extraSmall))
            Text(
                text = collection.shortDesc,
                color = HallowTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = HallowTheme.typography.bodySmall
            )

            // The sessions line and the spacer above it are added only when sessions is non-null,
            // so the bubble shrinks when there is no sessions text.
            collection.sessions?.let { sessions ->
                Spacer(modifier = Modifier.height(HallowTheme.spacing.extraSmall))
                Text(
                    text = sessions,
                    color = HallowTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.bodySmall
                )
            }
        }
    }
}
