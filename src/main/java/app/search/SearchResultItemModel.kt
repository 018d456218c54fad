/*
 * Epoxy list cell that shows one search result by hosting Compose content inside a data-bound
 * view. Epoxy attributes carry the result model, its item type, selection, lock flag and click
 * callback. setDataBindingVariables sizes the host view to wrap its content, then sets Compose
 * content that picks a layout from the model's runtime type. Bible results get a highlighted
 * description and a context-based subtitle. General results also get an image, a video flag, the
 * selection state and a count indicator.
 */
package app.search

import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.databinding.ViewDataBinding
import app.hallow.android.R
import app.hallow.android.models.search.BibleSearchModel
import app.hallow.android.models.search.SearchModel
import app.hallow.android.models.search.SearchModelInterface
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import databinding.ComposeHostBinding
import theme.HallowTheme

@EpoxyModelClass
abstract class SearchResultItemModel : DataBindingEpoxyModel() {
    @EpoxyAttribute
    var contentType: SearchItemType = SearchItemType.CONTENT

    @EpoxyAttribute
    lateinit var model: SearchModelInterface

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var showLock: Boolean = false

    @EpoxyAttribute
    var onClick: () -> Unit = {}

    override fun getDefaultLayout(): Int = R.layout.compose_layout_for_epoxy

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        // Only the compose host binding has a composeView. With any other binding the view is left
        // untouched.
        if (binding !is ComposeHostBinding) return
        // Wrap content on both axes lets the Compose content decide the cell's size.
        binding.composeView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.composeView.setContent {
            HallowTheme {
                val context = LocalContext.current
                val modifier = Modifier.padding(
                    horizontal = HallowTheme.dimens.horizontalPadding
                )

                // The two casts are checked separately. A model that matches neither type renders
                // nothing, and one that matches both would emit both layouts.
                val bibleSearchModel = model as? BibleSearchModel
                if (bibleSearchModel != null) {
                    // The color is resolved inside composition so it follows the current
                    // resources, and it is handed to getDescriptionText to build the annotated
                    // text.
                    val bibleVerseHighlightColor = colorResource(R.color.bible_verse_highlight_color)
                    SearchItemLayout(
                        title = bibleSearchModel.getTitleText(),
                        annotatedTitle = bibleSearchModel.getDescriptionText(bibleVerseHighlightColor),
                        caption = bibleSearchModel.getSubtitleText(context),
                        onSelected = onClick,
                        modifier = modifier,
                        itemType = contentType,
                    )
                }

                val searchModel = model as? SearchModel
                if (searchModel != null) {
                    // A null short description or underline text falls back to an empty string.
                    // The lock flag is forwarded as showCount.
                    SearchItemLayout(
                        title = searchModel.title,
                        annotatedTitle = AnnotatedString(searchModel.shortDesc ?: ""),
                        caption = searchModel.getUnderlineText(context) ?: "",
                        onSelected = onClick,
                        modifier = modifier,
                        imageUrl = searchModel.imageUrl,
                        itemType = contentType,
                        isSelected = selected,
                        showCount = showLock,
                        hasVideo = searchModel.hasVideo,
                    )
                }
            }
        }
    }
}
