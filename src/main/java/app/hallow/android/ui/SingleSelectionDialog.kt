/*
 * Narrows SelectionDialog to a single pick and publishes the confirmed item through LiveData.
 */
package app.hallow.android.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class SingleSelectionDialog : SelectionDialog() {

    companion object {
        fun newInstance(
            title: String,
            items: List<Item>,
            selection: Item?
        ): SingleSelectionDialog {
            return SingleSelectionDialog().apply {
                // Passes true for single-select, and turns a null selection into an empty
                // preselection.
                arguments = SelectionDialog.createArguments(
                    title,
                    true,
                    items,
                    selection?.let { listOf(it) } ?: emptyList())
            }
        }
    }

    private val mutableSelection = MutableLiveData<Item>()
    val selection: LiveData<Item> = mutableSelection

    override fun onConfirm(items: List<Item>) {
        // An empty confirmation leaves the last published value as it was.
        if (items.isNotEmpty()) {
            mutableSelection.setValue(items[0])
        }
    }
}
