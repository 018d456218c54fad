/*
 * Feeds paged group users into an Epoxy list. Each user becomes a row, each slot that has not
 * loaded yet becomes a placeholder, and a loading item can be added at the end. Loading state
 * comes in through isLoading and setEndReached, and each call triggers a model rebuild that
 * decides again whether the loader is shown.
 */
package app.hallow.android.scenes.community

import androidx.paging.PagedList
import app.hallow.android.models.GroupUser
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import components.GroupUserModel_
import zenvivia.ListLoadingItemModel
import utils.DelayHelper

class GroupUsersPagingController: PagedListEpoxyController<GroupUser>() {
    private var isFirstLoad: Boolean = true
    private var isLoading: Boolean = false
    private var isEmpty: Boolean = false
    private var endReached: Boolean = false
    private var latestItems: PagedList<GroupUser>? = null

    fun addItems(items: PagedList<GroupUser>) {
        // Any list, even an empty one, ends the first-load phase, so the unconditional loader is
        // dropped on the next build.
        isFirstLoad = false
        latestItems = items

        // An empty list is submitted after 400 ms, unless a newer list arrived meanwhile. A
        // non-empty one is submitted at once.
        if(items.isEmpty()) {
            DelayHelper.runAfter(400) {
                if (latestItems === items) submitList(items)
            }
        }
        else {
            submitList(items)
        }
    }

    override fun addModels(models: List<EpoxyModel<*>>) {
        // The loader shows only before the first list arrives, or while loading and before the end
        // is reached. For example, isLoading true with endReached true gives no loader.
        val loader = when {
            isFirstLoad -> ListLoadingItemModel().id("loading_item")
            isLoading && endReached.not() -> ListLoadingItemModel().id("loading_item")
            else -> null
        }

        models
            .toMutableList()
            .apply {
                if (loader != null) add(loader)
            }
            .let {
                super.addModels(it)
            }
    }

    fun isLoading(isLoading: Boolean) {
        if(isLoading) {
            // Starting a load clears the empty and end flags, so an earlier end-of-list does not
            // hide the loader.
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

    fun setIsEmpty(isEmpty: Boolean) {
        this.isEmpty = isEmpty
        requestModelBuild()
    }

    override fun buildItemModel(currentPosition: Int, item: GroupUser?): EpoxyModel<*> {
        return when(item) {
            // Null items are slots not loaded yet. The id includes the position so placeholder ids
            // do not collide.
            null -> ListLoadingItemModel().id("placeholder_item", currentPosition.toLong())
            else -> GroupUserModel_()
                .id(item.id)
                .user(item)
        }
    }
}
