/*
 * Picks one of three list-item composables for a search result according to itemType. Title,
 * caption, subtitle, selection state and the click callback are passed through to the chosen item.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import components.ColorTokens
import items.BibleItem
import items.CategoryItem
import listitems.ContentListItem

@Composable
fun SearchItemLayout(
	title: String?,
	annotatedTitle: AnnotatedString?,
	caption: String,
	onSelected: () -> Unit,
	modifier: Modifier = Modifier,
	subtitle: String? = null,
	itemType: SearchItemType = SearchItemType.CONTENT,
	isSelected: Boolean = false,
	showCount: Boolean = false,
	imageUrl: String? = null,
	hasVideo: Boolean = false,
) {
	// The category and content branches receive these empty-string fallbacks, while the Bible
	// branch passes the nullable originals.
	val titleText = title ?: ""
	// Only the plain text of the annotated title reaches the category and content items, so its
	// style spans are not passed on.
	val annotatedTitleText = annotatedTitle?.text ?: ""
	val subtitleText = subtitle ?: ""

	when (itemType) {
		SearchItemType.BIBLE -> {
			BibleItem(
				title = title,
				annotatedTitle = annotatedTitle,
				subtitle = caption,
				onSelected = onSelected,
				modifier = modifier,
				iconStart = ColorTokens.iconSize()
			)
		}

		SearchItemType.CATEGORY -> {
			CategoryItem(
				title = titleText,
				annotatedTitle = annotatedTitleText,
				content = subtitleText,
				onSelected = onSelected,
				modifier = modifier,
				iconStart = ColorTokens.iconSize()
			)
		}

		SearchItemType.CONTENT -> {
			// The badge size goes to backgroundEnd only when showCount is true; otherwise
			// backgroundEnd receives null.
			val iconEndSize = ColorTokens.badgeSize().takeIf { showCount }
			ContentListItem(
				title = titleText,
				annotatedTitle = annotatedTitleText,
				subtitle = caption,
				content = subtitleText,
				isSelected = isSelected,
				onSelected = onSelected,
				modifier = modifier,
				backgroundStart = ColorTokens.iconSize(),
				backgroundEnd = iconEndSize,
				imageUrl = imageUrl,
			)
		}
	}
}
