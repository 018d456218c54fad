package listitems

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.hallow.android.R

/**
 * A content search result (a collection, a prayer or a radio station), drawn as a
 * [contentListItem]: [annotatedTitle] is its description and [subtitle] the line under it (or
 * [content] when there is none). A [backgroundEnd] size shows the badge; a selected row shows a
 * check mark.
 */
@Composable
fun ContentListItem(
    title: String,
    annotatedTitle: String,
    subtitle: String,
    content: String,
    isSelected: Boolean,
    onSelected: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundStart: Dp? = null,
    backgroundEnd: Dp? = null,
    imageUrl: String? = null,
) {
    contentListItem(
        title = title,
        description = annotatedTitle,
        subtitle = subtitle.ifEmpty { content }.ifEmpty { null },
        imageUrl = imageUrl ?: "",
        showBadge = backgroundEnd != null,
        onClick = onSelected,
        modifier = modifier,
        trailingIcon = if (isSelected) R.drawable.checkmark else null,
    )
}
