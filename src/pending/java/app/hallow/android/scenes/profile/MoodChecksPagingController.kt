/*
 * Builds the mood check list for Epoxy from a paged list. Each loaded item becomes a clickable row
 * and each unloaded slot a placeholder, then addModels puts a header first and at most one footer
 * last. The footer depends on four flags: isFirstLoad, cleared by addMoodChecks, and isLoading,
 * endReached and isEmpty, each set through its own method that requests a rebuild.
 */
package app.hallow.android.scenes.profile

import android.text.SpannableStringBuilder
import androidx.paging.PagedList
import app.hallow.android.models.MoodCheck
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.ui.ShimmerItemModel
import app.hallow.android.extensions.runAfterDelay
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import adapters.getDimensionPixelSize2
import generated.EmptyStateModel
import generated.HeaderModel
import generated.LoadingModel
import generated.MoodCheckItemModel

class MoodChecksPagingController(private val onDetailsListener: (MoodCheck) -> Unit) : PagedListEpoxyController<MoodCheck>() {
    private var isFirstLoad = true
    private var isLoading = false
    private var endReached = false
    private var isEmpty = false
    private var latestMoodChecks: PagedList<MoodCheck>? = null
    override fun addModels(models: List<EpoxyModel<*>>) {
        var footer: EpoxyModel<*>? = null
        // Order matters: before the first list the shimmer shows whatever the other flags say;
        // after it, isLoading true with endReached false gives the spinner, isLoading false with
        // isEmpty true gives the empty state, and isLoading true with endReached true gives no
        // footer.
        if (isFirstLoad) {
            footer = ShimmerItemModel().id("shimmer_item")
        } else if (isLoading && endReached.not()) {
            footer = LoadingModel().id("loading_item")
        } else if (isLoading.not() && isEmpty) {
            footer = EmptyStateModel().apply {
                id("empty_mood_check")
                icon(2131231321)
                title(BaseApplication.getString(2132018247))
                subtitle(BaseApplication.getString(2132018246))
            }
        }

        val moodModels = models.toMutableList()

        // Inserted at index 0 of a mutable copy, since the given list is read-only, so the header
        // comes before all rows.
        moodModels.add(0, HeaderModel().apply {
            id("header")
            title(SpannableStringBuilder(BaseApplication.getString(2132019419)))
            paddingTop(BaseApplication.context.getDimensionPixelSize2(2131166235))
            paddingBottom(BaseApplication.context.getDimensionPixelSize2(2131166216))
            paddingHorizontal(BaseApplication.context.getDimensionPixelSize2(2131166235))
            background(0)
        })
        footer?.let { moodModels.add(it) }
        super.addModels(moodModels)
    }

    /**
     * An empty list is submitted after 400 ms, unless a newer list arrived meanwhile, while a
     * non-empty list is submitted at once.
     * isFirstLoad drops immediately either way.
     */
    fun addMoodChecks(items: PagedList<MoodCheck>) {
        isFirstLoad = false
        latestMoodChecks = items
        if (items.isEmpty()) {
            runAfterDelay(400) {
                // Compared by identity: if an empty list arrives at 0 ms and a non-empty one at
                // 100 ms, the latter is submitted at once and at 400 ms the empty one is skipped.
                if (latestMoodChecks === items) submitList(items)
            }
        } else {
            submitList(items)
        }
    }

    fun isLoading(isLoading: Boolean) {
        // Starting a load clears isEmpty and endReached, so an earlier empty state or end flag
        // does not linger; for example setIsEmpty(true) then isLoading(true) shows the spinner.
        if(isLoading) {
            isEmpty = false
            endReached = false
        }
        this.isLoading = isLoading
        requestModelBuild()
    }

    fun setEndReached(endReached: Boolean) {
        this.endReached = endReached
        requestModelBuild()
    }

    fun setIsEmpty(isEmpty : Boolean) {
        this.isEmpty = isEmpty
        requestModelBuild()
    }

    override fun buildItemModel(currentPosition: Int, item: MoodCheck?): EpoxyModel<*> {
        // A null item is a slot the paged list has not loaded yet; the position in the id keeps
        // each placeholder distinct.
        if(item == null) return LoadingModel().id("placeholder_item", currentPosition.toLong())

        return MoodCheckItemModel().moodCheckId(item.id).moodCheck(item).onClick({ onDetailsListener(item) })
    }
}
