/*
 * An Epoxy paging controller that turns a PagedList of journals into reflection cells, with a
 * fixed header on top and at most one status row at the bottom. The host pushes lists through
 * addJournals and reports paging state through isLoading, setEndReached and setIsEmpty. Each state
 * change requests a model rebuild. During addModels the four flags decide whether the bottom row
 * is a shimmer, a loading spinner, an empty state or nothing. Cell taps go out through the three
 * constructor callbacks.
 */
package app.hallow.android.scenes.profile

import android.text.SpannableStringBuilder
import androidx.paging.PagedList
import app.hallow.android.R
import app.hallow.android.models.Journal
import app.hallow.android.models.Prayer
import app.hallow.android.models.section.SectionPrayer
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.ui.GenericShimmerModel
import app.hallow.android.utilities.runDelayed
import adapters.getDimensionPixelSize2
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagedListEpoxyController
import zenvivia.LabelHeadlineLargeModel
import zenvivia.ListLoadingItemModel
import zenvivia.ReflectionCellBindingModel
import zenvivia.SectionEmptyModel

class JournalPagingController(
    private val onDetails: (Journal) -> Unit,
    private val onPlay: (Prayer) -> Unit,
    private val onMoreClick: (Prayer) -> Unit
) : PagedListEpoxyController<Journal>() {

    /**
     * The rebuild in addModels reads these flags. isFirstLoad stays true only until the first list
     * arrives.
     */
    private var isEmpty = false
    private var isLoading = false
    private var endReached = false
    private var isFirstLoad = true
    /**
     * Holds the most recent list so that a delayed empty submit can tell whether it has been
     * overtaken.
     */
    private var latestJournals: PagedList<Journal>? = null

    /**
     * After the first list arrives the shimmer no longer shows. An empty list is submitted 400 ms
     * later, so the state flags have time to change before the empty result is built, unless a newer
     * list arrived meanwhile.
     */
    fun addJournals(items: PagedList<Journal>) {
        isFirstLoad = false
        latestJournals = items
        if (items.isEmpty()) {
            runDelayed(400L) {
                // The check uses identity, not equality, so a newer list, even an equal empty one,
                // cancels this submit.
                if (latestJournals === items) submitList(items)
            }
        } else {
            submitList(items)
        }
    }

    override fun buildItemModel(currentPosition: Int, item: Journal?): EpoxyModel<*> {
        // Null items are pages that are not loaded yet. Each gets a spinner whose id includes the
        // position, so the ids stay unique.
        if (item == null) {
            return ListLoadingItemModel()
                .id("placeholder_item", currentPosition.toLong())
        }

        val sectionPrayer: SectionPrayer? = if (item.prayer != null) {
            SectionPrayer(item.prayer)
        } else {
            null
        }

        return ReflectionCellBindingModel().apply {
            // syncUuid is the stable id, so Epoxy can match a cell across rebuilds.
            id(item.syncUuid)
            setJournal(item)
            setSectionPrayer(sectionPrayer)
            setOnDetailsListener {
                onDetails(item)
            }
            // The play and more actions do nothing for a journal without a prayer; details always
            // fire.
            setOnPlayListener {
                item.prayer?.also { prayer ->
                    onPlay(prayer)
                }
            }
            setOnMoreClickListener {
                item.prayer?.also { prayer ->
                    onMoreClick(prayer)
                }
            }
        }
    }

    override fun addModels(models: List<EpoxyModel<*>>) {
        val modelsList = models.toMutableList()

        val headerModel = LabelHeadlineLargeModel().apply {
            key("header")
            text(SpannableStringBuilder(BaseApplication.getString(R.string.navigation_menu_title_reflections)))
            paddingStart(BaseApplication.instance.getDimensionPixelSize2(R.dimen.standard_margin))
            paddingTop(BaseApplication.instance.getDimensionPixelSize2(R.dimen.quarter_standard_padding))
            paddingEnd(BaseApplication.instance.getDimensionPixelSize2(R.dimen.standard_margin))
            paddingBottom(BaseApplication.instance.getDimensionPixelSize2(R.dimen.three_quarters_standard_padding))
        }

        // The header is always placed first, ahead of every paged item.
        modelsList.add(0, headerModel)

        // The first matching branch wins. Before any list arrives, the shimmer shows whatever the
        // flags say. After that, loading with more pages shows the spinner, and finished loading
        // with isEmpty set shows the empty state. Loading with endReached set shows nothing.
        val bottomModel: EpoxyModel<*>? = when {
            isFirstLoad -> {
                GenericShimmerModel()
                    .id("shimmer_item")
            }
            isLoading && !endReached -> {
                ListLoadingItemModel()
                    .id("loading_item")
            }
            !isLoading && isEmpty -> {
                SectionEmptyModel().apply {
                    setTitle("empty_journals")
                    setIconRes(R.drawable.ic_empty_state_reflections)
                    setTitleText(BaseApplication.getString(R.string.empty_section_reflections_title))
                    setDescriptionText(BaseApplication.getString(R.string.empty_section_reflections_message))
                }
            }
            else -> {
                null
            }
        }

        if (bottomModel != null) {
            modelsList.add(bottomModel)
        }

        super.addModels(modelsList)
    }

    fun isLoading(value: Boolean) {
        // Starting a load clears any earlier empty or end state, so a reload does not keep showing
        // them.
        if (value) {
            isEmpty = false
            endReached = false
        }

        isLoading = value
        requestModelBuild()
    }

    fun setEndReached(value: Boolean) {
        // Each setter requests a rebuild so that the bottom row follows the new flag.
        endReached = value
        requestModelBuild()
    }

    fun setIsEmpty(value: Boolean) {
        isEmpty = value
        requestModelBuild()
    }
}
