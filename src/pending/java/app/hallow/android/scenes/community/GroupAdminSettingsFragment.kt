/*
 * Shows a group's admin settings as a list of toggles and saves the selection when the user
 * leaves. onCreate hands the group from the navigation arguments to the view model and registers a
 * system back handler that saves. The toolbar back button also saves before navigating up. Every
 * list row reads the view model's selectedSettings set, so that set is the state shared by the
 * toggles and the save calls. The list is rebuilt whenever a toggle flips or the view model's data
 * emits.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentGroupAdminSettingsBinding
import app.hallow.android.scenes.BaseFragment
import adapters.dpToPx
import extensions.enableAutoModels
import extensions.enableEpoxy
import extensions.enableEpoxyPadding
import extensions.runWhenViewAlive
import extensions.setBackHandler
import adapters.trackEventWithValues
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels
import views.descriptionLabel
import views.divider
import views.groupAdminSettingToggle
import views.titleLabel

class GroupAdminSettingsFragment : BaseFragment(R.layout.fragment_group_admin_settings) {
    private val binding by lazyViewLifecycle(FragmentGroupAdminSettingsBinding::bind)
    private val viewModel: GroupAdminSettingsViewModel by viewModels()
    private val args: GroupAdminSettingsFragmentArgs by navArgs()

    /**
     * Toggle callbacks and the data observer can fire when no view exists, and binding is tied to
     * the view lifecycle, so the rebuild is only run while the view is alive.
     */
    private fun requestModelBuild() {
        runWhenViewAlive {
            binding.recyclerView.requestModelBuild()
        }
    }

    override fun setupEpoxy() {
        enableEpoxy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setGroup(args.group)
        trackEventWithValues("Viewed Group Admins Settings", "group" to args.group.id)
        // System back saves the same way the toolbar back button does. The lambda then returns
        // false to setBackHandler.
        setBackHandler {
            viewModel.saveChanges()
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Data is refreshed on every resume, not only on first creation, so returning to this
        // screen reloads it.
        viewModel.refreshData()
        enableAutoModels()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tint = requireContext().getColor(R.color.sunken)
        // 74dp is converted to pixels and used as the start inset of each divider under a toggle.
        // The top divider instead starts at screenPadding.
        val verticalSpacing = dpToPx(74, requireContext())
        binding.toolbar.setOnBackClickListener {
            viewModel.saveChanges()
            findNavController().navigateUp()
        }

        binding.recyclerView.bindModels(this) {
            titleLabel {
                id("title_label")
                text(SpannableStringBuilder(getString(R.string.group_admins_title)))
                paddingStart(enableEpoxyPadding(R.dimen.screenPadding))
                paddingEnd(enableEpoxyPadding(R.dimen.spacing16))
                paddingTop(enableEpoxyPadding(R.dimen.screenPadding))
                paddingBottom(enableEpoxyPadding(R.dimen.spacing12))
            }
            descriptionLabel {
                id("description_label")
                text(SpannableStringBuilder(getString(R.string.group_admins_subtitle)))
                tint(tint)
                paddingStart(enableEpoxyPadding(R.dimen.screenPadding))
                paddingEnd(enableEpoxyPadding(R.dimen.spacing12))
                paddingTop(enableEpoxyPadding(R.dimen.screenPadding))
                paddingBottom(enableEpoxyPadding(R.dimen.spacing24))
            }
            divider {
                id("top_divider")
                paddingStart(enableEpoxyPadding(R.dimen.screenPadding))
                paddingEnd(0)
                paddingTop(enableEpoxyPadding(R.dimen.screenPadding))
                paddingBottom(0)
            }

            // Each enum entry adds one toggle and one divider, in declaration order. Ids built
            // from setting.name keep the rows distinct and stable across rebuilds.
            GroupAdminSetting.entries.forEach { setting ->
                groupAdminSettingToggle {
                    id(setting.name)
                    showToggle(true)
                    // The checked state is read from selectedSettings only at build time, so a
                    // toggle shows a change only after requestModelBuild runs.
                    checked(viewModel.selectedSettings.contains(setting))
                    tint(tint)
                    title(setting.titleRes)
                    description(setting.descriptionRes)
                    icon(setting.iconRes)
                    onToggle {
                        // The toggle flips membership in selectedSettings. A setting already in
                        // the set is removed and tracked as "off"; one not in it is added and
                        // tracked as "on". Nothing is saved here; saveChanges runs only on back.
                        val enabled = if (viewModel.selectedSettings.contains(setting)) {
                            viewModel.selectedSettings.remove(setting)
                            "off"
                        } else {
                            viewModel.selectedSettings.add(setting)
                            "on"
                        }
                        trackEventWithValues(
                            "Toggled Group Admin Setting",
                            "setting" to setting.key,
                            "value" to enabled,
                        )
                        // The list is rebuilt so the checked state reflects the updated set.
                        requestModelBuild()
                    }
                }

                divider {
                    id("${setting.name}_divider")
                    paddingStart(verticalSpacing.toInt())
                    paddingEnd(0)
                    paddingTop(enableEpoxyPadding(R.dimen.screenPadding))
                    paddingBottom(0)
                }
            }
        }

        // The emitted value is ignored. Each emission only triggers a rebuild, because the rows
        // read their state from selectedSettings.
        viewModel.data.observe(viewLifecycleOwner) {
            requestModelBuild()
        }
    }
}
