/*
 * A full-screen dialog that lists each injected Experiment as a toggle row, followed by a reset
 * button. A tap calls toggleFlag, which feeds the flipped value into the debounced
 * flagToggleCallback. That callback writes the override into SessionStore and schedules a rebuild.
 * Reset turns overrides off and empties the map. Each row's selected state comes from the
 * experiment's isEnabled, not from the stored override map.
 */
package app.hallow.android.ui

import adapters.applyDialogBackground
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.runWhenReady
import adapters.toPascalCase
import adapters.EpoxyRecyclerViewUtils.bindModels
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.hallow.android.R
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.debounceValue
import com.airbnb.epoxy.ModelCollector
import databinding.DialogOverrideFeatureFlagBinding
import zenvivia.ButtonItemModel
import zenvivia.FeatureFlagModel
import inject.factory.Experiment
import javax.inject.Inject

class OverrideFeatureFlagDialog : BaseFullScreenDialog(R.layout.dialog_override_feature_flag) {

    companion object {
        fun create(): OverrideFeatureFlagDialog {
            return OverrideFeatureFlagDialog()
        }
    }

    @Inject
    lateinit var mixPanelActiveTests: Set<@JvmSuppressWildcards Experiment>

    @Inject
    lateinit var settingsRepository: SessionStore

    private val binding: DialogOverrideFeatureFlagBinding by lazyViewLifecycle { DialogOverrideFeatureFlagBinding.bind(it) }

    /**
     * Toggles are debounced in lifecycleScope. Each run sets overrideFeatureFlag to true, puts the
     * new boolean under the key, and rebuilds the list.
     */
    private val flagToggleCallback = debounceValue<Pair<String, Boolean>>(lifecycleScope) { (key, value) ->
        with (settingsRepository) {
            overrideFeatureFlag = true

            // The map is assigned back after the in-place put, so the featureFlagOverrideMap setter runs with
            // the changed map.
            settingsRepository.featureFlagOverrideMap = featureFlagOverrideMap.toMutableMap()
                .apply {
                    put(key, value)
                }
        }

        scheduleRebuild()
    }

    /**
     * There is one row per injected experiment. The row key joins key and stringValue,
     * e.g. "a-b" with "v2" gives "a-b_v2". The title comes from "a_b".
     */
    private fun buildModels(buildModels: ModelCollector) {
        mixPanelActiveTests
            .forEach { test ->
                buildModels.add(
                    FeatureFlagModel()
                        .key("${test.key}_${test.stringValue}")
                        .setSelected(test.isEnabled)
                        .setTitle(test.key.replace("-", "_").toPascalCase(requireContext()))
                        .setDescription(buildString {
                            append("Key: ")
                            append(test.key)

                            // For key "a-b" and value "v2", the description is "Key:
                            // a-b\nTreatment value: v2". A value of "treatment" gives only "Key:
                            // a-b".
                            if (test.stringValue != "treatment") {
                                append("\n")

                                append("Treatment value: ")
                                append(test.stringValue)
                            }
                        })
                        .setOnSelect { toggleFlag(test) }
                )
            }

        // The button label reuses the endpoint dialog's reset string.
        val titleRes = R.string.settings_override_endpoint_reset_override

        buildModels.add(
            ButtonItemModel()
                .id("rest_button")
                .textRes(titleRes)
                .bottomPadding(titleRes)
                .listener(::resetOverrides)
        )
    }

    private fun toggleFlag(experiment: Experiment) {
        // An enabled "a-b" sends ("a-b", false). The write happens only when the debounced
        // callback fires.
        flagToggleCallback(experiment.key to !experiment.isEnabled)
    }

    /**
     * Turns overrideFeatureFlag off and replaces featureFlagOverrideMap with an empty map, then rebuilds.
     */
    private fun resetOverrides() {
        with (settingsRepository) {
            overrideFeatureFlag = false
            // A fresh empty map removes every stored override, including keys for experiments that
            // are not listed here.
            featureFlagOverrideMap = mutableMapOf<String, Boolean>()
        }

        scheduleRebuild()
    }

    private fun rebuildModels() {
        binding.recyclerView.requestModelBuild()
    }

    /**
     * Rebuilding runs buildModels again, which reads isEnabled from each experiment.
     */
    private fun scheduleRebuild() {
        runWhenReady {
            rebuildModels()
        }
    }

    /**
     * The background is applied again on every resume, as well as in setWindowTransitions.
     */
    override fun onResume() {
        super.onResume()

        applyDialogBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The divider is added before the models are bound.
        binding.recyclerView.addItemDecoration(ExcludedTypesDivider(requireContext()))

        // buildModels is the builder for every requestModelBuild that scheduleRebuild triggers.
        binding.recyclerView.bindModels(this) { buildModels(this) }
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()

        applyDialogBackground()
    }

}
