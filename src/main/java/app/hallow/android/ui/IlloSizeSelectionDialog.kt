/*
 * Shows a list of print sizes, marks the currently chosen one, reports a tap to a callback the
 * caller sets, and then closes itself. newInstance stores the chosen print and the full list in
 * the arguments, and onCreate reads both back. onViewCreated binds buildPrintModels to the
 * recycler, so every model build renders the list. A tap records the new selection, fires
 * onPrintSelected, clears the loading flag, schedules dismissal and requests a rebuild so the
 * highlight moves to the tapped row.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.hallow.android.R
import app.hallow.android.models.IlloPrint
import app.hallow.android.scenes.BaseDialogFragment
import app.hallow.android.utilities.runDelayed
import adapters.EpoxyRecyclerViewUtils.bindModels
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.extensions.getDimensionPixels
import adapters.isAtLeastTiramisu
import app.hallow.android.extensions.runOnActivityUiThread
import com.airbnb.epoxy.ModelCollector
import databinding.DialogOptionsBinding
import zenvivia.DynamicDividerModel
import zenvivia.StringSelectionItemModel

class IlloSizeSelectionDialog : BaseDialogFragment(R.layout.dialog_options) {

    private val binding: DialogOptionsBinding by lazyViewLifecycle { DialogOptionsBinding.bind(it) }

    private var selectedPrint: IlloPrint? = null
    private var prints: List<IlloPrint> = emptyList()
    /**
     * The host replaces this after construction; the default does nothing, so a tap with no
     * callback set still closes the dialog.
     */
    var onPrintSelected: (IlloPrint) -> Unit = {}

    private fun selectPrint(option: IlloPrint) {
        onPrintSelected(option)
        binding.loading = false
        runDelayed(250) { dismissSafely() }
    }

    /**
     * Swallows IllegalStateException so the delayed dismissal does not crash when it fires after
     * the fragment's state no longer allows it.
     */
    private fun dismissSafely() {
        try {
            dismissAllowingStateLoss()
        } catch (ignore: IllegalStateException) {
        }
    }

    //region Epoxy

    private fun ModelCollector.buildPrintModels() {
        prints.forEachIndexed { index, p ->
            if (index > 0) {
                add(DynamicDividerModel().apply {
                    id("${p.getSize()}_divider")
                    paddingStart(getDimensionPixels(R.dimen.half_standard_padding))
                    paddingTop(0)
                    paddingBottom(getDimensionPixels(R.dimen.half_standard_padding))
                    paddingEnd(0)
                })
            }
            add(StringSelectionItemModel().apply {
                id(p.id)
                text(p.getReadableSize())
                // The highlight uses equality with selectedPrint, which onPrintClicked updates
                // before it requests a rebuild.
                setShowOverlay(p == selectedPrint)
                setOnAction { onPrintClicked(p) }
            })
        }
    }

    //endregion

    private fun onPrintClicked(p: IlloPrint) {
        selectedPrint = p
        selectPrint(p)
        refreshSelection()
    }

    private fun refreshSelection() {
        runOnActivityUiThread { rebuildModels() }
    }

    private fun rebuildModels() {
        binding.recyclerView.requestModelBuild()
    }

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedPrint = arguments?.run {
            when {
                isAtLeastTiramisu() -> getParcelable(ARG_PRINT_SELECTED, IlloPrint::class.java)
                else -> @Suppress("DEPRECATION") getParcelable<Parcelable>(ARG_PRINT_SELECTED) as? IlloPrint
            }
        }
        // ARG_PRINTS must be present: a missing arguments bundle or a missing list reaches the !!
        // and throws.
        prints = arguments?.let { BundleCompat.getParcelableArrayList(it, ARG_PRINTS, IlloPrint::class.java) }!!.toList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loading = true
        tracker.get().logMessage("Viewed Illo Size Options")
        binding.recyclerView.bindModels(this) { buildPrintModels() }
    }

    //endregion

    companion object {
        private const val ARG_PRINT_SELECTED = "ARG_PRINT_SELECTED"
        private const val ARG_PRINTS = "ARG_PRINTS"

        fun newInstance(selectedPrint: IlloPrint, prints: List<IlloPrint>): IlloSizeSelectionDialog {
            return IlloSizeSelectionDialog().apply {
                arguments = bundleOf(
                        ARG_PRINT_SELECTED to selectedPrint,
                        ARG_PRINTS to prints
                )
            }
        }
    }
}
