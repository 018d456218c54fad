/*
 * Full-screen Epoxy dialog for picking a guide. `newInstance` packs the initial guide and the
 * options into the arguments, `onCreate` unpacks them, and the controller builds one row per
 * option with the current choice marked. Tapping a row only changes the local selection and
 * rebuilds the list. The chosen guide reaches `onGuideSelected` only when dismissal is requested.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.ObservableInt
import app.hallow.android.R
import app.hallow.android.models.Guide
import com.airbnb.epoxy.EpoxyController
import extensions.supportsTypedParcelableGetters

class GuideSelectionDialog : FullScreenEpoxyDialog() {
    private var guideOptions: List<Guide> = emptyList()
    private var selectedGuide: Guide? = null

    /**
     * Runs once per dismiss request and only when a guide is selected; it does nothing by default.
     */
    var onGuideSelected: (Guide) -> Unit = { }

    override fun onDismissRequested() {
        tracker.get().logEvent("Tapped Close", "screen_name" to "player_guide_selection")
        // `selectedGuide` is null when the arguments held no readable initial guide, and then the
        // callback is skipped.
        selectedGuide?.let(onGuideSelected::invoke)
    }

    override fun createSelectionHandler(): EpoxyController.() -> Unit {
        return {
            guideOptions.forEach { guide ->
                val guideSelected = selectedGuide?.id == guide.id
                val guideModel = GuideOptionModel_().apply {
                    // Epoxy matches rows across rebuilds by this id, so it relies on guide ids
                    // being unique.
                    id("guide_${guide.id}")
                    guide(guide)
                    titleRes(0)
                    showDescription(false)
                    isSelected(guideSelected)
                    showDivider(false)
                    progress(ObservableInt(0))
                    selectionHandler { _ ->
                        selectedGuide = guide
                        // Asks for the list to be built again so that every row's `isSelected`
                        // reflects the new choice.
                        refreshList()
                    }
                }

                add(guideModel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        guideOptions = arguments?.let { args ->
            if (supportsTypedParcelableGetters()) {
                args.getParcelableArrayList(ARG_GUIDE_OPTIONS, Guide::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArrayList<Guide>(ARG_GUIDE_OPTIONS)
            }
        } ?: emptyList()
        selectedGuide = arguments?.let { args ->
            if (supportsTypedParcelableGetters()) {
                args.getParcelable(ARG_INITIAL_GUIDE, Guide::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(ARG_INITIAL_GUIDE) as? Guide
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.get().logEvent("Viewed Guide Options", "source" to "player")
    }

    companion object {
        private const val ARG_GUIDE_OPTIONS = "ARG_GUIDE_OPTIONS"
        private const val ARG_INITIAL_GUIDE = "ARG_INITIAL_GUIDE"

        fun newInstance(
            title: String?,
            initialGuide: Guide,
            guideOptions: List<Guide>,
        ): GuideSelectionDialog = GuideSelectionDialog().apply {
            arguments = FullScreenEpoxyDialog.newArgs(title, R.string.select_guide)
                .apply {
                    putParcelable(ARG_INITIAL_GUIDE, initialGuide)
                    // The options are copied into an ArrayList because the Bundle API takes that
                    // type.
                    putParcelableArrayList(ARG_GUIDE_OPTIONS, ArrayList(guideOptions))
                }
        }
    }
}
