/*
 * Runs a full-screen list dialog where the user picks one item or several from a list passed in
 * through fragment arguments, and hands the picks to a subclass through onConfirm. onCreate reads
 * the arguments that createArguments wrote and stores the items and the starting selection through
 * setItems. onViewCreated binds the Epoxy list to buildModels, and each toggle or clear changes
 * selectedItems and asks the list to rebuild. The positive button reaches confirmSelection through
 * the debounceAction wrapper, while the negative button only dismisses.
 */
package app.hallow.android.ui

import app.hallow.android.extensions.getDimensionPixels
import app.hallow.android.extensions.runIfViewAttached
import adapters.EpoxyRecyclerViewUtils.bindModels
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.hallow.android.R
import databinding.SelectionDialogBinding
import app.hallow.android.utilities.debounceAction
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.EpoxyItemSpacingDecorator
import androidx.core.os.BundleCompat
import zenvivia.SelectionDialogItemNoneModel
import zenvivia.SelectionDialogItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

abstract class SelectionDialog : FullScreenDialog(), CoroutineScope by MainScope() {

    companion object {
        /**
         * The keys written here are the ones onCreate reads back, so the two must change together;
         * the lists are copied into ArrayList because Bundle stores parcelable lists only in that
         * type.
         */
        fun createArguments(
            title: String,
            isSingleSelect: Boolean,
            items: List<Item>,
            selectedItems: List<Item>
        ): Bundle {
            return Bundle().apply {
                putString("title", title)
                putBoolean("isSingleSelect", isSingleSelect)
                putParcelableArrayList("items", ArrayList(items))
                putParcelableArrayList("selectedItems", ArrayList(selectedItems))
            }
        }
    }

    /**
     * Parcel order matters: the constructor below reads id then text, matching writeToParcel, and
     * a null text in the parcel throws at the !! instead of producing an item.
     */
    data class Item(val id: Int, val text: String) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Item> {
                override fun createFromParcel(parcel: Parcel): Item {
                    return Item(parcel)
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    private lateinit var viewDataBinding: SelectionDialogBinding

    private var singleSelect: Boolean = false
    private var title: String = ""
    private var items: List<Item> = emptyList()
    /**
     * Items are matched by id, not by text, in toggleItem and buildModels.
     */
    private var selectedItems: MutableList<Item> = mutableListOf()

    /**
     * Wraps confirmSelection with debounceAction, using this dialog's main scope; the positive
     * button calls this wrapper instead of confirmSelection directly.
     */
    private val modelBuilder = debounceAction(this) { confirmSelection() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = arguments?.getString("title") ?: ""
        singleSelect = arguments?.getBoolean("isSingleSelect") ?: false

        // Missing items make onCreate throw through error, while missing selectedItems fall back
        // to an empty selection; both are stored before any view exists.
        arguments?.let { BundleCompat.getParcelableArrayList(it, "items", Item::class.java) }
            ?.let { items ->
                val selectedItems = arguments
                    ?.let { BundleCompat.getParcelableArrayList(it, "selectedItems", Item::class.java) }
                    ?.toMutableList()
                    ?: mutableListOf()
                setItems(items.toList(), selectedItems)
            } ?: error("You must provide items")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SelectionDialogBinding.inflate(inflater, container, false)
        binding.title = title
        binding.negativeClickListener = View.OnClickListener {
            dismiss()
        }
        binding.positiveClickListener = View.OnClickListener {
            modelBuilder()
        }
        viewDataBinding = binding
        // Touching outside the dialog cancels it, which, like the negative button, skips
        // onConfirm.
        dialog?.setCanceledOnTouchOutside(true)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rows are spaced by the half_standard_padding dimension, and the model build is tied to
        // buildModels, so each requestModelBuild reads items and selectedItems afresh.
        viewDataBinding.optionsList.addItemDecoration(EpoxyItemSpacingDecorator(getDimensionPixels(R.dimen.half_standard_padding)))
        viewDataBinding.optionsList.bindModels(this) {
            buildModels()
        }
    }

    abstract fun onConfirm(items: List<Item>)

    private fun toggleItem(item: Item, isChecked: Boolean) {
        // Dropping any entry with the same id first keeps the list free of duplicates and makes
        // unchecking a plain removal. Example: with ids [1, 2] selected, checking 3 gives [1, 2,
        // 3] in multi-select but [3] in single-select, and unchecking 2 gives [1].
        selectedItems.removeAll { it.id == item.id }

        if (isChecked) {
            if (singleSelect) {
                selectedItems = mutableListOf()
            }

            selectedItems.add(item)
        }

        scheduleRebuild()
    }

    private fun clearSelection() {
        selectedItems = mutableListOf()
        scheduleRebuild()
    }

    // Hands the current selection to the subclass and closes the dialog
    private fun confirmSelection() {
        onConfirm(selectedItems)
        dismiss()
    }

    /**
     * In multi-select mode a leading none row comes first; it is enabled only while nothing is
     * selected, and choosing it clears every pick. Each item then gets one model in list order,
     * flagged through setVisible by whether its id is selected.
     */
    private fun ModelCollector.buildModels() {
        if (!singleSelect) {
            add(
                SelectionDialogItemNoneModel()
                    .id("item_none")
                    .text(getString(R.string.dialog_sharing_keep_private))
                    .setEnabled(selectedItems.isEmpty())
                    .setPrayerSelectedListener {
                        clearSelection()
                    }
            )
        }

        items.forEach { item ->
            add(
                SelectionDialogItemModel()
                    .setWeights(item.id)
                    .text(item.text)
                    .setVisible(selectedItems.any { it.id == item.id })
                    .setEnabled(singleSelect)
                    .setOnAction { isChecked: Boolean ->
                        toggleItem(item, isChecked)
                    }
            )
        }
    }

    private fun rebuildModels() {
        viewDataBinding.optionsList.requestModelBuild()
    }

    /**
     * rebuildModels reads the lateinit binding, which is set only in onCreateView, yet setItems
     * runs from onCreate, so the rebuild goes through runIfViewAttached instead of being called
     * directly.
     */
    protected fun scheduleRebuild() {
        runIfViewAttached { rebuildModels() }
    }

    /**
     * Copies the given selection into a new mutable list, so later toggles leave the caller's list
     * unchanged.
     */
    protected fun setItems(items: List<Item>, selectedItems: List<Item>) {
        this.items = items
        this.selectedItems = selectedItems.toMutableList()
        scheduleRebuild()
    }
}
