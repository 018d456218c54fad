/*
 * Measures and places one direct-message row, finding each child by its layoutId. The constructor
 * turns theme spacings into pixels once. measure sizes the present children and sums their heights
 * into the row height. placeChildren then stacks the children upward from the row bottom. Content
 * shifts by a trailing padding that grows as the maxWidth property lets more of the timestamp
 * show.
 */
package fenvemex

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import theme.Dimensions
import kotlin.math.min
import kotlin.math.roundToInt

class DirectMessageLayout(
    dimensions: Dimensions,
    density: Density,
    private val maxWidth: Float,
    private val isOwnMessage: Boolean,
    private val isGrouped: Boolean,
    private val isWide: Boolean,
    private val isContinuation: Boolean
) {
    private val avatarSpacing = with(density) { dimensions.lSpacing.roundToPx() }
    private val bubbleSpacing = with(density) { dimensions.msSpacing.roundToPx() }
    private val endPadding = with(density) { dimensions.lSpacing.roundToPx() }
    private val reactionsSpacing = with(density) { dimensions.sSpacing.roundToPx() }
    /**
     * Space kept at the top of the row, where the timestamp header is placed; continuation rows
     * keep none.
     */
    private val timestampOffset = when {
        isContinuation -> 0
        isGrouped -> with(density) { dimensions.sSpacing.roundToPx() }
        else -> with(density) { dimensions.mSpacing.roundToPx() }
    }
    private val verticalSpacing = with(density) { dimensions.mSpacing.roundToPx() }
    private val timestampSpacing = with(density) { 8.dp.roundToPx() }
    private val bottomOffset = with(density) { dimensions.msSpacing.roundToPx() }
    private val profileSize = with(density) { (dimensions.mSpacing * 2).roundToPx() }

    fun measure(
        scope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A child with layoutId "timestamp" is required, because first throws if there is none.
        // The timestamp, profile image, header and replies button get the full constraints; the
        // bubble parts get the narrower childConstraints.
        val timestamp = measurables.first { it.layoutId == "timestamp" }.measure(constraints)
        val profileImage = measurables
            .firstOrNull { it.layoutId == "profileImage" }
            ?.measure(constraints)

        // Inside measure this local shadows the maxWidth property: it is the share of the padded
        // row width that a bubble part may use.
        val maxWidth = when {
            isWide -> 0.75f
            else -> 0.8f
        }

        // Example: a 1000 px row with 40 px endPadding gives (1000 - 80) * 0.8 = 736 px when the
        // row is not wide.
        val childConstraints = constraints.copy(
            maxWidth = ((constraints.maxWidth - endPadding * 2) * maxWidth).roundToInt()
        )

        val reference = measurables
            .firstOrNull { it.layoutId == "reference" }
            ?.measure(childConstraints)

        val reactions = measurables
            .firstOrNull { it.layoutId == "reactions" }
            ?.measure(childConstraints)

        val userInformation = measurables
            .firstOrNull { it.layoutId == "userInformation" }
            ?.measure(childConstraints)

        val messageText = measurables
            .firstOrNull { it.layoutId == "messageText" }
            ?.measure(childConstraints)

        val timestampHeader =  measurables
            .firstOrNull { it.layoutId == "timestampHeader" }
            ?.measure(constraints)

        val timestampHeaderHeight = timestampHeader?.height ?: 0

        val viewReplies =  measurables
            .firstOrNull { it.layoutId == "viewRepliesButton" }
            ?.measure(constraints)

        var bubbleHeight = timestampOffset + timestampHeaderHeight

        if (messageText != null) {
            bubbleHeight += messageText.height
        }

        if (reference != null) {
            bubbleHeight += reference.height
        }

        if (userInformation != null) {
            bubbleHeight += userInformation.height
        }

        // Reactions overlap the content above them by timestampSpacing, so only the rest of their
        // height is added; placeChildren uses the same overlap.
        if (reactions != null) {
            bubbleHeight += reactions.height - timestampSpacing
        }

        if (viewReplies != null) {
            bubbleHeight += viewReplies.height
        }

        // When minHeight wins, the extra space falls between the header and the content, because
        // placement works up from the bottom.
        val rowHeight = maxOf(constraints.minHeight, bubbleHeight)

        return scope.layout(constraints.maxWidth, rowHeight) {
            placeChildren(
                rowHeight,
                constraints.maxWidth,
                timestamp,
                messageText,
                profileImage,
                reference,
                userInformation,
                timestampHeader,
                reactions,
                viewReplies
            )
        }
    }

    private fun Placeable.PlacementScope.placeChildren(
        rowHeight: Int,
        availableWidth: Int,
        timestamp: Placeable,
        messageText: Placeable?,
        profile: Placeable?,
        reference: Placeable?,
        userInformation: Placeable?,
        timestampHeader: Placeable?,
        reactions: Placeable?,
        viewReplies: Placeable?
    ) {
        // The share of timestamp width plus bubbleSpacing that the maxWidth property lets show,
        // from 0 to 1 for a non-negative maxWidth. Example: 100 + 20 = 120 and maxWidth 60 give
        // horizontalMax 60 and a ratio of 0.5.
        val unconstrainedWidth = timestamp.width + bubbleSpacing
        val horizontalMax = min(unconstrainedWidth.toFloat(), maxWidth)
        val maximumWidth = (horizontalMax / unconstrainedWidth)

        // Horizontal shift of the bubble content, scaled by how far the timestamp is revealed
        val trailingPadding = when {
            // For own messages the shift runs from endPadding at ratio 0 to the timestamp width
            // plus reactionsSpacing at ratio 1; other messages shift by up to avatarSpacing. Every
            // x below subtracts this value.
            isOwnMessage -> maximumWidth * (unconstrainedWidth + reactionsSpacing - endPadding) + endPadding
            else -> maximumWidth * avatarSpacing
        }.roundToInt()

        // The replies button sits at the row bottom, and every item above it must clear its
        // height.
        val viewRepliesExtraY = if (viewReplies != null) {
            val backgroundY = rowHeight - viewReplies.height
            val offsetY = viewReplies.height
            val offsetX = when {
                isOwnMessage -> availableWidth - viewReplies.width
                else -> profile?.width ?: 0
            } - trailingPadding

            viewReplies.placeRelative(offsetX, backgroundY)
            offsetY
        } else {
            0
        }

        val reactionsExtraY = if (reactions != null) {
            reactions.height - timestampSpacing
        } else {
            0
        }

        // heightY tracks the top of the lowest stacked content so that the reference and
        // userInformation go above it; with no text it starts at the row bottom.
        var heightY = if (messageText != null) {
            val textY = rowHeight - messageText.height - viewRepliesExtraY - reactionsExtraY
            val textX = when {
                isOwnMessage -> availableWidth - messageText.width
                else -> profile?.width ?: 0
            } - trailingPadding

            messageText.placeRelative(textX, textY)
            textY
        } else {
            rowHeight
        }

        if (reference != null) {
            val referenceWidth = when {
                isOwnMessage -> availableWidth - reference.width
                else -> profile?.width ?: 0
            } - trailingPadding

            // With no text the reference takes the text's place, so it must clear the replies
            // button and the reactions itself.
            val referenceExtraY = when {
                messageText == null -> (viewRepliesExtraY + reactionsExtraY)
                else -> 0
            }

            val referenceY = heightY - referenceExtraY - reference.height
            reference.placeRelative(referenceWidth, referenceY)
            heightY = referenceY
        }

        if (reactions != null) {
            val reactionsX = when {
                isOwnMessage -> {
                    availableWidth - reactions.width - trailingPadding - bottomOffset
                }
                else -> {
                    bottomOffset + (profile?.width ?: 0) - trailingPadding
                }
            }

            // Reactions sit just above the replies button, inset by bottomOffset, and cover the
            // bottom timestampSpacing pixels of the text.
            val y = rowHeight - viewRepliesExtraY - reactions.height
            reactions.placeRelative(reactionsX, y)
        }

        if (userInformation != null) {
            val x = (profile?.width ?: 0) - trailingPadding
            val y = heightY - userInformation.height

            userInformation.placeRelative(x, y)
        }

        // Centers the timestamp on the text, or on the reference when there is no text;
        // reference!! throws if both are absent. Example: 60 px text and a 20 px timestamp put the
        // timestamp 20 px below the text's top.
        val timestampY = rowHeight - timestamp.height - viewRepliesExtraY - (Alignment.CenterVertically.align(
            timestamp.height,
            messageText?.height ?: reference!!.height
        )) - if (reactions != null) {
            reactions.height - timestampSpacing
        } else 0

        // At full reveal the timestamp ends bubbleSpacing short of the right edge; a smaller
        // horizontalMax leaves part of it beyond the row width.
        timestamp.placeRelative(availableWidth - horizontalMax.roundToInt(), timestampY)

        // The profile image's bottom lines up with the text's bottom, and it moves left with the
        // content.
        profile?.let {
            it.placeRelative(-trailingPadding, rowHeight - profile.height - viewRepliesExtraY - reactionsExtraY)
        }

        timestampHeader?.placeRelative((availableWidth - timestampHeader.width) / 2, timestampOffset)
    }
}
