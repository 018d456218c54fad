/*
 * Shows one parish's members and lets the user leave it. The parish comes from the navigation
 * arguments and goes both to the view model and to the layout binding. The view model's state then
 * chooses what the list shows: six shimmer placeholders while loading, or every member in one grid
 * carousel once loaded. The options button opens ParishDetailsDialog, whose leave callback leads
 * to a confirmation dialog and then to the view model's leave call. Member taps navigate through
 * debounced actions.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.hallow.android.R
import app.hallow.android.models.community.CommunityUser
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.ui.GridCarousel
import app.hallow.android.ui.GridCarouselModel_
import com.airbnb.epoxy.Carousel
import databinding.FragmentMyParishDetailsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import epoxy.ParishMemberModel_
import epoxy.ParishMemberShimmerModel_
import adapters.safeNavigate
import adapters.observeNonNull
import adapters.setThrottledClickListener
import app.hallow.android.extensions.setFragmentResult
import extensions.track
import extensions.trackDialogEvent
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels
import app.hallow.android.utilities.debounceValue

/**
 * Shows the details and members of a parish, passed in through [MyParishDetailsFragmentArgs].
 */
class MyParishDetailsFragment : BaseFragment(R.layout.fragment_my_parish_details) {

    companion object {}

    private val binding by lazyViewLifecycle { FragmentMyParishDetailsBinding.bind(it) }
    private val viewModel: MyParishDetailsViewModel by viewModels()
    private val navArgs by navArgs<MyParishDetailsFragmentArgs>()

    /**
     * The tapped member is passed to debounceValue, which is bound to this fragment, and
     * safeNavigate to the pray-for screen runs inside that callback.
     */
    private val prayForAction = debounceValue<CommunityUser>(this) { member ->
        findNavController().safeNavigate(MyParishDetailsFragmentDirections.actionToPrayFor(member))
    }

    private val parishionerAction = debounceValue<CommunityUser>(this) { member ->
        findNavController().safeNavigate(MyParishDetailsFragmentDirections.actionToParishioner(member))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val parish = navArgs.parish
        // This runs on every view creation, including when the view is rebuilt after returning
        // from the back stack, so the view model gets the parish each time.
        viewModel.setParish(parish)
        binding.parish = parish

        binding.backButton.setThrottledClickListener {
            navigateBack()
        }

        binding.parishMoreButton.setThrottledClickListener {
            track("Tapped Parish Options", "screen_name" to "parish_details")
            val dialog = ParishDetailsDialog()
            // The dialog only reports the choice, and the tracking, confirmation and leaving all
            // happen here in the fragment.
            dialog.onLeaveListener = {
                dialog.trackDialogEvent("Tapped Leave Parish", "screen_name" to "parish_details")
                showLeaveConfirmation()
            }
            dialog.show(childFragmentManager)
        }

        // Any state other than Loaded or Loading leaves the list as it was last drawn.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is MyParishDetailsViewModel.ViewState.Loaded -> showMembers(state.members)
                is MyParishDetailsViewModel.ViewState.Loading -> showLoadingShimmer()
                else -> Unit
            }
        }

        track("Viewed Screen", "screen_name" to "parish_details")
    }

    /**
     * The layout manager is reset on each call, and all members go into a single grid carousel. An
     * empty list adds no model at all.
     */
    private fun showMembers(members: List<CommunityUser>) {
        binding.membersList.layoutManager = LinearLayoutManager(requireContext())
        binding.membersList.bindModels(this) {
            val context = requireContext()
            val models = members.mapIndexed { position, member ->
                ParishMemberModel_().apply {
                    // Using the member id as the model id keeps each row's identity stable when
                    // the list is rebound.
                    id(member.id)
                    data(member)
                    spanSize(GridCarousel.spanSize(requireContext(), 3))
                    onPrayForClick { user ->
                        track(
                            "Tapped Pray For",
                            "screen_name" to "parish_details",
                            "relationship" to if (user.isFriend) "friend" else "parishioner"
                        )
                        prayForAction(user)
                    }
                    onParishionerClick { user ->
                        track("Tapped on Parishioner", "screen_name" to "parish_details", "position" to position)
                        parishionerAction(user)
                    }
                }
            }
            if (models.isNotEmpty()) {
                val grid = GridCarouselModel_()
                grid.id("members_grid")
                grid.padding(GridCarousel.defaultPadding(context))
                // This is a static Epoxy setting, so it applies to every Carousel created
                // afterwards, not only to this grid.
                Carousel.setDefaultGlobalSnapHelperFactory(null)
                grid.items(models)
                add(grid)
            }
        }
    }

    private fun showLoadingShimmer() {
        binding.membersList.layoutManager = LinearLayoutManager(requireContext())
        binding.membersList.bindModels(this) {
            val context = requireContext()
            val models = mutableListOf<ParishMemberShimmerModel_>()
            // This builds six placeholder models with the ids shimmer_0 to shimmer_5, each using
            // the same three-column span as a real member.
            for (index in 0 until 6) {
                models.add(ParishMemberShimmerModel_().apply {
                    id("shimmer_$index")
                    spanSize(GridCarousel.spanSize(requireContext(), 3))
                })
            }
            if (models.isNotEmpty()) {
                val grid = GridCarouselModel_()
                // Because this id differs from members_grid, Epoxy treats the loading grid and the
                // member grid as different models when it switches between them.
                grid.id("loading_grid")
                grid.padding(GridCarousel.defaultPadding(context))
                Carousel.setDefaultGlobalSnapHelperFactory(null)
                grid.items(models)
                add(grid)
            }
        }
    }

    private fun showLeaveConfirmation() {
        // The title is formatted with the parish name taken from the navigation arguments.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.parish_details_leave_title, navArgs.parish.name))
            .setMessage(R.string.parish_details_leave_message)
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setPositiveButton(R.string.yes) { _, _ -> leaveParish() }
            .create()
            .show()
    }

    private fun leaveParish() {
        // The fragment, not the view lifecycle, is the observer owner. The PARISH_DETAIL_LEAVE
        // result is set to true before navigating back, so the previous screen can read it.
        viewModel.leaveParish().observeNonNull(this) {
            setFragmentResult("PARISH_DETAIL_LEAVE", true)
            navigateBack()
        }
    }
}
