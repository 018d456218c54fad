// Stands in for epoxy-paging3's PagedListEpoxyController (com.airbnb.android:epoxy-paging3 is not served):
// an EpoxyController over a paging PagedList that builds one model per item (null while its page is not
// loaded), hands them to addModels, rebuilds when the list changes and asks the list for more around the
// bound position.
package com.airbnb.epoxy.paging3

import androidx.paging.PagedList
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder

abstract class PagedListEpoxyController<T : Any> : EpoxyController() {
    private var pagedList: PagedList<T>? = null

    private val listCallback = object : PagedList.Callback() {
        override fun onChanged(position: Int, count: Int) = requestModelBuild()
        override fun onInserted(position: Int, count: Int) = requestModelBuild()
        override fun onRemoved(position: Int, count: Int) = requestModelBuild()
    }

    fun submitList(newList: PagedList<T>?) {
        pagedList?.removeWeakCallback(listCallback)
        pagedList = newList
        newList?.addWeakCallback(listCallback)
        requestModelBuild()
    }

    abstract fun buildItemModel(currentPosition: Int, item: T?): EpoxyModel<*>

    open fun addModels(models: List<EpoxyModel<*>>) {
        add(models)
    }

    final override fun buildModels() {
        val list = pagedList
        addModels(if (list == null) emptyList() else List(list.size) { buildItemModel(it, list[it]) })
    }

    override fun onModelBound(holder: EpoxyViewHolder, boundModel: EpoxyModel<*>, position: Int, previouslyBoundModel: EpoxyModel<*>?) {
        val list = pagedList ?: return
        if (list.isNotEmpty()) list.loadAround(position.coerceIn(0, list.size - 1))
    }
}
