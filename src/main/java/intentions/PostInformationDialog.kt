package intentions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.hallow.android.models.community.Post
import community.landing.components.PostInformation
import components.HallowModalBottomSheet
import theme.HallowTheme

/** Whether the sheet with a post's information shows, and for which post. */
data class PostInformationState(
    val isVisible: Boolean = false,
    val post: Post? = null,
)

/**
 * A sheet with the post's author and time (tapping it goes on with the post) and, for a prompt
 * response, the prayer it answers (tapping it goes on with the prayer's id).
 */
@Composable
fun PostInformationDialog(
    state: PostInformationState,
    onDismiss: () -> Unit,
    onPostInformationClick: (Post) -> Unit,
    onPrayerClick: (Int) -> Unit,
) {
    val post = state.post ?: return
    HallowModalBottomSheet(onDismissRequest = onDismiss) {
        PostInformation(
            avatarUrl = post.user.imageUrl,
            title = AnnotatedString(post.user.name),
            createdAt = post.createdAt,
            modifier = Modifier.fillMaxWidth().padding(HallowTheme.spacing.large),
            onClick = { onPostInformationClick(post) },
        )
        if (post is Post.PromptResponsePost) {
            val prayer = post.reference.prayer
            Text(
                text = prayer.title,
                style = HallowTheme.typography.bodyRegular,
                color = HallowTheme.colors.textPrimary,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onPrayerClick(prayer.id) }
                    .padding(HallowTheme.spacing.large),
            )
        }
        Spacer(Modifier.height(HallowTheme.spacing.large))
    }
}
