/*
 * Shows a list of options in a recycler view and closes itself shortly after one is picked.
 * Subclasses supply the rows through getOptions and may supply a header through inflateHeader.
 * buildModels turns each non-null option into a row. A tap on a row goes through selectOption and
 * onOptionSelected, which clears the loading flag that onViewCreated set. Subclasses call
 * scheduleRebuild after their options change, because the rows are rebuilt only from what
 * getOptions returns at that moment.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.hallow.android.R
import app.hallow.android.models.view.OptionDialogModel
import app.hallow.android.scenes.BaseDialogFragment
import app.hallow.android.utilities.runDelayed
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.getDimensionPixelSize2
import adapters.runWhenReady
import adapters.EpoxyRecyclerViewUtils.bindModels
import com.airbnb.epoxy.ModelCollector
import databinding.DialogOptionsBinding
import databinding.OptionsEmptyCellBinding
import zenvivia.DialogOptionsItemModel_

open class OptionsDialog : BaseDialogFragment(R.layout.dialog_options) {

    private val binding: DialogOptionsBinding by lazyViewLifecycle { DialogOptionsBinding.bind(it) }

    private fun buildModels(buildModels: ModelCollector) {
        // Null entries are skipped, and an empty list gives a dialog with no rows.
        for (i in getOptions().filterNotNull()) {
            buildModels.add(
                DialogOptionsItemModel_()
                    .values(i.id)
                    .optionDialog(i)
                    .onCategorySelected { option: OptionDialogModel? -> selectOption(option!!) }
            )
        }
    }

    /**
     * This is the override point for reacting to a tap. The default goes straight on to the
     * closing path in onOptionSelected.
     */
    protected open fun selectOption(option: OptionDialogModel) {
        onOptionSelected(option)
    }

    protected fun closeOptions() {
        try {
            this.dismissAllowingStateLoss()
        } catch (e: IllegalStateException) {
            // Dismissal is best-effort; a failure here is ignored.
        }
    }

    private fun rebuildModels() {
        binding.recyclerView.requestModelBuild()
    }

    /**
     * The rebuild runs through runWhenReady instead of touching the recycler view directly.
     */
    protected fun scheduleRebuild() {
        runWhenReady {
            rebuildModels()
        }
    }

    /**
     * The default clears loading first and then closes after 250 ms, so the spinner goes away
     * before the dialog does.
     */
    protected open fun onOptionSelected(option: OptionDialogModel) {
        binding.loading = false
        // closeOptions uses dismissAllowingStateLoss and swallows IllegalStateException, so a
        // late delayed call does not crash.
        runDelayed(250) { closeOptions() }
    }

    /**
     * The default is empty, so the base dialog shows no rows until a subclass overrides this.
     */
    protected open fun getOptions(): List<OptionDialogModel?> = emptyList()

    /**
     * The default inflates an empty cell attached to the container. onViewCreated checks for that
     * type to decide whether to add padding.
     */
    protected open fun inflateHeader(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding {
        return OptionsEmptyCellBinding.inflate(inflater, container, true)
    }

    override fun onPause() {
        super.onPause()

        val dialog = dialog

        // dialog can be null here. A showing dialog is dismissed on every pause, so it does not
        // come back after the screen is left.
        if (dialog?.isShowing == true)
            dialog.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loading = true

        val header = inflateHeader(layoutInflater, binding.headerViewHolder)

        // Padding is added only for a header that a subclass supplied: componentMargin on top and
        // sSpacing at the bottom. The default empty cell leaves the holder unpadded.
        if (header !is OptionsEmptyCellBinding) {
            binding.headerViewHolder
                .setPadding(
                    0,
                    header.root.context.getDimensionPixelSize2(R.dimen.componentMargin),
                    0,
                    header.root.context.getDimensionPixelSize2(R.dimen.sSpacing)
                )
        }

        // buildModels becomes the builder, so every requestModelBuild calls getOptions again.
        binding.recyclerView
            .bindModels(this) { buildModels(this) }
    }

}
