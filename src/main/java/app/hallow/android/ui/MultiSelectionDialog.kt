/*
 * Publishes the items confirmed in the dialog through LiveData, and exposes them only as a
 * read-only view.
 */
package app.hallow.android.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

open class MultiSelectionDialog : SelectionDialog() {

	companion object

	private val itemsData = MutableLiveData<List<Any?>>()
	private val items: LiveData<List<Any?>> = itemsData

	override fun onConfirm(items: List<Item>) {
		// setValue must run on the main thread and replaces the previous list.
		this.itemsData.setValue(items)
	}

}
