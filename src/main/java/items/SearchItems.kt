package items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import theme.HallowTheme

/**
 * A Bible search result: the passage title, the matching text (with its highlights) and the
 * reference under it. [iconStart] is the width kept free before the text, in line with the
 * other result rows.
 */
@Composable
fun BibleItem(
    title: String?,
    annotatedTitle: AnnotatedString?,
    subtitle: String,
    onSelected: () -> Unit,
    modifier: Modifier = Modifier,
    iconStart: Dp? = null,
) {
    ResultRow(onSelected, modifier, iconStart) {
        title?.let { Text(text = it, style = HallowTheme.typography.titleS, color = HallowTheme.colors.textPrimary) }
        annotatedTitle?.let {
            Text(text = it, style = HallowTheme.typography.bodyM, color = HallowTheme.colors.textPrimary, maxLines = 3, overflow = TextOverflow.Ellipsis)
        }
        Text(text = subtitle, style = HallowTheme.typography.bodyS, color = HallowTheme.colors.textSecondary)
    }
}

/**
 * A category search result (a page, a setting or a place in the app): its title, its text and a
 * line of content under it; empty lines are left out.
 */
@Composable
fun CategoryItem(
    title: String,
    annotatedTitle: String,
    content: String,
    onSelected: () -> Unit,
    modifier: Modifier = Modifier,
    iconStart: Dp? = null,
) {
    ResultRow(onSelected, modifier, iconStart) {
        Text(text = title, style = HallowTheme.typography.titleS, color = HallowTheme.colors.textPrimary)
        if (annotatedTitle.isNotEmpty()) {
            Text(text = annotatedTitle, style = HallowTheme.typography.bodyM, color = HallowTheme.colors.textSecondary, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        if (content.isNotEmpty()) {
            Text(text = content, style = HallowTheme.typography.bodyS, color = HallowTheme.colors.textSecondary)
        }
    }
}

@Composable
private fun ResultRow(onSelected: () -> Unit, modifier: Modifier, iconStart: Dp?, content: @Composable () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onSelected)
            .padding(vertical = HallowTheme.dimens.itemSpacing()),
    ) {
        iconStart?.let { Spacer(modifier = Modifier.width(it)) }
        Column(verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing())) { content() }
    }
}
