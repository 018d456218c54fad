/*
 * Shows a list of group sharing options, lets the user toggle each one, and navigates in response
 * to the view model's selection and add events. The view model is initialised once per fragment
 * from the parish id and name in the navigation arguments. The list is built from SharingOption
 * entries and reads the view model's initialSharing and selectedSharing on every build. A click
 * changes selectedSharing directly and then forces a rebuild, so the list keeps showing the
 * current contents of that collection.
 */
package app.hallow.android.scenes.community

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentGroupSharingSettingsBinding
import app.hallow.android.scenes.BaseFragment
import zenvivia.DividerModel
import components.SharingOptionModel_
import adapters.safeNavigate
import adapters.observeNonNull
import extensions.pauseScreenTimer
import extensions.resumeScreenTimer
import adapters.runSafely
import app.hallow.android.extensions.setFragmentResult
import extensions.showToolbar
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels

class GroupSharingSettingsFragment: BaseFragment(R.layout.fragment_group_sharing_settings) {
    private val binding: FragmentGroupSharingSettingsBinding by lazyViewLifecycle {
        FragmentGroupSharingSettingsBinding.bind(it)
    }
    private val viewModel: GroupSharingSettingsViewModel by viewModels { viewModelFactory }
    private val navArgs:SharingNavArgs by navArgs()

    override fun setupToolbar() {
        runSafely {
            showToolbar(show = true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so the view model is set up once per
        // fragment instance and not again when only the view is recreated.
        viewModel.init(navArgs.parishId, navArgs.parishName)
    }

    override fun onPause() {
        super.onPause()
        pauseScreenTimer()
    }

    override fun onResume() {
        super.onResume()
        resumeScreenTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        binding.recyclerView.bindModels(this) {
            // Each option gets a divider followed by its row, in SharingOption declaration order.
            // Ids come from the option name, so they stay the same across rebuilds.
            for(option in SharingOption.entries) {
                add(
                    DividerModel()
                        .setId("divider_" + option.name)
                        .setPaddingTop(0)
                        .setPaddingBottom(0)
                )

                add(
                    SharingOptionModel_()
                        .id(option.name)
                        .selected(option in viewModel.initialSharing)
                        .checked(option in viewModel.selectedSharing)
                        .color(Color.BLACK)
                        .title(option.titleRes)
                        .subtitle(option.subtitleRes)
                        .icon(option.iconRes)
                        .onClick {
                            if(option in viewModel.selectedSharing) {
                                viewModel.selectedSharing.remove(option)
                            }
                            else {
                                viewModel.selectedSharing.add(option)
                            }
                            // The models read selectedSharing only while they are built, so
                            // without this rebuild the toggled row would keep its old checked
                            // state.
                            rebuildEpoxyList()
                        }
                )
            }

            add(
                DividerModel()
                    .setId("bottom_divider")
                    .setPaddingTop(0)
                    .setPaddingBottom(0)
            )
        }

        viewModel.groupSelectedEvent.observeNonNull(viewLifecycleOwner) {
            findNavController().safeNavigate(
                SharingDirections.toSharing(
                    isAdding = navArgs.isAdding,
                    parishId = navArgs.parishId
                )
            )
        }

        viewModel.groupAddedEvent.observeNonNull(viewLifecycleOwner) {
            // The new group is passed back under ACTION_ADD_GROUP only when not in adding mode.
            // Both modes then navigate back.
            if(!navArgs.isAdding) {
                setFragmentResult("ACTION_ADD_GROUP", it)
            }

            navigateBack()
        }
    }

    private fun rebuildEpoxyList() {
        runSafely {
            binding.recyclerView.requestModelBuild()
        }
    }
}
