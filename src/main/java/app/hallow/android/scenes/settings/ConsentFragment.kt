/*
 * Lets the user choose which tracking consent levels are enabled and hands the choice back to the
 * caller as a fragment result. The starting selection comes from the navigation arguments, parsed
 * by ConsentLevel.raw, and falls back to ConsentLevel.DEFAULT. An Epoxy controller renders two
 * labels and one toggleable row per level. Every toggle mutates selectedLevels and asks the
 * recycler to rebuild. Saving posts the list under "ACTION_CONSENT_LEVELS_PICKED" and pops back.
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.models.ConsentLevel
import app.hallow.android.ui.ConsentDialog
import app.hallow.android.ui.ExcludedTypesDivider
import app.hallow.android.utilities.throttleValue
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility
import app.settings.ConsentFragmentArgs
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.extensions.getDimensionPixels
import adapters.resetScene
import app.hallow.android.extensions.runIfViewAttached
import app.hallow.android.extensions.setFragmentResult
import adapters.setThrottledClickListener
import adapters.EpoxyRecyclerViewUtils.bindModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyController
import databinding.FragmentConsentBinding
import zenvivia.ConsentItemModel
import zenvivia.LabelBodyMediumBindingModel
import zenvivia.LabelHeadlineLargeModel

class ConsentFragment : BaseSceneFragment(R.layout.fragment_consent, NavigationBarVisibility.HIDDEN) {
    private val args by navArgs<ConsentFragmentArgs>()

    private val binding by lazyViewLifecycle(FragmentConsentBinding::bind)

    /**
     * This list is the single source of truth for the checkboxes. It is kept in memory only and is
     * reassigned from the arguments in each onCreate.
     */
    private var selectedLevels: MutableList<ConsentLevel> = ConsentLevel.DEFAULT.toMutableList()

    /**
     * Long presses go through throttleValue, bound to the fragment's lifecycleScope, instead of
     * opening the dialog directly.
     */
    private val levelInfoAction = throttleValue(lifecycleScope) { level: ConsentLevel ->
        showLevelDialog(level)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker.get().trackScreenViewed("manage_tracking")

        val consentLevels = ConsentLevel.raw(args.consentLevels)
        // If raw returns null, the DEFAULT levels are used.
        selectedLevels = consentLevels?.toMutableList() ?: ConsentLevel.DEFAULT.toMutableList()
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the models on every resume so the rows reflect the current selectedLevels. The
        // call does nothing when no view is attached.
        requestModelRebuild()
        resetScene()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setThrottledClickListener {
            saveSelection()
        }

        // The divider skips LabelHeadlineLargeModel items.
        binding.recyclerView.addItemDecoration(
            ExcludedTypesDivider(
                requireContext(),
                0,
                LabelHeadlineLargeModel::class,
            ),
        )

        // Registers buildConsentModels as the builder, so each later requestModelBuild runs it
        // again against the current selection.
        binding.recyclerView.bindModels(this) { buildConsentModels(this) }
    }

    private fun buildConsentModels(controller: EpoxyController) = controller.apply {
        add(
            LabelHeadlineLargeModel().apply {
                id("label_1")
                text(SpannableStringBuilder(getString(R.string.settings_manage_tracking)))
                paddingStart(getDimensionPixels(R.dimen.standard_margin))
                paddingTop(getDimensionPixels(R.dimen.standard_margin))
                paddingEnd(getDimensionPixels(R.dimen.standard_margin))
                paddingBottom(getDimensionPixels(R.dimen.padding_0))
            },
        )

        add(
            LabelBodyMediumBindingModel().apply {
                id("label_2")
                setSpannedLabel(SpannableStringBuilder(getString(R.string.settings_manage_tracking_description)))
                setTextColor(
                    requireContext().getColor(R.color.primary),
                )
                setPaddingStart(getDimensionPixels(R.dimen.standard_margin))
                setPaddingTop(getDimensionPixels(R.dimen.padding_4))
                setPaddingEnd(getDimensionPixels(R.dimen.standard_margin))
                setPaddingBottom(getDimensionPixels(R.dimen.half_standard_padding))
            },
        )

        ConsentLevel.entries.forEach { level ->
            add(
                ConsentItemModel().apply {
                    // Using level.id as the model id keeps each row's identity stable across
                    // rebuilds.
                    id(level.id.toLong())
                    text(getString(level.label))
                    // NECESSARY is always drawn as disabled and selected, whether or not it is in
                    // selectedLevels.
                    setEnabled(level != ConsentLevel.NECESSARY)
                    setSelected(selectedLevels.contains(level) || (level == ConsentLevel.NECESSARY))
                    setOnClick { toggleLevel(level) }
                    setOnLongClick { levelInfoAction(level) }
                },
            )
        }
    }

    private fun showLevelDialog(consentLevel: ConsentLevel) {
        ConsentDialog.newInstance(consentLevel.label, consentLevel.description)
            .show(childFragmentManager)
    }

    private fun saveSelection() = runIfViewAttached {
        // The result is exactly selectedLevels, so NECESSARY is included only if it is actually in
        // the list.
        setFragmentResult("ACTION_CONSENT_LEVELS_PICKED", selectedLevels)

        popBackStack()
    }

    private fun requestModelRebuild() = runIfViewAttached {
        binding.recyclerView.requestModelBuild()
    }

    private fun toggleLevel(consentLevel: ConsentLevel) {
        // For example, with [A(id 2)] selected, toggling B(id 1) appends it to give [A, B], and
        // the sort below turns that into [B, A].
        if (selectedLevels.contains(consentLevel)) {
            selectedLevels.remove(consentLevel)
        } else {
            selectedLevels.add(consentLevel)
        }

        // Sorting by id makes the saved order independent of the order in which the user tapped.
        selectedLevels.sortBy { it.id }

        requestModelRebuild()
    }

    companion object
}
