/*
 * Renders a direct-message reply that quotes a prayer-prompt response. PromptResponseReply picks a
 * header string based on whether the response exists and who replied, then passes PrayerPreview as
 * the content of ReplyReference. PrayerPreview shows ContentUnavailable when the response or its
 * prompt is missing. Otherwise it draws a card tinted with the prayer's image colour, holding the
 * image, title, prompt and response text. The nullable response is handed down unchanged, so both
 * composables check for null on their own.
 */
package dm.thread.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.directmessages.RelatedPromptResponse
import components.NetworkImage
import theme.HallowTheme

@Composable
fun PromptResponseReply(
    senderName: String,
    response: RelatedPromptResponse?,
    theyReplied: Boolean,
    youReplied: Boolean,
    modifier: Modifier = Modifier,
) {
    // The branches are checked from top to bottom, so all three null cases come first. Example:
    // with response null, youReplied false and theyReplied true, the header is the "they replied"
    // unavailable text filled with senderName.
    val referenceHeader =
        when {
            response == null && youReplied ->
                stringResource(R.string.direct_messages_unavailable_reflection_you_replied)
            response == null && theyReplied ->
                stringResource(R.string.direct_messages_unavailable_reflection_they_replied, senderName)
            response == null ->
                stringResource(R.string.direct_messages_unavailable_reflection_they_replied_to_you)
            // Past the null branches, response is smart-cast to non-null, so response.user can be
            // read. When both flags are true, youReplied wins.
            youReplied ->
                stringResource(R.string.direct_messages_users_reflection, response.user.fullName)
            // The isSelf check must come before the plain theyReplied branch. Otherwise that
            // branch would catch this case and name the current user as a third party.
            theyReplied && response.user.isSelf ->
                stringResource(R.string.direct_messages_reflection_they_replied_to_you, senderName)
            theyReplied ->
                stringResource(R.string.direct_messages_reflection_they_replied_to_other, senderName, response.user.fullName)
            else ->
                stringResource(R.string.your_reflection)
        }

    // isOutgoing depends only on youReplied, so a reply from the other person always counts as
    // incoming here.
    ReplyReference(
        isOutgoing = youReplied,
        referenceText = referenceHeader,
        modifier = modifier,
    ) {
        PrayerPreview(response)
    }
}

@Composable
private fun PrayerPreview(response: RelatedPromptResponse?) {
    // prayer is null whenever response is null. After the check below, smart casts let prayer and
    // its prompt be used as non-null in the else branch.
    val prayer = response?.prayer
    // Without the response or its prompt there is nothing to preview
    if (response == null || prayer?.prompt == null) {
        ContentUnavailable()
    } else {
        // The background is applied before the padding, so the tinted card shape also covers the
        // padded area.
        Column(
            modifier = Modifier
                .background(
                    color = prayer.images.color,
                    shape = HallowTheme.shapes.cardShape,
                )
                .padding(
                    horizontal = HallowTheme.dimens.horizontalPadding,
                    vertical = HallowTheme.dimens.verticalPadding,
                ),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                NetworkImage(
                    model = prayer.images.medium,
                    modifier = Modifier
                        .size(24.dp)
                        .clip(HallowTheme.shapes.imageShape),
                )
                // Long titles are cut with an ellipsis after two lines, prompts after two and
                // response text after three.
                Text(
                    text = prayer.title,
                    color = HallowTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = HallowTheme.typography.titleStyle,
                )
            }
            Text(
                text = prayer.prompt,
                color = HallowTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = HallowTheme.typography.promptStyle,
            )
            Text(
                text = response.text,
                color = HallowTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = HallowTheme.typography.bodyStyle,
            )
        }
    }
}
