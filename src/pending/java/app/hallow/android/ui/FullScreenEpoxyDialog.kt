/*
 * Serves as a base for full-screen dialogs that show a title, an optional image and an Epoxy list.
 * createArgs builds the arguments that onViewCreated reads back. Subclasses supply the
 * model-building block through createSelectionHandler and react to closing through
 * onDismissRequested. They call refreshList to rebuild the list when their data changes.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hallow.android.R
import bindings.DialogFullScreenEpoxyBinding
import com.airbnb.epoxy.EpoxyController
import extensions.runLayoutAnimation
import app.hallow.android.extensions.lazyViewLifecycle
import extensions.withBinding
import app.hallow.android.utilities.debounceAction

abstract class FullScreenEpoxyDialog : BaseFullScreenDialog(R.layout.dialog_full_screen_epoxy) {

    private val binding by lazyViewLifecycle { DialogFullScreenEpoxyBinding.bind(it) }
    /**
     * Close taps go through debounceAction, and onDismissRequested runs before the dialog is
     * dismissed.
     */
    private val onClose = debounceAction(this) {
        onDismissRequested()
        dismissAllowingStateLoss()
    }
    companion object {
        private const val ARG_IMAGE_URL = "ARG_IMAGE_URL"
        private const val ARG_TITLE_RES = "ARG_TITLE_RES"

        /**
         * The title resource is always stored, while the image URL is stored only when non-null.
         */
        fun createArgs(imageUrl: String?, titleResId: Int): Bundle {
            return Bundle().apply {
                imageUrl?.let {
                    putString(ARG_IMAGE_URL, it)
                }
                putInt(ARG_TITLE_RES, titleResId)
            }
        }
    }

    private fun onCloseClicked(view: View) {
        onClose()
    }

    abstract fun onDismissRequested()

    /**
     * requestModelBuild reruns the block registered through withModels in onViewCreated.
     */
    fun refreshList() {
        withBinding {
            binding.recyclerView.requestModelBuild()
        }
    }

    abstract fun createSelectionHandler(): EpoxyController.() -> Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setImageUrl(arguments?.getString(ARG_IMAGE_URL))
        // When there are no arguments the title is null; otherwise the stored resource id is
        // resolved to a string.
        binding.setTitle(arguments?.let {
            getString(it.getInt(ARG_TITLE_RES))
        })
        with(binding.recyclerView) {
            addItemDecoration(
                    DrawableDividerDecoration(
                            requireContext(),
                            R.drawable.empty
                    )
            )

            itemAnimator = ListItemAnimator().apply {
                supportsChangeAnimations = true
            }

            // Uses a reversed vertical layout, so the first model built sits at the bottom of the
            // list.
            layoutManager = LinearLayoutManager(this@FullScreenEpoxyDialog.context, RecyclerView.VERTICAL, true)
        }

        // The handler is fetched once per view creation and reused for every rebuild requested
        // through refreshList.
        binding.recyclerView.withModels(createSelectionHandler())

        binding.closeButton.setOnClickListener(this::onCloseClicked)

        binding.recyclerView.runLayoutAnimation(R.anim.layout_animation_from_bottom)
    }
}
